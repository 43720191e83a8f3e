/*
 * Gives typed access to the six child views of the primary-button layout. inflate creates the tree
 * from AuthLayoutIds.primaryButtonLayout and passes it to bind. bind resolves each child in order
 * and builds the binding through the private constructor only when every lookup succeeds;
 * otherwise it throws an exception carrying the missing view's resource name.
 */
package app.databinding.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary;
import res.AuthLayoutIds;
import resources.ViewIds;
public final class PrimaryButtonLayoutBinding implements ViewBinding {
    public final ImageView imageTop;
    public final ButtonPrimary primaryButton;
    public final TextView textLabel;

    public final View dividerView;
    public final ImageView imageBottom;
    public final TextView textFooter;

    /**
     * Private backing for getRoot; bind fills it by casting the inflated root to ConstraintLayout.
     */
    private final ConstraintLayout root;

    private PrimaryButtonLayoutBinding(
            ConstraintLayout root, ImageView imageTop, ButtonPrimary primaryButton,
            TextView textLabel,
            View dividerView, ImageView imageBottom,
            TextView textFooter
    ) {
        this.root = root;
        this.imageTop = imageTop;
        this.primaryButton = primaryButton;
        this.textLabel = textLabel;
        this.dividerView = dividerView;
        this.imageBottom = imageBottom;
        this.textFooter = textFooter;
    }

    /**
     * Creates the layout with no parent and leaves it detached, so the root gets no LayoutParams
     * until it is added somewhere.
     */
    public static PrimaryButtonLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false so that the inflated root, not parent, reaches bind. Passing
     * attach true calls addView on parent, which must then be non-null.
     */
    public static PrimaryButtonLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(AuthLayoutIds.primaryButtonLayout, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    /**
     * id is set just before each lookup, so a null result leaves it naming the missing view; for
     * example, if the divider is absent, id is ViewIds.primaryLayoutDivider at the throw.
     */
    public static PrimaryButtonLayoutBinding bind(View view) {
        int id = ViewIds.primaryLayoutImageTop;
        ImageView imageTop = ViewBindings.findChildViewById(view, id);
        if (imageTop != null) {
            id = ViewIds.primaryLayoutButton;
            ButtonPrimary primaryButton = ViewBindings.findChildViewById(view, id);
            if (primaryButton != null) {
                id = ViewIds.primaryLayoutTextLabel;
                TextView textLabel = ViewBindings.findChildViewById(view, id);
                if (textLabel != null) {
                    id = ViewIds.primaryLayoutDivider;
                    View dividerView = ViewBindings.findChildViewById(view, id);
                    if (dividerView != null) {
                        id = ViewIds.primaryLayoutImageBottom;
                        ImageView imageBottom = ViewBindings.findChildViewById(view, id);
                        if (imageBottom != null) {
                            id = ViewIds.primaryLayoutTextFooter;
                            TextView textFooter = ViewBindings.findChildViewById(view, id);
                            if (textFooter != null) {
                                // The root is cast only after all six lookups pass; a root of a
                                // different type throws ClassCastException.
                                return new PrimaryButtonLayoutBinding(
                                        (ConstraintLayout) view, imageTop, primaryButton, textLabel,
                                        dividerView, imageBottom, textFooter
                                );
                            }
                        }
                    }
                }
            }
        }

        // getResourceName converts the numeric id into a readable name for the exception message.
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
