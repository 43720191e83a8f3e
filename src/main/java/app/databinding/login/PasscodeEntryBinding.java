/*
 * Gives typed access to the views of the passcode-entry layout. inflate creates the view tree from
 * AuthLayoutIds.passcodeEntry and passes it to bind. bind resolves fifteen child views one after
 * another and only then calls the private constructor. The first missing view stops the chain and
 * is reported by name in a thrown exception. The root ConstraintLayout serves both as the value of
 * getRoot and as the public contentLayout field.
 */
package app.databinding.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.alviro.creditcard.feature_authentication.view.PasscodeEntryLinearLayoutView;
import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary;
import res.AuthLayoutIds;
import resources.ViewIds;
public final class PasscodeEntryBinding implements ViewBinding {
    /**
     * Every public field is final and set from a lookup that bind has confirmed is non-null, so
     * callers may use the fields without null checks.
     */
    public final TextView textTitle;
    public final ImageView imageIcon;
    public final ButtonPrimary primaryButton;

    public final TextView textSubtitle;
    public final ImageView imageLeft;
    public final ImageView imageRight;

    public final PasscodeEntryLinearLayoutView entryView;
    public final LinearLayout linearContainer;
    public final ProgressBar progressOne;

    public final ProgressBar progressTwo;
    /**
     * Not looked up as a child: bind casts the root view itself into this field, so it is the same
     * object that getRoot returns.
     */
    public final ConstraintLayout contentLayout;
    public final TextView textOne;

    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final View dividerView;

    /**
     * Private backing for getRoot; holds the same reference as contentLayout.
     */
    private final ConstraintLayout root;

    /**
     * Only bind calls this, and only after all lookups succeeded, so no argument is null.
     */
    private PasscodeEntryBinding(
            ConstraintLayout root,
            TextView textTitle,
            ImageView imageIcon,
            ButtonPrimary primaryButton,
            TextView textSubtitle,
            ImageView imageLeft,
            ImageView imageRight,
            PasscodeEntryLinearLayoutView entryView,
            LinearLayout linearContainer,
            ProgressBar progressOne,
            ProgressBar progressTwo,
            ConstraintLayout contentLayout,
            TextView textOne,
            TextView textTwo,
            TextView textThree,
            TextView textFour,
            View dividerView
    ) {
        this.root = root;
        this.textTitle = textTitle;
        this.imageIcon = imageIcon;
        this.primaryButton = primaryButton;
        this.textSubtitle = textSubtitle;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.entryView = entryView;
        this.linearContainer = linearContainer;
        this.progressOne = progressOne;
        this.progressTwo = progressTwo;
        this.contentLayout = contentLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.dividerView = dividerView;
    }

    /**
     * Builds the layout with no parent and without attaching it; with a null parent LayoutInflater
     * creates no LayoutParams for the root, so whoever adds it later must supply them.
     */
    public static PasscodeEntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes attachToRoot false, so the call returns the layout's own root for
     * bind. When attach is true, that root is then added to parent, which must be non-null or
     * addView throws NullPointerException.
     */
    public static PasscodeEntryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(AuthLayoutIds.passcodeEntry, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    /**
     * Each lookup runs only after the previous one found its view, and id is overwritten just
     * before each lookup, so at the throw it holds the id of the missing view. Example: if
     * entryTextTitle through entryImageRight are all found but entryView is absent, id equals
     * ViewIds.entryView and the message names that resource.
     */
    public static PasscodeEntryBinding bind(View view) {
        int id = ViewIds.entryTextTitle;
        // findChildViewById searches below view and returns null when nothing carries the id. The
        // found view is cast to the declared type, so a type mismatch throws ClassCastException.
        TextView textTitle = ViewBindings.findChildViewById(view, id);
        if (textTitle != null) {
            id = ViewIds.entryImageIcon;
            ImageView imageIcon = ViewBindings.findChildViewById(view, id);
            if (imageIcon != null) {
                id = ViewIds.entryPrimaryButton;
                ButtonPrimary primaryButton = ViewBindings.findChildViewById(view, id);
                if (primaryButton != null) {
                    id = ViewIds.entryTextSubtitle;
                    TextView textSubtitle = ViewBindings.findChildViewById(view, id);
                    if (textSubtitle != null) {
                        id = ViewIds.entryImageLeft;
                        ImageView imageLeft = ViewBindings.findChildViewById(view, id);
                        if (imageLeft != null) {
                            id = ViewIds.entryImageRight;
                            ImageView imageRight = ViewBindings.findChildViewById(view, id);
                            if (imageRight != null) {
                                id = ViewIds.entryView;
                                PasscodeEntryLinearLayoutView entryView = ViewBindings.findChildViewById(view, id);
                                if (entryView != null) {
                                    id = ViewIds.entryLinearContainer;
                                    LinearLayout linearContainer = ViewBindings.findChildViewById(view, id);
                                    if (linearContainer != null) {
                                        id = ViewIds.entryProgressOne;
                                        ProgressBar progressOne = ViewBindings.findChildViewById(view, id);
                                        if (progressOne != null) {
                                            id = ViewIds.entryProgressTwo;
                                            ProgressBar progressTwo = ViewBindings.findChildViewById(view, id);
                                            if (progressTwo != null) {
                                                // The root is cast rather than searched for. A root
                                                // that is not a ConstraintLayout throws
                                                // ClassCastException here, after the first ten
                                                // lookups and before the four text views are
                                                // checked.
                                                ConstraintLayout contentLayout = (ConstraintLayout) view;
                                                id = ViewIds.entryTextOne;
                                                TextView textOne = ViewBindings.findChildViewById(view, id);
                                                if (textOne != null) {
                                                    id = ViewIds.entryTextTwo;
                                                    TextView textTwo = ViewBindings.findChildViewById(view, id);
                                                    if (textTwo != null) {
                                                        id = ViewIds.entryTextThree;
                                                        TextView textThree = ViewBindings.findChildViewById(view, id);
                                                        if (textThree != null) {
                                                            id = ViewIds.entryTextFour;
                                                            TextView textFour = ViewBindings.findChildViewById(view, id);
                                                            if (textFour != null) {
                                                                id = ViewIds.entryDividerView;
                                                                View dividerView = ViewBindings.findChildViewById(view, id);
                                                                if (dividerView != null) {
                                                                    // contentLayout appears twice: as the root argument
                                                                    // and as the contentLayout field.
                                                                    return new PasscodeEntryBinding(
                                                                            contentLayout,
                                                                            textTitle,
                                                                            imageIcon,
                                                                            primaryButton,
                                                                            textSubtitle,
                                                                            imageLeft,
                                                                            imageRight,
                                                                            entryView,
                                                                            linearContainer,
                                                                            progressOne,
                                                                            progressTwo,
                                                                            contentLayout,
                                                                            textOne,
                                                                            textTwo,
                                                                            textThree,
                                                                            textFour,
                                                                            dividerView
                                                                    );
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs only when a lookup returned null; getResourceName converts the numeric id into a
        // readable resource name for the message.
        String missing = view.getResources().getResourceName(id);
        // Throwing at bind time means no half-filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    /**
     * Returns the root, which is the same object as contentLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
