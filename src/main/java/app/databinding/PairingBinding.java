/*
 * Base binding for a pairing screen, holding a left and a right click handler and a Fan item for a
 * subclass to bind through the three abstract setters. It keeps the back button, the title and
 * subtitle text views and the container. The two image views and the actions layout passed to the
 * constructor are not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.fan.Fan;

public abstract class PairingBinding extends ViewDataBinding {

    public final static int defaultState = 0;

    // fields
    public View.OnClickListener rightClickHandler;
    public View.OnClickListener leftClickHandler;
    public Fan item;
    public abstract void setRightClickHandler(@Nullable View.OnClickListener handler);
    public abstract void setLeftClickHandler(@Nullable View.OnClickListener handler);
    public abstract void setItem(@Nullable Fan item);

    // views
    public final ImageButton backButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout container;

    /**
     * Two TextViews and two LinearLayouts share types here, so swapping them compiles but binds
     * the wrong views.
     */
    public PairingBinding(Object bindingComponent, View root, int localFieldCount,
                             ImageButton backButton, ImageView icon, ImageView iconAlt,
                             TextView titleText, TextView subtitleText, LinearLayout actions,
                             LinearLayout container) {
        super(bindingComponent, root, localFieldCount);

        this.backButton = backButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
    }
}
