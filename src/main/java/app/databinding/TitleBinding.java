/*
 * Base binding holding a nullable title for a subclass to bind through setTitle(), and keeping the
 * title text view; the image passed to the constructor is not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {

    public final static int defaultState = 0;

    // fields
    public String title;
    public abstract void setTitle(@Nullable String title);

    // views
    public final TextView titleText;

    public TitleBinding(Object bindingComponent, View root,
                           int localFieldCount, ImageView image, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }
}
