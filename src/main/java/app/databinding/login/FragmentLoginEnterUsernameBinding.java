/*
 * Adds nothing to LayoutOnlyBinding: it only passes the binding component and inflated root up, so
 * the layout has no variables to set.
 */
package app.databinding.login;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding that DataBinderMapperImpl returns for its layout.
 */
public class FragmentLoginEnterUsernameBinding extends LayoutOnlyBinding {
    public FragmentLoginEnterUsernameBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
