/*
 * Binds one action button to a Fan user, a Program and a click listener, using a bit set of dirty
 * flags so that executeBindings only touches what changed. Each setter stores its value, sets its
 * bit, notifies with the matching variable id and requests a rebind, and setVariable routes ids 4,
 * 8 and 18 to those setters. executeBindings takes and clears the flags under the lock. It then
 * colors the button by whether the user's program matches the program id, sets the program name as
 * its text and attaches the listener. invalidateAll sets the bit that every update mask includes,
 * which forces a full pass.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zensavo.smartfan.R;

import app.fan.Fan;
import app.fan.Program;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActionButtonBinding extends ButtonBindingBase {

  public ActionButtonBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects two views: index 0 is the root ConstraintLayout and index 1 is the
    // button, with no included layouts or id-only views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private ActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Button) bindings[1]);
    this.actionButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root with this binding lets the data-binding library find the binding again from
    // the view.
    root.setTag(R.id.dataBinding, this);
    // Forces a first full bind so the button starts with its colors, text and listener applied.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags rather than ORing into them, which leaves only the invalidate-all bit
      // 0x8; every mask in executeBindings tests that bit.
      mDirtyFlags = 0x8l;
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
    if (4 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else if (8 == variableId) {
      setUser((Fan) variable);
    } else if (18 == variableId) {
      setFan((Program) variable);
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
  public void setClickListener(View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized (this) {
      mDirtyFlags |= 0x4l;
    }
    notifyPropertyChanged(4);
    requestRebind();
  }

  @Override
  public void setUser(Fan User) {
    this.user = User;
    synchronized (this) {
      mDirtyFlags |= 0x1l;
    }
    notifyPropertyChanged(8);
    requestRebind();
  }

  @Override
  public void setFan(Program Fan) {
    this.fan = Fan;
    synchronized (this) {
      mDirtyFlags |= 0x2l;
    }
    notifyPropertyChanged(18);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Because the flags are copied and cleared under the lock, setter calls that arrive during
      // the bind set fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Fan user = this.user;
    Program fan = this.fan;
    View.OnClickListener clickListener = this.clickListener;
    int backgroundColor = 0;
    String fanTitle = null;
    int textColor;

    // 0xb is user, program and invalidate-all, since either variable affects the selected state.
    if ((dirtyFlags & 0xbL) != 0) {
      String userProgram = null;
      if (user != null) {
        userProgram = user.program;
      }
      String userProgramId = fan != null ? fan.programId : null;
      // the button is highlighted when the user's program is this fan program
      boolean selected = false;
      // A null user or a null user.program leaves the button unselected, and a null program id
      // simply fails equals. For example, program "a" against program id "a" selects the button,
      // while "a" against null does not.
      if (userProgram != null) {
        selected = userProgram.equals(userProgramId);
      }
      if ((dirtyFlags & 0xbL) != 0) {
        if (selected) {
          dirtyFlags |= 0x20l;
          dirtyFlags |= 0x80l;
        } else {
          dirtyFlags |= 0x10l;
          dirtyFlags |= 0x40l;
        }
      }

      // Selected gives a colorSecondary background with white text; otherwise the background is
      // gray and the text textMedium.
      backgroundColor = ViewDataBinding.getColorFromResource(actionButton,
          selected ? R.color.colorSecondary : R.color.gray);
      textColor = ViewDataBinding.getColorFromResource(actionButton,
          selected ? R.color.white : R.color.textMedium);
      // The title is read only when the program or invalidate-all bit is set, because it does not
      // depend on the user. When only the user changed, the text below is not rewritten, so this
      // null is never applied.
      if ((dirtyFlags & 0xaL) != 0 && fan != null) {
        fanTitle = fan.programName;
      }
    } else {
      textColor = 0;
    }
    if ((dirtyFlags & 0xbL) != 0) {
      // Background tint lists need API 21, so older builds get only the text color change.
      if (ViewDataBinding.getBuildSdkInt() >= 21) {
        this.actionButton.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
      }
      this.actionButton.setTextColor(textColor);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.actionButton, fanTitle);
    }
    // 0xc is the click listener plus invalidate-all.
    if ((dirtyFlags & 0xcL) != 0) {
      this.actionButton.setOnClickListener(clickListener);
    }
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): user
      flag 1 (0x2L): fan
      flag 2 (0x4L): clickListener
      flag 3 (0x8L): invalidate all
      flag 4 (0x10L): user.program.equals(fan.programId) is false
      flag 5 (0x20L): user.program.equals(fan.programId) is true
      flag 6 (0x40L): user.program.equals(fan.programId) is false
      flag 7 (0x80L): user.program.equals(fan.programId) is true
  flag mapping end*/
}
