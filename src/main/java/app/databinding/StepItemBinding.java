/*
 * Declares the abstract binding for one step row: a number text, a title text, the container that
 * receives clicks and a foreground layout. The click handler and step model live in public fields
 * that the subclass setters write before refreshing the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.fan.Step;

public abstract class StepItemBinding extends ViewDataBinding {
  public static final int ZERO;
  public View.OnClickListener clickHandler;
  public Step stepItemModel;
  public final TextView numberView;
  public final TextView titleView;
  public final ConstraintLayout container;
  public final ConstraintLayout foregroundView;

  static {
    ZERO = 0;
  }

  public StepItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                         TextView numberView, TextView titleView, ConstraintLayout container,
                         ConstraintLayout foregroundView, View fourthNotch, View thirdNotch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberView = numberView;
    this.titleView = titleView;
    this.container = container;
    this.foregroundView = foregroundView;
  }

  /**
   * A null handler is accepted; the subclass passes it through to the container.
   */
  public abstract void setClickHandler(View.OnClickListener clickHandler);

  public abstract void setStepItemModel(Step stepItemModel);
}
