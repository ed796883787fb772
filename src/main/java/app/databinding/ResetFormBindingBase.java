/*
 * Abstract base for a form binding with a submit button, an email input layout, a title text and a
 * Fan user variable whose setter subclasses implement.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zensavo.smartfan.R;

import app.fan.Fan;

public abstract class ResetFormBindingBase extends ViewDataBinding {
  public final Button submitButton;
  public final TextInputLayout emailLayout;
  public final TextView titleText;
  public Fan user;
  public static final int sDefaultState = 0;

  public ResetFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button resetButton, TextInputLayout emailLayout,
      TextView subtitleText, TextView titleText, TextView textView5) {
    super(_bindingComponent, _root, _localFieldCount);
    // The resetButton argument is stored as submitButton.
    this.submitButton = resetButton;
    this.emailLayout = emailLayout;
    this.titleText = titleText;
  }
  public abstract void setUser(Fan user);

  /**
   * Inflates R.layout.fragment_name_device through ViewDataBinding.inflateInternal with no binding
   * component and returns the binding created for it.
   */
  public static ResetFormBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.fragment_name_device, root, attachToRoot, null);
  }
}
