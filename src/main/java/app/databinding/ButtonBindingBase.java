/*
 * Abstract base that holds the action button view and three bindable variables (click listener,
 * Fan user, Program); subclasses implement the setters to mark dirty flags and rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.fan.Fan;
import app.fan.Program;

public abstract class ButtonBindingBase extends ViewDataBinding {
  public final Button actionButton;
  public View.OnClickListener clickListener;
  public Fan user;
  public Program fan;
  public static final int sDefaultState = 0;

  public ButtonBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    // The button is fixed at construction, and the variables stay null until they are set.
    this.actionButton = button;
  }
  public abstract void setClickListener(View.OnClickListener clickListener);
  public abstract void setUser(Fan user);
  public abstract void setFan(Program fan);
}
