package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the routines screen: the program list and the button that adds a program.
 */
public abstract class RoutinesFragmentBinding extends ViewDataBinding {
    public final Button addButton;
    public final RecyclerView programs;

    public RoutinesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView logo, Button newProgram, RecyclerView programs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = newProgram;
        this.programs = programs;
    }
}
