/*
 * Abstract base for a row binding with a container, a text label and bindable Step speed and click
 * listener variables; subclasses implement the setters to set dirty flags and rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.fan.Step;

public abstract class TextRowBindingBase extends ViewDataBinding {
  public final LinearLayout container;
  public final TextView label;
  public Step speed;
  public View.OnClickListener clickListener;
  public static final int sDefaultState = 0;

  public TextRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView iconFeature,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    // The container and label are fixed at construction, while speed and clickListener stay null
    // until they are set.
    this.container = container;
    this.label = label;
  }
  public abstract void setSpeed(Step speed);
  public abstract void setClickListener(View.OnClickListener clickListener);
}
