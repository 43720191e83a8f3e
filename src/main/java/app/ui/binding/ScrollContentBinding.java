package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.garvatro.threeds.ui.widgets.BrandingView;
import com.garvatro.threeds.ui.widgets.Footer;

import androidx.viewbinding.ViewBinding;

public final class ScrollContentBinding implements ViewBinding {
    public BrandingView brandingView;
    public NestedScrollView scrollView;
    public FormBinding formView;
    public Footer footer;

    public ScrollContentBinding(NestedScrollView scrollView, ConstraintLayout uiAppBranding, BrandingView branding, FormBinding formContainer, Footer footer) {
        super();
        this.scrollView = scrollView;
        this.brandingView = branding;
        this.formView = formContainer;
        this.footer = footer;
    }

    @Override
    public View getRoot() {
        return scrollView;
    }
}
