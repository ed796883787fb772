/*
 * Base binding for a drawer layout with no variables: setVariable() rejects every id by returning
 * false and onFieldChange() reports no change. Only the DrawerLayout is kept; the navigation view
 * and toolbar passed to the constructor are not stored.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class DrawerBinding extends ViewDataBinding {

    // views
    public final DrawerLayout drawerLayout;

    public DrawerBinding(Object bindingComponent, View root, int localFieldCount,
                            DrawerLayout drawerLayout, NavigationView navView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);

        this.drawerLayout = drawerLayout;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
