/*
 * View binding for a layout with two buttons. The constructor and getRoot delegate their work to
 * LibApplication.dispatch calls keyed by integer selectors.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvatro.threeds.LibApplication;

import androidx.viewbinding.ViewBinding;

public final class ButtonsBinding implements ViewBinding {
    public ConstraintLayout rootView;
    public AppCompatButton secondaryButton;
    public AppCompatButton primaryButton;

    public ButtonsBinding(ConstraintLayout rootView, AppCompatButton secondaryButton, AppCompatButton primaryButton) {
        super();
        // The constructor does not assign the fields itself; it passes each view, with its own
        // selector, to LibApplication.dispatchVoidWith.
        LibApplication.dispatchVoidWith(this, rootView, 49);
        LibApplication.dispatchVoidWith(this, secondaryButton, 119);
        LibApplication.dispatchVoidWith(this, primaryButton, 138);
    }

    @Override
    public View getRoot() {
        // The root comes back from dispatch as an Object and is cast to View, so a result of any
        // other type throws ClassCastException.
        return (View) LibApplication.dispatch(this, 7);
    }
}
