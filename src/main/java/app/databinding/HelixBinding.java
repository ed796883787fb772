/*
 * Base binding for the list_item_device layout, holding a click handler and a Fan item for a
 * subclass to bind. Only the label text view is kept; the two image views passed to the
 * constructor are not stored. inflate() inflates that layout through inflateInternal with no
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zensavo.smartfan.R;

import app.fan.Fan;

public abstract class HelixBinding extends ViewDataBinding {

    public final static int defaultState = 0;

    // fields
    public View.OnClickListener clickHandler;
    public Fan item;
    public abstract void setClickHandler(@Nullable View.OnClickListener handler);
    public abstract void setItem(@Nullable Fan item);

    // views
    public final TextView label;

    public HelixBinding(Object bindingComponent, View root,
                           int localFieldCount, ImageView helix, ImageView imageView2,
                           TextView label) {
        super(bindingComponent, root, localFieldCount);

        this.label = label;
    }

    public static HelixBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.list_item_device, root, attachToRoot, null);
    }
}
