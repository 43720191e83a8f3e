/*
 * Wraps a constraint-layout row holding an icon, a title, a subtitle and three buttons, and gives
 * typed access to each child. inflate builds the view from a layout id and hands it to bind. bind
 * looks every child up by id and fails with an exception naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.StringIds;
import resources.ViewIds;

public final class ButtonRowBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final MaterialButton actionButton;
    public final ImageView icon;
    public final MaterialTextView title;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final MaterialTextView subtitle;

    private ButtonRowBinding(final ConstraintLayout root, final MaterialButton actionButton, final ImageView icon, final MaterialTextView title, final MaterialButton primaryButton, final MaterialButton secondaryButton, final MaterialTextView subtitle) {
        this.root = root;
        this.actionButton = actionButton;
        this.icon = icon;
        this.title = title;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.subtitle = subtitle;
    }

    /**
     * Lookups run in field order and stop at the first miss; id always holds the id last tried,
     * which the exception then names. The root view is cast to ConstraintLayout only once all six
     * children are found, so a root of another type throws ClassCastException.
     */
    public static ButtonRowBinding bind(final View view) {
        int id = ViewIds.action_button;
        final MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (materialButton != null) {
            id = ViewIds.icon;
            final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = ViewIds.title;
                final MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                if (materialTextView != null) {
                    id = ViewIds.primary_button;
                    final MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, id);
                    if (materialButton2 != null) {
                        id = ViewIds.secondary_button;
                        final MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(view, id);
                        if (materialButton3 != null) {
                            id = ViewIds.subtitle;
                            final MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                            if (materialTextView2 != null) {
                                return new ButtonRowBinding((ConstraintLayout) view, materialButton, imageView, materialTextView, materialButton2, materialButton3, materialTextView2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a child is missing; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ButtonRowBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflates with the parent so layout parameters come from it, but does not attach, then
        // adds the view manually when asked. viewGroup must be non-null whenever attachToParent is
        // true.
        final View inflate = layoutInflater.inflate(StringIds.stringIdO, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional attach, so a layout with a missing child still throws even
        // though the view has already been added to viewGroup.
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
