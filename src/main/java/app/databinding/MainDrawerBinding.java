/*
 * Binds the main drawer layout, which has no variables. The only state is a dirty flag that
 * invalidateAll() sets to 1 and executeBindings() clears without touching any view, so
 * hasPendingBindings() is true only between those calls. The constructor maps three slots: the
 * toolbar and navigation view are found by id, and the drawer layout is taken from slot 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.zensavo.smartfan.R;

import androidx.databinding.DataBindingComponent;

public class MainDrawerBinding extends DrawerBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.nav_view, 2);
    }

    /**
     * Starts at -1 so pending bindings are reported before the constructor's invalidateAll() runs.
     */
    public long dirtyFlags = -1L;

    /**
     * View ID 1 corresponds to {@link Toolbar toolBar} of {@link R.id#toolbar}
     * View ID 2 corresponds to {@link NavigationView navView} of {@link R.id#nav_view}
     */
    public MainDrawerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private MainDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] component) {
        super(bindingComponent, root,
                0,
                (DrawerLayout) component[0],
                (NavigationView) component[2],
                (Toolbar) component[1]);

        drawerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only clears the flag under the same lock the other methods
        // use.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
