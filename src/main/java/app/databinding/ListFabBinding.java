/*
 * Base binding for a layout with a list, an icon, an action button and a floating action button.
 * It holds one nullable Boolean variable, enabled, for a subclass to bind through setEnabled().
 * Only the list, icon, action button and fab are stored; the tertiary icon and caption passed to
 * the constructor are not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ListFabBinding extends ViewDataBinding {

    public final static int defaultState = 0;

    // fields
    public Boolean enabled;
    public abstract void setEnabled(@Nullable Boolean value);

    // views
    public final RecyclerView list;
    public final ImageView icon;
    public final Button actionButton;
    public final FloatingActionButton fab;

    public ListFabBinding(Object bindingComponent, View root,
                             int localFieldCount, RecyclerView list, ImageView icon,
                             ImageView tertiaryIcon, Button actionButton, FloatingActionButton fab,
                             TextView caption) {
        super(bindingComponent, root, localFieldCount);

        this.list = list;
        this.icon = icon;
        this.actionButton = actionButton;
        this.fab = fab;
    }
}
