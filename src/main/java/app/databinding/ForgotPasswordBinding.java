/*
 * Two-way binds a Fan's name to an email input and shows the Fan's macAddress in the title text.
 * setUser, the only variable (id 8), stores the Fan, sets bit 0x2, notifies and rebinds.
 * executeBindings clears the flags under the lock and copies name and macAddress into the views.
 * Edits flow back through a text watcher, attached only on a full bind, whose listener writes the
 * input's text into the user's name.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zensavo.smartfan.R;

import app.fan.Fan;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ForgotPasswordBinding extends ResetFormBindingBase {
  public static final SparseIntArray sViewIds;

  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.textView2, 3);
    sViewIds.put(R.id.textView5, 4);
    sViewIds.put(R.id.editText, 5);
    sViewIds.put(R.id.button, 6);
  }

  public final TextInputEditText emailInput;
  // Writes the edited text back into user.name.
  public InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // The listener sets no dirty flags and requests no rebind, so the view is not rewritten
      // after an edit. With a null user, the edit is not stored anywhere.
      String androidDatabindingAdaptersTextViewBindingAdapterGetTextEmailInput = TextViewBindingAdapter.getTextString(
          ForgotPasswordBinding.this.emailInput);
      Fan user = ForgotPasswordBinding.this.user;
      if (user != null) {
        user.setName(androidDatabindingAdaptersTextViewBindingAdapterGetTextEmailInput);
      }
    }
  };

  public ForgotPasswordBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots: 0 is the scroll view root, 1 the title text, 2 the email input, and 3 to 6 come
    // from sViewIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewIds));
  }

  private ForgotPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes slot 6 as the submit button, 5 as the email layout, 3 and 4 as other texts and 1 as
    // the title text, in the order the parent constructor takes them.
    super(bindingComponent, root, 0,
        (Button) bindings[6],
        (TextInputLayout) bindings[5],
        (TextView) bindings[3],
        (TextView) bindings[1],
        (TextView) bindings[4]);
    ((ScrollView) bindings[0]).setTag(null);
    this.emailInput = (TextInputEditText) bindings[2];
    this.emailInput.setTag(null);
    this.titleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    // The id is the one setUser notifies with.
    if (variableId == 8) {
      setUser((Fan) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setUser(Fan User) {
    this.user = User;
    synchronized (this) {
      mDirtyFlags |= 0x2l;
    }
    notifyPropertyChanged(8);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String userMacAddress = null;
    Fan user = this.user;
    String userName = null;

    // 0x6 is user or invalidate-all. A null user clears both texts.
    if ((dirtyFlags & 0x6l) != 0) {
      if (user != null) {
        userName = user.name;
        userMacAddress = user.macAddress;
      }
    }
    if ((dirtyFlags & 0x6l) != 0) {
      TextViewBindingAdapter.setText(this.emailInput, userName);
      TextViewBindingAdapter.setText(this.titleText, userMacAddress);
    }
    // The watcher is installed only when invalidate-all is set, so it is attached once per full
    // bind rather than on every user change.
    if ((dirtyFlags & 0x4l) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null,
          emailInputandroidTextAttrChanged);
    }
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 1 (0x2L): user
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
