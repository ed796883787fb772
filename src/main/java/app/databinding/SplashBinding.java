/*
 * Binds the splash layout, which has no variables: mapBindings() fills a single slot with the root
 * ConstraintLayout. That layout's binding tag is cleared before the root is tagged with this
 * binding. The only state is the dirty flag, which invalidateAll() sets to 2 and executeBindings()
 * clears.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zensavo.smartfan.R;

public class SplashBinding extends EmptyBinding {

    public long dirtyFlags = -1L;

    public SplashBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, null, null));
    }

    private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] component) {
        // The trailing 0 fills EmptyBinding's fake parameter, which it ignores.
        super(bindingComponent, root, 0, 0);

        ((ConstraintLayout) component[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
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
            dirtyFlags = 2;
        }
        requestRebind();
    }
}
