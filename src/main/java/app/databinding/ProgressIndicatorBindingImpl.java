/*
 * Binds a progress page: a progress number becomes text out of four, and label and icon are
 * resource ids applied to a text view and an image view. Dirty bits are 0x1 for progress, 0x2 for
 * label, 0x4 for icon and 0x8 for the full rebind from invalidateAll. Each setter sets its bit and
 * requests a rebind, and executeBindings copies and clears the flags under the lock, then
 * refreshes only the views whose bit or 0x8 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zensavo.smartfan.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProgressIndicatorBindingImpl extends ProgressIndicatorBinding  {

    /**
     * Only the logo, in slot 4, is listed; slots 0 to 3 are found through binding tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.logo, 4);
    }

    public ProgressIndicatorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    // the views are looked up once and handed to the super constructor
    private ProgressIndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the icon, 4 the logo, 2 the label and 3 the progress text.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.labelView.setTag(null);
        this.progressView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // localize variables for thread safety
        Integer progress = this.progress;
        Integer label = this.label;
        Integer icon = this.icon;
        String progressText = null;
        int labelRes = 0;
        int iconRes = 0;

        // 0x9 is the progress bit or a full rebind. A progress of 2 gives "2/4"; a null progress
        // gives "null/4" through string concatenation.
        if ((dirtyFlags & 0x9L) != 0) {
            // read progress + "/4"
            progressText = (progress) + ("/4");
        }
        // 0xa is the label bit or a full rebind; a null label unboxes to 0.
        if ((dirtyFlags & 0xaL) != 0) {
            // read label
            labelRes = ViewDataBinding.safeUnbox(label);
        }
        // 0xc is the icon bit or a full rebind; a null icon unboxes to 0.
        if ((dirtyFlags & 0xcL) != 0) {
            // read icon
            iconRes = ViewDataBinding.safeUnbox(icon);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // iconRes is passed as a drawable resource id.
            this.iconView.setImageResource(iconRes);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The int overload of setText treats labelRes as a string resource id, so label must
            // name a string resource by the time this runs.
            this.labelView.setText(labelRes);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.progressView, progressText);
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
            // 0x8 alone satisfies every mask in executeBindings, so each view refreshes.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1, 13 and 25 go to icon, progress and label; other ids return false.
        if (variableId == 1) {
            setIcon((Integer) variable);
        } else if (variableId == 13) {
            setProgress((Integer) variable);
        } else if (variableId == 25) {
            setLabel((Integer) variable);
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
    public void setIcon(Integer icon) {
        this.icon = icon;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setProgress(Integer progress) {
        this.progress = progress;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public void setLabel(Integer label) {
        this.label = label;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

}
