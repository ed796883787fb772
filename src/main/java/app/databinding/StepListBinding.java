/*
 * Declares the abstract binding for a step list screen, keeping a reference to the RecyclerView
 * and a public Program field that the subclass setter writes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.fan.Program;

public abstract class StepListBinding extends ViewDataBinding {
  public static final int ZERO;
  public Program stepModel;
  public final RecyclerView stepsList;

  static {
    ZERO = 0;
  }

  public StepListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                         ImageView logo, RecyclerView stepsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stepsList = stepsList;
  }

  /**
   * Implemented by the subclass; the public field above can also be written directly.
   */
  public abstract void setStepModel(Program stepModel);
}
