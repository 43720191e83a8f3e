/*
 * View binding for a layout whose root is a ConstraintLayout holding a ComposeView and a
 * FrameLayout. inflate creates the layout without attaching it, optionally adds it to the parent,
 * then hands the root to bind. bind looks up both children by ID and throws a NullPointerException
 * naming the first one it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import translation.ComposeViewIds;
import translation.LayoutResIds;

public final class ComposeLayoutBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ComposeView composeView;

    public final FrameLayout frameLayout;

    private ComposeLayoutBinding(ConstraintLayout rootView,
                                 ComposeView composeView,
                                 FrameLayout frameLayout) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.frameLayout = frameLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ComposeLayoutBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent,
                                               boolean attachToParent) {
        // Inflating with attach set to false returns the layout root itself rather than the
        // parent, which bind needs; attaching is done separately below, and parent must be
        // non-null when attachToParent is true.
        final View root = inflater.inflate(LayoutResIds.COMPOSE_LAYOUT, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComposeLayoutBinding bind(View rootView) {
        int id = ComposeViewIds.COMPOSE_VIEW;

        final ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
        if (composeView != null) {
            id = ComposeViewIds.FRAME_LAYOUT;

            final FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout != null) {
                // rootView is cast to ConstraintLayout without a check, so a root of another type
                // throws ClassCastException here.
                return new ComposeLayoutBinding((ConstraintLayout) rootView, composeView, frameLayout);
            }
        }
        // id still holds the ID of whichever lookup failed, so the message names that view's
        // resource.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
