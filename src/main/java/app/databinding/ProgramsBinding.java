package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavo.smartfan.R;

/**
 * Binding for a layout with a list, a new-program button and a logo. It has no variables, so executeBindings()
 * only clears the dirty state.
 */
public class ProgramsBinding extends RoutinesFragmentBinding {

    /**
     * Maps each view id to its slot in the component array. Slot 0 is the ConstraintLayout root,
     * so the map starts at 1.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.programs, 1);
        viewIds.put(R.id.newProgram, 2);
        viewIds.put(R.id.logo, 3);
    }

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work even before invalidateAll() runs in the
     * constructor.
     */
    public long dirtyFlags = -1L;

    public ProgramsBinding(DataBindingComponent dataBindingComponent, View root) {
        // The count 4 is one above the highest slot read below (3). A new view id needs a larger
        // count.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 4, null, viewIds));
    }

    private ProgramsBinding(DataBindingComponent bindingComponent, View rootView, Object[] component) {
        super(bindingComponent, rootView, 0,
                (ImageView) component[3], (Button) component[2], (RecyclerView) component[1]
        );

        ((ConstraintLayout) component[0]).setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        // invalidateAll() runs last, after every field is assigned. It leaves the flags nonzero until executeBindings()
        // runs.
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
