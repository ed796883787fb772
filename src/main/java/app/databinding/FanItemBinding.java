/*
 * Binds a Program to three text views in a list row and a click listener to the row's clickable
 * layout. setFan and setClickListener store the value, set bits 0x2 and 0x1, notify ids 18 and 4
 * and request a rebind, and setVariable dispatches those ids. executeBindings clears the flags
 * under the lock. It rewrites the texts when the program or invalidate-all bit is set, and the
 * listener when its own bit or invalidate-all is set.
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

import app.fan.Program;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FanItemBinding extends ListItemProgramBinding {
    /**
     * Maps view ids that have no binding expression to slots 4 and 5 in the array that mapBindings
     * fills.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.foregroundView, 4);
        sViewIds.put(R.id.imageView3, 5);
    }

    public FanItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root layout, 1 to 3 are the name, model and status texts, and 4 and
        // 5 are the views listed in sViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    private FanItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[4],
                (ImageView) bindings[5],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (ConstraintLayout) bindings[0]
        );
        // Clears the layout tags on the bound views before the root is tagged with this binding.
        this.nameText.setTag(null);
        this.modelText.setTag(null);
        this.statusText.setTag(null);
        this.clickableLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate-all bit 0x4, which both masks in executeBindings include.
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
        if (18 == variableId) {
            setFan((Program) variable);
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
    public void setFan(Program Fan) {
        this.fan = Fan;
        synchronized (this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(18);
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
        String FanToString0 = null;
        String fanTitle = null;
        View.OnClickListener clickListener = this.clickListener;
        String fanDescription = null;
        Program fan = this.fan;

        // 0x6 is program or invalidate-all. A null program leaves all three strings null, so the
        // texts are cleared.
        if ((dirtyFlags & 0x6l) != 0) {

            if (fan != null) {
                // The status line shows the program's toString result, the name line shows
                // programName and the model line shows description.
                FanToString0 = fan.toString();
                fanTitle = fan.programName;
                fanDescription = fan.description;
            }
        }
        if ((dirtyFlags & 0x6l) != 0) {
            TextViewBindingAdapter.setText(this.nameText, fanTitle);
            TextViewBindingAdapter.setText(this.modelText, fanDescription);
            TextViewBindingAdapter.setText(this.statusText, FanToString0);
        }
        // 0x5 is click listener or invalidate-all, so a program change alone does not reattach the
        // listener.
        if ((dirtyFlags & 0x5l) != 0) {
            this.clickableLayout.setOnClickListener(clickListener);
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): fan
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
