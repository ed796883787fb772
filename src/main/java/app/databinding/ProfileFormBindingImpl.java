/*
 * Binds a profile form in both directions: name, phone and birthday flow into three text inputs,
 * edits in those inputs flow back into the same variables, and the saving flag picks the save
 * button's label. Each setter stores its value, ORs its bit into dirtyFlags and requests a rebind,
 * and executeBindings later touches only the views whose bits are set. The text watchers that
 * carry edits back are attached only on a full rebind, which the constructor schedules through
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.zensavo.smartfan.R;

/**
 * Dirty bits: 0x1 is saving, 0x4 is name, 0x10 is phone, 0x20 is birthday and 0x80 is a full
 * rebind from invalidateAll(). Each view refreshes when its own bit or 0x80 is set.
 */
public class ProfileFormBindingImpl extends ProfileFormBinding {

    /**
     * Maps views with no binding expression to their slots in the mapBindings array; slots 0 to 4
     * are found through binding tags, which the constructor clears afterwards.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.textView9, 5);
        viewIds.put(R.id.nameInput, 6);
        viewIds.put(R.id.birthdayInput, 7);
        viewIds.put(R.id.phoneInput, 8);
    }
    public final com.google.android.material.textfield.TextInputEditText mboundView1;
    public InverseBindingListener mboundView1androidTextAttrChanged;
    public final com.google.android.material.textfield.TextInputEditText mboundView2;
    public InverseBindingListener mboundView2androidTextAttrChanged;
    public final com.google.android.material.textfield.TextInputEditText mboundView3;
    public InverseBindingListener mboundView3androidTextAttrChanged;
    /**
     * Starts with every bit set so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x80.
     */
    public long dirtyFlags = -1L;

    public ProfileFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    // the views are looked up once and handed to the super constructor
    private ProfileFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7, 6 and 8 become the birthday, name and phone layouts and slot 4 the save button;
        // a local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
                , (TextInputLayout) bindings[7]
                , (TextInputLayout) bindings[6]
                , (TextInputLayout) bindings[8]
                , (Button) bindings[4]
                , (TextView) bindings[5]
        );
        // Fires on each text change in the name input and copies the text into name through
        // setName, which sets bit 0x4; TextViewBindingAdapter.setText skips the view when its text
        // already matches, so the round trip does not loop.
        mboundView1androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of name
                String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
                if ((ProfileFormBindingImpl.this) != null) {
                    ProfileFormBindingImpl.this.setName(callbackArg_0);
                }
            }
        };
        // Same round trip for the phone input, setting bit 0x10.
        mboundView2androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of phone
                String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
                if ((ProfileFormBindingImpl.this) != null) {
                    ProfileFormBindingImpl.this.setPhone(callbackArg_0);
                }
            }
        };
        // Same round trip for the birthday input, setting bit 0x20.
        mboundView3androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of birthday
                String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
                if ((ProfileFormBindingImpl.this) != null) {
                    ProfileFormBindingImpl.this.setBirthday(callbackArg_0);
                }
            }
        };
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slots 1 to 3 are the name, phone and birthday inputs the listeners above read.
        this.mboundView1 = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.saveButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a setter that runs during the update sets its
        // bit in the fresh field and gets another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // localize variables for thread safety
        Boolean saving = this.saving;
        String name = this.name;
        String phone = this.phone;
        String birthday = this.birthday;
        String saveButtonAndroidStringSave = null;
        boolean savingJavaLangObjectFalse = false;

        // 0x81 is the saving bit or a full rebind. For example, setSaving(true) sets 0x1, so the
        // mask matches, safeUnbox gives true and the label is R.string.saving; a null saving
        // unboxes to false and gives R.string.save.
        if ((dirtyFlags & 0x81L) != 0) {
            // read saving
            savingJavaLangObjectFalse = ViewDataBinding.safeUnbox(saving);
            if((dirtyFlags & 0x81L) != 0) {
                if(savingJavaLangObjectFalse) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read saving ? @string/saving : @string/save
            saveButtonAndroidStringSave = ((savingJavaLangObjectFalse) ? (this.saveButton.getResources().getString(R.string.saving)) : (this.saveButton.getResources().getString(R.string.save)));
        }
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, name);
        }
        // Watchers are attached only when 0x80 is set, so an ordinary variable change leaves them
        // alone.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3androidTextAttrChanged);
        }
        // 0x90 is the phone bit 0x10 or a full rebind.
        if ((dirtyFlags & 0x90L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, phone);
        }
        // 0xa0 is the birthday bit 0x20 or a full rebind.
        if ((dirtyFlags & 0xa0L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, birthday);
        }
        // Uses the same mask as the block that built the label, so the text applied is always the
        // one just computed.
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.saveButton, saveButtonAndroidStringSave);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x80 alone makes every block in executeBindings run.
            this.dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 2, 14, 15 and 17 go to phone, saving, name and birthday; any other id returns false,
        // and a value of the wrong type fails the cast.
        if (variableId == 2) {
            setPhone((String) variable);
        } else if (variableId == 14) {
            setSaving((Boolean) variable);
        } else if (variableId == 15) {
            setName((String) variable);
        } else if (variableId == 17) {
            setBirthday((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered there is no field change to handle.
        return false;
    }

    @Override
    public void setPhone(String phone) {
        // Stores the value, marks bit 0x10, notifies property id 2 and schedules executeBindings;
        // the other setters repeat these steps with their own bit and id.
        this.phone = phone;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setSaving(Boolean saving) {
        this.saving = saving;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void setName(String name) {
        this.name = name;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public void setBirthday(String birthday) {
        this.birthday = birthday;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }
}
