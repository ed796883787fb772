/*
 * Labels a speed row from a Step and attaches a click listener to it. setSpeed and
 * setClickListener, dispatched by setVariable ids 22 and 4, store the value, set bits 0x2 and 0x1,
 * notify and request a rebind. executeBindings clears the flags under the lock. It picks a
 * turn-off label for level 0 or a turn-on-at-level label otherwise, and rewrites the label and the
 * listener only when their own bits or invalidate-all are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zensavo.smartfan.R;

import app.fan.Step;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FanSpeedBinding extends TextRowBindingBase {
  public static final SparseIntArray sViewIds;

  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.imageView5, 3);
  }

  public final ConstraintLayout clickableLayout;

  public FanSpeedBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 is the container, 1 the clickable layout, 2 the label, and 3 the icon from
    // sViewIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
  }

  private FanSpeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[0],
        (ImageView) bindings[3],
        (TextView) bindings[2]);
    this.container.setTag(null);
    this.label.setTag(null);
    this.clickableLayout = (ConstraintLayout) bindings[1];
    this.clickableLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only the invalidate-all bit 0x4, which both masks cover.
      mDirtyFlags = 0x4l;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (22 == variableId) {
      setSpeed((Step) variable);
    } else if (4 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setSpeed(Step Speed) {
    this.speed = Speed;
    synchronized (this) {
      mDirtyFlags |= 0x2l;
    }
    notifyPropertyChanged(22);
    requestRebind();
  }

  @Override
  public void setClickListener(View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized (this) {
      mDirtyFlags |= 0x1l;
    }
    notifyPropertyChanged(4);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    Step speed = this.speed;
    int stepLevel = 0;
    boolean stepLevel0;

    if ((dirtyFlags & 0x6L) != 0) {
      int level = 0;
      // A null speed counts as level 0, so the row reads "Desligar".
      if (speed != null) {
        level = speed.speed;
      }
      stepLevel0 = level == 0;
      // Sets 0x8 for a nonzero level and 0x10 for zero, in the local copy only; 0x8 decides
      // whether the turn-on text is built.
      if ((dirtyFlags & 0x6L) != 0) {
        if (stepLevel0) {
          dirtyFlags |= 0x10l;
        } else {
          dirtyFlags |= 0x8l;
        }
      }
      stepLevel = level;
    } else {
      stepLevel0 = false;
    }
    String level0 = null;
    // For level 3 this gives "Ligar na velocidade 3". For level 0 the 0x8 bit is clear and the
    // string stays null, because "Desligar" is used instead.
    String speedText = (dirtyFlags & 0x8l) != 0
        ? "Ligar na velocidade " + stepLevel : null;
    if ((dirtyFlags & 0x6l) != 0) {
      level0 = stepLevel0 ? "Desligar" : speedText;
    }
    if ((dirtyFlags & 0x6l) != 0) {
      TextViewBindingAdapter.setText(this.label, level0);
    }
    // 0x5 is click listener or invalidate-all.
    if ((dirtyFlags & 0x5l) != 0) {
      this.clickableLayout.setOnClickListener(clickListener);
    }
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): speed
      flag 2 (0x4L): invalidate all
      flag 3 (0x8L): speed.level != 0
      flag 4 (0x10L): speed.level == 0
  flag mapping end*/
}
