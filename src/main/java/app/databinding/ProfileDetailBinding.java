/*
 * Declares the abstract binding for a profile editing layout with name, birthday, phone, email,
 * address and city inputs plus save and cancel buttons. The bound values sit in public mutable
 * fields, while the view references are final and set once by the constructor. A subclass supplies
 * the update logic and the setSaving setter.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class ProfileDetailBinding extends ViewDataBinding {
  public static final int ZERO;
  public String zip;
  public String birthday;
  public Boolean saving;
  public String name;
  public String city;
  public String address;
  public String phone;
  public String email;
  public final TextInputLayout nameLayout;
  public final TextInputLayout birthdayLayout;
  public final TextInputLayout phoneLayout;
  public final Button saveButton;
  public final TextInputLayout emailLayout;
  public final TextInputLayout addressLayout;
  public final Button cancelButton;
  public final TextInputLayout cityLayout;

  static {
    ZERO = 0;
  }

  /**
   * The views arrive already looked up; the binding component, root view and number of observed
   * local fields go straight to ViewDataBinding before the view fields are assigned.
   */
  public ProfileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextInputLayout nameLayout, TextInputLayout birthdayLayout,
                              TextInputLayout zipLayout, ImageView avatarView, ImageView photoView,
                              TextInputLayout phoneLayout, Button saveButton,
                              TextInputLayout emailLayout, TextInputLayout addressLayout,
                              Button cancelButton, TextInputLayout cityLayout, TextView titleView,
                              TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameLayout = nameLayout;
    this.birthdayLayout = birthdayLayout;
    this.phoneLayout = phoneLayout;
    this.saveButton = saveButton;
    this.emailLayout = emailLayout;
    this.addressLayout = addressLayout;
    this.cancelButton = cancelButton;
    this.cityLayout = cityLayout;
  }

  /**
   * Only saving has an abstract setter here; the other values are plain fields that are assigned
   * directly.
   */
  public abstract void setSaving(Boolean saving);
}
