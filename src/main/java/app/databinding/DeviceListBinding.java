/*
 * Binds a device scan screen with three variables: two string resource ids and a connection phase.
 * They drive the status text, the scan button label and which of rootLayout or deviceList is
 * hidden. Each setter stores its value, sets its own dirty bit (0x1, 0x2 or 0x4), notifies its
 * property id and requests a rebind. executeBindings() then takes and clears the bits under the
 * lock and updates only the views whose mask overlaps them. invalidateAll() sets 0x10, which masks
 * 0x11, 0x12 and 0x14 all include, so the first pass after construction updates every bound view.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zensavo.smartfan.R;
import com.zensavo.smartfan.fragments.scan.ConnectFragment.ConnectState;

import app.ui.VisibilityAdapter;

public class DeviceListBinding extends DeviceScanBinding {

    public static final SparseIntArray viewIds;
    static {
        // Only the radar view is found by id, into slot 5 of the array mapBindings() fills; slots
        // 0 to 4 come from the layout's binding tags.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.deviceRadar, 5);
    }

    /**
     * Starts with all bits set so hasPendingBindings() reports true until the first pass; the
     * constructor's invalidateAll() replaces it with 0x10.
     */
    public long dirtyFlags = -1L;

    /**
     * View ID 5 corresponds to {@link ImageView deviceRadar} of {@link R.id#deviceRadar}
     */
    public DeviceListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private DeviceListBinding(DataBindingComponent bindingComponent, View rootView, Object[] comp) {
        super(
                bindingComponent, rootView, 0, (ConstraintLayout) comp[3],
                (RecyclerView) comp[2], (ImageView) comp[5],
                (TextView) comp[1], (Button) comp[4]
        );

        this.rootLayout.setTag(null);
        this.deviceList.setTag(null);
        ((ConstraintLayout) comp[0]).setTag(null);
        this.statusText.setTag(null);
        this.scanButton.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flagsCopy;
        // Copying and clearing in one locked step means a setter that runs during this pass sets
        // bits that survive for the next pass instead of being lost.
        synchronized (this) {
            flagsCopy = dirtyFlags;
            dirtyFlags = 0;
        }

        Integer raw = primaryValue;
        int statusInt = 0;
        if((flagsCopy & 0x11L) != 0) {
            statusInt = safeUnbox(raw);
        }
        Integer buttonRaw = secondaryValue;
        int buttonInt = 0;
        if((flagsCopy & 0x12L) != 0) {
            buttonInt = safeUnbox(buttonRaw);
        }
        ConnectState phase = scanPhase;

        boolean die = false;
        boolean main = false;
        if((flagsCopy & 0x14L) != 0) {
            if((flagsCopy & 0x14L) != 0) {
                // Example: phase DEVICES_FOUND gives main true and die false; any other phase,
                // including null, gives the reverse, so the two setGone calls always get opposite
                // values.
                die = ConnectState.DEVICES_FOUND != phase;
                main = ConnectState.DEVICES_FOUND == phase;
            }
        }

        if ((flagsCopy & 0x14L) != 0) {
            VisibilityAdapter.setGone(rootLayout, main);
            VisibilityAdapter.setGone(deviceList, die);
        }
        if ((flagsCopy & 0x11L) != 0) {
            // setText(int) treats the value as a string resource id; safeUnbox has turned a null
            // Integer into 0.
            statusText.setText(statusInt);
        }
        if ((flagsCopy & 0x12L) != 0) {
            scanButton.setText(buttonInt);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones the setters notify with.
        if (variableId == 25) {
            setPrimaryValue((Integer) variable);
        } else if (variableId == 3) {
            setSecondaryValue((Integer) variable);
        } else if (variableId == 29) {
            setScanPhase((ConnectState) variable);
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
    public void setPrimaryValue(@Nullable Integer value) {
        this.primaryValue = value;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public void setSecondaryValue(@Nullable Integer value) {
        this.secondaryValue = value;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setUnusedValue(@Nullable Integer value) {}

    @Override
    public void setScanPhase(@Nullable ConnectState value) {
        this.scanPhase = value;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }
}
