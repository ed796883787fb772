/*
 * Declares the abstract binding for a shorter profile form with name, birthday and phone inputs
 * and a save button, inflated from a fixed layout resource. Values live in protected fields that
 * the subclass setters write and the public getters read back, so a getter shows whatever was last
 * set, including edits copied in from the inputs.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zensavo.smartfan.R;

public abstract class ProfileFormBinding extends ViewDataBinding {
  public static final int ZERO;
  protected String phone;
  protected String name;
  protected String birthday;
  protected Boolean saving;
  public final TextInputLayout birthdayLayout;
  public final TextInputLayout nameLayout;
  public final TextInputLayout phoneLayout;
  public final Button saveButton;

  static {
    ZERO = 0;
  }

  public ProfileFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            TextInputLayout birthdayLayout, TextInputLayout nameLayout,
                            TextInputLayout phoneLayout, Button saveButton, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdayLayout = birthdayLayout;
    this.nameLayout = nameLayout;
    this.phoneLayout = phoneLayout;
    this.saveButton = saveButton;
  }

  /**
   * DataBindingUtil builds the generated subclass for this layout; with attachToRoot false, root
   * only supplies layout parameters and may be null.
   */
  public static ProfileFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_personal_info, root, attachToRoot);
  }

  public abstract void setPhone(String phone);

  public abstract void setSaving(Boolean saving);

  public abstract void setName(String name);

  public abstract void setBirthday(String birthday);

  /**
   * Returns the stored field without touching dirty flags or scheduling a rebind.
   */
  public String getPhone() {
    return phone;
  }

  public Boolean getSaving() {
    return saving;
  }

  public String getName() {
    return name;
  }

  public String getBirthday() {
    return birthday;
  }
}
