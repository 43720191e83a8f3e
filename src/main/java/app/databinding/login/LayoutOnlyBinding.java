/*
 * Base for data-binding classes whose layouts hold no variables or observable fields; every hook
 * is a no-op and nothing is ever reported as pending.
 */
package app.databinding.login;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of a layout that declares no variables, so there is nothing to bind or observe.
 */
public abstract class LayoutOnlyBinding extends ViewDataBinding {
    protected LayoutOnlyBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // Zero local fields, so onFieldChange has nothing to observe.
        super(bindingComponent, root, 0);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // False tells the caller the variable id is not used by this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
