/*
 * Switches visibility between a fan layout and the list according to one Boolean enabled variable.
 * setEnabled, reached through setVariable id 11, stores the value, sets bit 0x1, notifies id 11
 * and requests a rebind. executeBindings takes and clears the flags under the lock. When enabled
 * or invalidate-all is set, it passes opposite visibilities for the two views to
 * VisibilityAdapter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zensavo.smartfan.R;

import app.ui.VisibilityAdapter;

public class FanOverviewBinding extends ListFabBinding  {

    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // These five ids carry no expressions but are still captured into slots 3 to 7 so the
        // parent constructor can receive them as typed views.
        sViewIds.put(R.id.scan, 3);
        sViewIds.put(R.id.imageView, 4);
        sViewIds.put(R.id.helix, 5);
        sViewIds.put(R.id.textView14, 6);
        sViewIds.put(R.id.newFanButton, 7);
    }
    public final ConstraintLayout fanLayout;

    public FanOverviewBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root, 1 the fan layout, 2 the list, and 3 to 7 come from sViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewIds));
    }

    private FanOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slot 2 as the RecyclerView, 5 and 4 as images, 7 as the Button, 3 as the floating
        // action button and 6 as the text view, in the order the parent constructor takes them.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (ImageView) bindings[5],
                (ImageView) bindings[4], (Button) bindings[7], (FloatingActionButton) bindings[3],
                (TextView) bindings[6]);
        this.list.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.fanLayout = (ConstraintLayout) bindings[1];
        this.fanLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only the invalidate-all bit, which the 0x3 mask covers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (11 == variableId) {
            setEnabled((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setEnabled(Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean Enabled = this.enabled;
        boolean listVisible = false;
        boolean fanLayoutVisible;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null enabled into false, so until setEnabled is called the fan
            // layout is hidden and the list is shown.
            fanLayoutVisible = ViewDataBinding.safeUnbox(Enabled);
            // the list is shown exactly when the fan layout is hidden
            listVisible = ViewDataBinding.safeUnbox(!fanLayoutVisible);
        } else {
            // This default is never applied, because the visibility calls below are guarded by the
            // same mask.
            fanLayoutVisible = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            VisibilityAdapter.setVisibility(this.list, listVisible);
            VisibilityAdapter.setVisibility(this.fanLayout, fanLayoutVisible);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enabled
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
