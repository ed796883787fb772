/*
 * Concrete step list binding: the constructor looks up the root, the list and a logo image once,
 * passes the list and logo to StepListBinding, tags the root with this binding and schedules one
 * rebind. Variable id 23 is the only one it accepts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavo.smartfan.R;

import app.fan.Program;

/**
 * Binds no expressions: stepModel is stored without setting a dirty bit, and executeBindings() only clears the
 * flags.
 */
public class StepListBindingImpl extends StepListBinding  {

    /**
     * Slot 1 is the list and slot 2 the logo; slot 0, the root, comes from its binding tag.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.stepsList, 1);
        viewIds.put(R.id.logo, 2);
    }

    public StepListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    // the views are looked up once and handed to the super constructor
    private StepListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The logo in slot 2 goes first because the base constructor takes it before the list.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks the full rebind; hasPendingBindings reports true until the next
            // executeBindings clears it.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value that is not a Program fails the cast; other ids return false.
        if (23 == variableId) {
            setStepModel((Program) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setStepModel(Program stepModel) {
        // No notifyPropertyChanged call follows either, so property listeners hear nothing of this
        // change.
        this.stepModel = stepModel;
    }

}
