/*
 * Fills one step row from a Step: the number view shows a prefix plus the step's offset, the title
 * view shows the step's toString, and the container gets the click handler. Each setter stores its
 * value, sets its bit and requests a rebind; executeBindings copies and clears the flags under the
 * lock, then updates only the views whose masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zensavo.smartfan.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.fan.Step;

/**
 * Dirty bits: 0x1 is clickHandler, 0x2 is stepItemModel and 0x4 is a full rebind requested by invalidateAll().
 */
public class StepItemBindingImpl extends StepItemBinding  {

    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts with every bit set. The constructor's invalidateAll() narrows it to 0x4.
     */
    public long dirtyFlags = -1L;

    static {
        // Slots 3 to 5 hold views with no binding expressions; slots 0 to 2 are found through
        // binding tags.
        viewIds.put(R.id.stepForegroundView, 3);
        viewIds.put(R.id.view4, 4);
        viewIds.put(R.id.view5, 5);
    }

    public StepItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    // the views are looked up once and handed to the super constructor
    private StepItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is the clickable container, slots 1 and 2 the number and title, and
        // slot 3 the foreground layout.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[3]
                , (View) bindings[4]
                , (View) bindings[5]
        );
        this.numberView.setTag(null);
        this.titleView.setTag(null);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps a setter that runs mid-update from losing its
        // bit.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // localize variables for thread safety
        View.OnClickListener clickHandler = this.clickHandler;
        Step stepItemModel = this.stepItemModel;
        int stepItemModelNumber = 0;
        String stepItemModelNumberJavaLangString = null;
        String stepItemModelToString = null;

        // 0x6 is the model bit or a full rebind. A step with offset 3 gives "Passo 3"; with a null
        // model the number stays 0, giving "Passo 0", and the title text is null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (stepItemModel != null) {
                // read stepItemModel.offset
                stepItemModelNumber = stepItemModel.offset;
                // read stepItemModel.toString()
                stepItemModelToString = stepItemModel.toString();
            }
            // read ("Passo ") + (stepItemModel.offset)
            stepItemModelNumberJavaLangString = "Passo " + stepItemModelNumber;
        }

        // Both texts come from the same model, so they share one mask and change together.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.numberView, stepItemModelNumberJavaLangString);
            TextViewBindingAdapter.setText(this.titleView, stepItemModelToString);
        }
        // 0x5 is the handler bit or a full rebind; a null handler removes any earlier listener.
        if ((dirtyFlags & 0x5L) != 0) {
            this.container.setOnClickListener(clickHandler);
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
            // 0x4 alone satisfies both masks, so every view refreshes.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 4 goes to the click handler and 22 to the step model; other ids return false.
        if (4 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (22 == variableId) {
            setStepItemModel((Step) variable);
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
    public void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setStepItemModel(Step stepItemModel) {
        this.stepItemModel = stepItemModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

}
