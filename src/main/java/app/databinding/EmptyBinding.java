/*
 * Base binding for a layout with no variables: setVariable() returns false for every id,
 * onFieldChange() always returns false, and the constructor ignores its fake argument.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends ViewDataBinding {

    public EmptyBinding(Object bindingComponent, View view, int localFieldCount, int fake) {
        super(bindingComponent, view, localFieldCount);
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
