/*
 * View binding for scrollable challenge content that holds a branding view, a nested FormBinding
 * and a footer. The constructor passes four of its arguments to LibApplication.dispatchVoidWith
 * with integer selectors, and getRoot reads the root back through dispatch.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.garvatro.threeds.LibApplication;
import com.garvatro.threeds.ui.widgets.BrandingView;
import com.garvatro.threeds.ui.widgets.Footer;

import androidx.viewbinding.ViewBinding;

public final class ScrollContentBinding implements ViewBinding {
    public BrandingView brandingView;
    public NestedScrollView scrollView;
    /**
     * This field holds a nested binding, not a view, so the form's own views are reached through
     * its fields.
     */
    public FormBinding formView;
    public Footer footer;

    public ScrollContentBinding(NestedScrollView scrollView, ConstraintLayout uiAppBranding, BrandingView branding, FormBinding formContainer, Footer footer) {
        super();
        // Each forwarded argument has its own selector, so the order of these calls matches each
        // argument with its code.
        LibApplication.dispatchVoidWith(this, scrollView, 98);
        LibApplication.dispatchVoidWith(this, branding, 33);
        LibApplication.dispatchVoidWith(this, formContainer, 61);
        LibApplication.dispatchVoidWith(this, footer, 132);
    }

    @Override
    public View getRoot() {
        // The result is cast to View.
        return (View) LibApplication.dispatch(this, 126);
    }
}
