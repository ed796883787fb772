/*
 * Abstract base for a fan list screen binding. It keeps the root constraint layout, the add button
 * and the recycler list as final fields and leaves the setter for the Program variable to
 * subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.fan.Program;

public abstract class FanListBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final Button addButton;
    public final RecyclerView fanList;
    /**
     * Null until setFan stores a program.
     */
    public Program fan;

    public static final int sDefaultState = 0;

    public FanListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                              ConstraintLayout emptyLayout, ImageView fanImage,
                              ConstraintLayout constraintLayout,
                              Button button,
                              RecyclerView list,
                              TextView fanTitle,
                              TextView fanMacAddress,
                              View divider, View loading, View error) {
        super(_bindingComponent, _root, _localFieldCount);
        // The constraintLayout argument becomes rootLayout; emptyLayout does not.
        this.rootLayout = constraintLayout;
        this.addButton = button;
        this.fanList = list;

    }

    public abstract void setFan(Program fan);
}
