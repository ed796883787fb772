/*
 * Binds the radar scan screen: two Integer variables hold string resource ids shown on the status
 * text and the center button. setPrimaryValue() marks bit 0x2 and setSecondValue() marks bit 0x4,
 * each notifying its id and requesting a rebind; invalidateAll() marks 0x8. executeBindings()
 * takes and clears the bits under the lock. It updates the status text for mask 0xa and the button
 * for mask 0xc; both include 0x8, so the first pass sets both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zensavo.smartfan.R;

public class RadarBinding extends RadarStatusBinding {

    public static final SparseIntArray viewIds;

    static {
        // Slots 3 and 4 are found by id; slots 0 to 2 are the root layout, status text and center
        // button from the layout's binding tags.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.centerButton, 3);
        viewIds.put(R.id.radar, 4);
    }

    public long dirtyFlags = -1L;

    /**
     * View ID 3 corresponds to {@link ConstraintLayout rootLayout} of {@link R.id#centerButton}
     * View ID 4 corresponds to {@link ImageView radarView} of {@link R.id#radar}
     */
    public RadarBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, viewIds));
    }

    private RadarBinding(DataBindingComponent bindingComponent, View rootView, Object[] comp) {
        super(bindingComponent, rootView, 0, (Button) comp[2],
                (ConstraintLayout) comp[3], (TextView) comp[1],
                 (ImageView) comp[4]);

        centerButton.setTag(null);
        ((ConstraintLayout) comp[0]).setTag(null);
        statusText.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flagsCopy;
        synchronized (this) {
            flagsCopy = dirtyFlags;
            dirtyFlags = 0;
        }

        Integer primary = primaryValue;
        Integer secondary = secondaryValue;

        int statusString = 0;
        if((flagsCopy & 0xaL) != 0) {
            // Example: with only bit 0x4 pending, 0x4 & 0xa is 0, so the status text is left alone
            // and only the button is set; a null value unboxes to 0.
            statusString = safeUnbox(primary);
        }
        int buttonString = 0;
        if((flagsCopy & 0xcL) != 0) {
            buttonString = safeUnbox(secondary);
        }
        if ((flagsCopy & 0xcL) != 0) {
            centerButton.setText(buttonString);
        }
        if ((flagsCopy & 0xaL) != 0) {
            statusText.setText(statusString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones the setters notify with.
        if (variableId == 25) {
            setPrimaryValue((Integer) variable);
        } else if (variableId == 3) {
            // Id 3 routes to setSecondValue and 25 to setPrimaryValue; unusedValue has no id here,
            // so it can only be set by a direct call.
            setSecondValue((Integer) variable);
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
    public void setUnusedValue(@Nullable Integer value) { this.unusedValue = value; }
    @Override
    public void setSecondValue(@Nullable Integer value) {
        this.secondaryValue = value;
        synchronized(this) {
           dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
    @Override
    public void setPrimaryValue(@Nullable Integer value) {
        this.primaryValue = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }
}
