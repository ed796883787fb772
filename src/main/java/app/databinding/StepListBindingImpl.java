package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavo.smartfan.R;

import app.fan.Program;

/**
 * Binds no expressions: stepModel is stored without setting a dirty bit, and c() only clears the
 * flags.
 */
public class StepListBindingImpl extends StepListBinding  {

    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.stepsList, 1);
        viewIds.put(R.id.logo, 2);
    }

    public StepListBindingImpl(androidx.databinding.c_2 bindingComponent, View root) {
        // 3 is one more than the highest slot in viewIds (2).
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 3, viewIds));
    }

    // the views are looked up once and handed to the super constructor
    private StepListBindingImpl(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        h();
    }

    @Override
    public void c() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean f() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void h() {
        synchronized (this) {
            // 0x2 marks a pending full rebind and replaces the initial -1.
            this.dirtyFlags = 0x2L;
        }
        m();
    }

    @Override
    public void setStepModel(Program stepModel) {
        this.stepModel = stepModel;
    }

}
