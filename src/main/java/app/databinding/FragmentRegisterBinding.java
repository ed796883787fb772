/*
 * Keeps seven text variables in a slot-indexed array plus a Boolean save flag, and each change
 * sets one dirty bit and asks for a rebind. The text setters all funnel into setValue, which
 * stores the value at its slot and sets bit 1<<slot; executeBindings then writes each changed slot
 * into its edit field. On a full rebind it also attaches a listener to every field that feeds
 * typed text back through setValue, so editing marks that slot dirty and triggers another pass. No
 * property-change notices are sent, and setVariable recognises no id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zensavo.smartfan.R;

/**
 * Binding of fragment_register. The seven text variables are two-way bound to the edit fields
 * (slots 1 to 7); isSaving switches the register button's label (slot 8).
 * Dirty bits: 0x1 name, 0x2 phone, 0x4 birthday, 0x8 email, 0x10 confirmEmail, 0x20 password,
 * 0x40 repeatPassword, 0x80 isSaving, 0x100 a full rebind from invalidateAll().
 */
public class FragmentRegisterBinding extends ViewDataBinding {

    /**
     * Slots for the views found by id rather than by binding tag: the six input layouts at 9 to 14
     * and the login button at 15.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.nameInput, 9);
        viewIds.put(R.id.phoneInput, 10);
        viewIds.put(R.id.birthdayInput, 11);
        viewIds.put(R.id.emailInput, 12);
        viewIds.put(R.id.passwordInput, 13);
        viewIds.put(R.id.repeatPasswordInput, 14);
        viewIds.put(R.id.loginButton, 15);
    }

    public final TextInputLayout nameInput;
    public final TextInputLayout phoneInput;
    public final TextInputLayout birthdayInput;
    public final TextInputLayout emailInput;
    public final TextInputLayout passwordInput;
    public final TextInputLayout repeatPasswordInput;
    public final Button registerButton;
    public final Button loginButton;

    /**
     * fields[i], values[i] and dirty bit 1<<i all describe the same slot, so the three must stay
     * in the same order.
     */
    private final TextInputEditText[] fields = new TextInputEditText[7];
    /** Variables in slot order: name, phone, birthday, email, confirmEmail, password, repeatPassword. */
    private final String[] values = new String[7];
    private Boolean mIsSaving;
    /**
     * -1 has every bit set, which keeps hasPendingBindings true until the constructor's
     * invalidateAll replaces it with 0x100.
     */
    private long dirtyFlags = -1L;

    public FragmentRegisterBinding(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots: 0 is the root ScrollView, 1 to 7 are the edit fields, 8 is the register
        // button, and 9 to 15 come from viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewIds));
    }

    private FragmentRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        nameInput = (TextInputLayout) bindings[9];
        phoneInput = (TextInputLayout) bindings[10];
        birthdayInput = (TextInputLayout) bindings[11];
        emailInput = (TextInputLayout) bindings[12];
        passwordInput = (TextInputLayout) bindings[13];
        repeatPasswordInput = (TextInputLayout) bindings[14];
        loginButton = (Button) bindings[15];
        registerButton = (Button) bindings[8];
        registerButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        for (int i = 0; i < fields.length; i++) {
            // bindings[i + 1] puts the field from binding slot 1 at index 0, so each index into
            // values is one less than its binding slot.
            fields[i] = (TextInputEditText) bindings[i + 1];
            fields[i].setTag(null);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static FragmentRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_register, root, attachToRoot);
    }

    public String getName() { return values[0]; }
    public void setName(@Nullable String name) { setValue(0, name); }
    public String getPhone() { return values[1]; }
    public void setPhone(@Nullable String phone) { setValue(1, phone); }
    public String getBirthday() { return values[2]; }
    public void setBirthday(@Nullable String birthday) { setValue(2, birthday); }
    public String getEmail() { return values[3]; }
    public void setEmail(@Nullable String email) { setValue(3, email); }
    public String getConfirmEmail() { return values[4]; }
    public void setConfirmEmail(@Nullable String confirmEmail) { setValue(4, confirmEmail); }
    public String getPassword() { return values[5]; }
    public void setPassword(@Nullable String password) { setValue(5, password); }
    public String getRepeatPassword() { return values[6]; }
    public void setRepeatPassword(@Nullable String repeatPassword) { setValue(6, repeatPassword); }

    public Boolean getIsSaving() {
        return mIsSaving;
    }

    public void setIsSaving(@Nullable Boolean isSaving) {
        mIsSaving = isSaving;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        requestRebind();
    }

    /**
     * slot must be 0 to 6, because the array store throws ArrayIndexOutOfBoundsException
     * otherwise. For example, setPassword uses slot 5, which sets bit 0x20.
     */
    private void setValue(int slot, String value) {
        values[slot] = value;
        synchronized (this) {
            dirtyFlags |= 1L << slot;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x100, which every check in executeBindings includes.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /** No BR ids are generated here: the fragment sets the variables through their setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false for every id tells callers of setVariable that no variable can be set
        // this way.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        for (int i = 0; i < fields.length; i++) {
            // For example, flags of 0x8 rewrite only fields[3], while 0x100 rewrites all seven.
            if ((flags & ((1L << i) | 0x100L)) != 0) {
                TextViewBindingAdapter.setText(fields[i], values[i]);
            }
            // watchers are attached once, on the full rebind
            if ((flags & 0x100L) != 0) {
                // The loop variable is copied into a final local because the anonymous listener
                // can only capture effectively final values.
                final int slot = i;
                TextViewBindingAdapter.setTextWatcher(fields[i], null, null, null, new InverseBindingListener() {
                    @Override
                    public void onChange() {
                        // Writing back goes through setValue, so a keystroke sets that slot's bit
                        // and the next pass hands the field its own current text.
                        setValue(slot, TextViewBindingAdapter.getTextString(fields[slot]));
                    }
                });
            }
        }
        if ((flags & 0x180L) != 0) {
            // 0x180 covers isSaving and a full rebind. A null isSaving unboxes to false and shows
            // the createAccount label.
            boolean saving = safeUnbox(mIsSaving);
            TextViewBindingAdapter.setText(registerButton, registerButton.getResources().getString(
                    saving ? R.string.saving : R.string.createAccount));
        }
    }
}
