/*
 * Abstract data-binding base for one program row. The constructor keeps the container, the three
 * texts and the clickable layout as final fields, and a subclass supplies setFan and
 * setClickListener for the program and listener the row is bound to.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.fan.Program;

/**
 * Base for one fan list row: name, model and status texts plus the clickable layout.
 */
public abstract class ListItemProgramBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView nameText;
    public final TextView modelText;
    public final TextView statusText;
    public final ConstraintLayout clickableLayout;
    /**
     * Starts null, and nothing in this class assigns it.
     */
    public Program fan;
    /**
     * Starts null, and nothing in this class assigns it.
     */
    public View.OnClickListener clickListener;
    public static final int sDefaultState = 0;

    /**
     * foregroundView is accepted but not stored. fanName, fanModel and fanStatus become nameText,
     * modelText and statusText.
     */
    public ListItemProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              LinearLayout container,
                              ImageView foregroundView,
                              TextView fanName,
                              TextView fanModel,
                              TextView fanStatus,
                              ConstraintLayout clickableLayout) {
        // Java requires the ViewDataBinding constructor to run before any field of this class is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.nameText = fanName;
        this.modelText = fanModel;
        this.statusText = fanStatus;
        this.clickableLayout = clickableLayout;
    }

    public abstract void setFan(Program fan);
    public abstract void setClickListener(View.OnClickListener clickListener);
}
