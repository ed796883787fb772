/*
 * Declares the base type for the connect screen binding. It holds two Integer variables and a
 * ConnectState phase that a subclass binds. It also keeps public references to the root layout,
 * device list, radar image, status text and scan button. inflate() inflates the fragment_connect
 * layout through ViewDataBinding.inflateInternal with no binding component, returning the binding
 * class registered for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavo.smartfan.R;
import com.zensavo.smartfan.fragments.scan.ConnectFragment.ConnectState;

public abstract class DeviceScanBinding extends ViewDataBinding {

    public final static int defaultState = 0;

    // fields
    public Integer primaryValue;
    public Integer secondaryValue;
    protected ConnectState scanPhase;
    public abstract void setPrimaryValue(@Nullable Integer value);
    public abstract void setSecondaryValue(@Nullable Integer value);
    /**
     * Subclasses must implement all four setters; the phase field is protected and is read from
     * outside through getScanPhase(), which may return null.
     */
    public abstract void setScanPhase(@Nullable ConnectState state);
    public abstract void setUnusedValue(@Nullable Integer value);

    @Nullable
    public ConnectState getScanPhase() {
        return scanPhase;
    }

    // views
    public final ConstraintLayout rootLayout;
    public final RecyclerView deviceList;
    public final ImageView deviceRadar;
    public final TextView statusText;
    public final Button scanButton;

    public DeviceScanBinding(Object bindingComponent, View root,
                                int localFieldCount, ConstraintLayout rootLayout,
                                RecyclerView deviceList, ImageView deviceRadar,
                                TextView statusText, Button scanButton) {
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.deviceList = deviceList;
        this.deviceRadar = deviceRadar;
        this.statusText = statusText;
        this.scanButton = scanButton;

    }

    public static DeviceScanBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_connect, root, attachToRoot, null);
    }
}
