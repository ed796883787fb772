/*
 * Binds the login form: the button labels follow the entering, sending and emailSent flags, and
 * the email and password fields are two-way bound to string fields. Setters reached through
 * setVariable ids 14, 20 and 21 store the flag, set bits 0x1, 0x10 and 0x8, notify and rebind.
 * Edits in the inputs come back through two inverse listeners, which set bits 0x2 and 0x4.
 * executeBindings copies and clears the flags under the lock, derives the labels and writes only
 * the views whose masks match. It attaches the text watchers only on a full bind.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zensavo.smartfan.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentLoginBinding extends FormBindingBase  {

    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        // Four expression-free views go into slots 6 to 9 so the parent constructor can receive
        // them.
        sViewIds.put(R.id.imageView6, 6);
        sViewIds.put(R.id.emailInput, 7);
        sViewIds.put(R.id.passwordInput, 8);
        sViewIds.put(R.id.logo, 9);
    }

    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;

    public FragmentLoginBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 is the root, 1 and 2 the email and password inputs, 3 to 5 the login,
        // account and send-email buttons, and 6 to 9 come from sViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewIds));
    }

    private FragmentLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextInputLayout) bindings[7],
                (ImageView) bindings[6],
                (Button) bindings[3],
                (ImageView) bindings[9],
                (Button) bindings[5],
                (TextInputLayout) bindings[8],
                (Button) bindings[4]
        );
        this.loginButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.emailInput = (TextInputEditText) bindings[1];
        this.emailInput.setTag(null);
        this.passwordInput = (TextInputEditText) bindings[2];
        this.passwordInput.setTag(null);
        this.accountButton.setTag(null);
        this.sendEmailButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.fragment_login through DataBindingUtil and returns the binding it
        // creates for that layout.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_login, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate-all bit 0x20, which every mask below includes.
            mDirtyFlags = 0x20l;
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
        if (variableId == 14) {
            setEntering((Boolean) variable);
        } else if (variableId == 20) {
            setSending((Boolean) variable);
        } else if (variableId == 21) {
            setEmailSent((Boolean) variable);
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
    public void setEntering(Boolean Entering) {
        this.entering = Entering;
        synchronized (this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void setSending(Boolean Sending) {
        this.sending = Sending;
        synchronized (this) {
            mDirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public void setEmailSent(Boolean EmailSent) {
        this.emailSent = EmailSent;
        synchronized (this) {
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean Entering = this.entering;
        String Email = this.email;
        String Password = this.password;
        Boolean EmailSent = this.emailSent;
        Boolean Sending = this.sending;
        String accountText;
        String loginText;

        // 0x21 is entering or invalidate-all. A null entering unboxes to false.
        if ((dirtyFlags & 0x21L) != 0) {
            boolean isEntering = ViewDataBinding.safeUnbox(Entering);
            if ((dirtyFlags & 0x21L) != 0) {
                if (isEntering) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
                }
            }
            Resources accountResources = this.accountButton.getResources();
            // While entering, both buttons show the entering string; otherwise the account button
            // shows noAccount and the login button shows login. Each string comes from its
            // button's own resources.
            accountText = isEntering ? accountResources.getString(R.string.entering)
                    : accountResources.getString(R.string.noAccount);
            loginText = isEntering ? loginButton.getResources().getString(R.string.entering)
                    : loginButton.getResources().getString(R.string.login);
        } else {
            loginText = null;
            accountText = null;
        }
        boolean isSending;
        // 0x38 covers emailSent, sending and invalidate-all, because the send-email label depends
        // on both flags.
        if ((dirtyFlags & 0x38L) != 0) {
            isSending = ViewDataBinding.safeUnbox(Sending);
            if ((dirtyFlags & 0x38L) != 0) {
                // Sets 0x400 in the local copy only when not sending; that bit gates the sent or
                // sendEmail lookup below.
                if (isSending) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            isSending = false;
        }
        String sendEmailText;
        // the sent / send-email label is only needed while not sending
        if ((dirtyFlags & 0x400L) != 0) {
            boolean isEmailSent = ViewDataBinding.safeUnbox(EmailSent);
            if ((dirtyFlags & 0x400L) != 0) {
                // Marks which branch was taken; only the 0x400 bit is read after this.
                dirtyFlags |= isEmailSent ? 0x200L : 0x100L;
            }
            sendEmailText = isEmailSent ? sendEmailButton.getResources().getString(R.string.sent)
                    : sendEmailButton.getResources().getString(R.string.sendEmail);
        } else {
            sendEmailText = null;
        }
        // While sending, the label is replaced by the sending string. For example,
        // setSending(false) with emailSent null sets bit 0x400, gives isEmailSent false and shows
        // the sendEmail string; setSending(true) skips that lookup and shows sending.
        if ((dirtyFlags & 0x38L) != 0) {
            if (isSending) {
                sendEmailText = sendEmailButton.getResources().getString(R.string.sending);
            }
        } else {
            sendEmailText = null;
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.loginButton, loginText);
            TextViewBindingAdapter.setText(this.accountButton, accountText);
        }
        // 0x22 is email or invalidate-all, so each email edit, which sets 0x2, writes the email
        // text back into the field on the next rebind.
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, Email);
        }
        // Watchers are attached only during a full bind, so repeated variable changes do not
        // register them again.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputAndroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputAndroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, Password);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.sendEmailButton, sendEmailText);
        }
    }

    // Writes the edited email text back into the email variable.
    public InverseBindingListener emailInputAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text and stores it in email, then sets bit 0x2, notifies
            // id 6 and rebinds so that the 0x22 branch rewrites the field.
            String emailInputText = TextViewBindingAdapter.getTextString(FragmentLoginBinding.this.emailInput);
            FragmentLoginBinding binding = FragmentLoginBinding.this;
            String previousEmail = binding.email;
            if (binding != null) {
                binding.email = emailInputText;
                synchronized (binding) {
                    binding.mDirtyFlags |= 0x2L;
                }
                binding.notifyPropertyChanged(6);
                binding.requestRebind();
            }
        }
    };

    // Writes the edited password text back into the password variable.
    public InverseBindingListener passwordInputAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Follows the same path as the email listener, with bit 0x4 and id 16, feeding the
            // 0x24 branch.
            String passwordInputText = TextViewBindingAdapter.getTextString(FragmentLoginBinding.this.passwordInput);
            FragmentLoginBinding binding = FragmentLoginBinding.this;
            String previousPassword = binding.password;
            if (binding != null) {
                binding.password = passwordInputText;
                synchronized (binding) {
                    binding.mDirtyFlags |= 0x4L;
                }
                binding.notifyPropertyChanged(16);
                binding.requestRebind();
            }
        }
    };
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): entering
        flag 1 (0x2L): email
        flag 2 (0x4L): password
        flag 3 (0x8L): emailSent
        flag 4 (0x10L): sending
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): entering is false
        flag 7 (0x80L): entering is true
        flag 8 (0x100L): emailSent is false
        flag 9 (0x200L): emailSent is true
        flag 10 (0x400L): sending is false
        flag 11 (0x800L): sending is true
        flag 12 (0x1000L): entering is false
        flag 13 (0x2000L): entering is true
    flag mapping end*/
}
