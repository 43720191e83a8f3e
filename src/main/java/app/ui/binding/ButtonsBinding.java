package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;


import androidx.viewbinding.ViewBinding;

public final class ButtonsBinding implements ViewBinding {
    public ConstraintLayout rootView;
    public AppCompatButton secondaryButton;
    public AppCompatButton primaryButton;

    public ButtonsBinding(ConstraintLayout rootView, AppCompatButton primaryButton, AppCompatButton secondaryButton) {
        super();
        this.rootView = rootView;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
