/*
 * Base binding for the fragment_scan_new_devices layout. It holds three nullable Integer values
 * with getters and declares their setters for a subclass to implement. It keeps references to the
 * center button, root layout, status text and radar image. inflate() inflates that layout through
 * inflateInternal with no binding component.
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

import com.zensavo.smartfan.R;

public abstract class RadarStatusBinding extends ViewDataBinding {

    public final static int defaultState = 0;

    // fields
    protected Integer primaryValue;
    public Integer secondaryValue;
    protected Integer unusedValue;
    /**
     * The setter and getter say SecondValue while the field is secondaryValue; subclasses override
     * setSecondValue.
     */
    public abstract void setPrimaryValue(@Nullable Integer value);
    public abstract void setSecondValue(@Nullable Integer value);
    public abstract void setUnusedValue(@Nullable Integer value);

    /**
     * Each getter returns whatever was last stored, which is null until a setter runs.
     */
    @Nullable
    public Integer getPrimaryValue() {
        return primaryValue;
    }

    @Nullable
    public Integer getSecondValue() {
        return secondaryValue;
    }

    @Nullable
    public Integer getUnusedValue() {
        return unusedValue;
    }

    // views
    public final Button centerButton;
    public final ConstraintLayout rootLayout;
    public final TextView statusText;
    public final ImageView radarView;

    public RadarStatusBinding(Object bindingComponent, View root,
                                 int localFieldCount, Button centerButton,
                                 ConstraintLayout rootLayout, TextView statusText,
                                 ImageView radarView) {
        super(bindingComponent, root, localFieldCount);

        this.centerButton = centerButton;
        this.rootLayout = rootLayout;
        this.statusText = statusText;
        this.radarView = radarView;
    }

    public static RadarStatusBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_scan_new_devices, root, attachToRoot, null);
    }
}
