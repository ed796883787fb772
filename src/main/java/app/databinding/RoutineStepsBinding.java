/*
 * Binds a steps-editing screen whose views carry no binding expressions: the constructor looks up
 * eleven views once, hands them to FanListBindingBase and tags the root with this binding. A
 * Program can be supplied under variable id 18, but setFan only stores it, so executeBindings has
 * nothing to update and merely clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavo.smartfan.R;

import app.fan.Program;

public class RoutineStepsBinding extends FanListBindingBase {

    /**
     * Every slot from 1 to 10 is listed here; only slot 0, the ScrollView root, is found through
     * its binding tag.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.newStep, 1);
        viewIds.put(R.id.imageView2, 2);
        viewIds.put(R.id.textView3, 3);
        viewIds.put(R.id.textView6, 4);
        viewIds.put(R.id.view23, 5);
        viewIds.put(R.id.view2, 6);
        viewIds.put(R.id.stepsList, 7);
        viewIds.put(R.id.view3, 8);
        viewIds.put(R.id.saveRoutine, 9);
        viewIds.put(R.id.logo, 10);
    }

    public RoutineStepsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIds));
    }

    // the views are looked up once and handed to the super constructor
    private RoutineStepsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the slots to FanListBindingBase in its parameter order, with a local field count
        // of 0 so nothing is observed.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (ImageView) bindings[10]
                , (ConstraintLayout) bindings[1]
                , (Button) bindings[9]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (View) bindings[6]
                , (View) bindings[5]
                , (View) bindings[8]
        );
        ((ScrollView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No view depends on fan, so a pass only resets the flags.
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
            // 0x2 marks a pending full rebind; hasPendingBindings reports true until the next
            // executeBindings clears it.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value that is not a Program fails the cast; other ids return false.
        if (18 == variableId) {
            setFan((Program) variable);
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
    public void setFan(Program fan) {
        // No dirty bit, notification or rebind follows, so the views are not refreshed by this
        // call.
        this.fan = fan;
    }

}
