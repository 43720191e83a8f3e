/*
 * Holds typed references to the views of the offer-biometrics layout, so callers use fields
 * instead of repeated lookups. The inflate overloads build the view tree from
 * AuthLayoutIds.offerBiometrics and hand it to bind. bind looks up each required child in a fixed
 * order and creates an instance through the private constructor only when all are present. If any
 * lookup fails, bind throws an exception naming the first missing id, so a partly filled binding
 * is never returned. The root ConstraintLayout is what getRoot returns, and it is also stored as
 * layoutFooter.
 */
package app.databinding.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary;
import uk.co.alviro.creditcard.ui.widgets.view.LoadingSpinnerView;
import uk.co.alviro.creditcard.ui.widgets.view.OfferBiometricsView;
import res.AuthLayoutIds;
import resources.ViewIds;
public final class OfferBiometricsBinding implements ViewBinding {
    /**
     * Each public field is assigned once in the constructor from a lookup that bind has already
     * checked is non-null, so code holding a binding can use the fields without null checks.
     */
    public final ImageView imageTop;
    public final TextView textTitle;
    public final ImageView imageSide;

    public final ButtonPrimary buttonPrimary;
    public final ImageView imageBottom;
    public final ConstraintLayout layoutContent;

    public final Group groupContent;
    public final ImageView imageBiometric;
    public final LoadingSpinnerView spinner;

    public final FrameLayout containerFrame;
    public final TextView textMessage;
    public final View viewDivider;

    public final OfferBiometricsView offerView;
    public final ProgressBar progressBar;
    /**
     * Not a separate child: bind fills this with the inflated root view itself, so it is the same
     * object that getRoot returns.
     */
    public final ConstraintLayout layoutFooter;

    public final TextView textFooter;
    public final View viewOverlay;

    /**
     * Kept private and exposed through getRoot, which the ViewBinding interface requires.
     */
    private final ConstraintLayout root;

    /**
     * Private so that instances come only from bind, which has already confirmed that every
     * argument is non-null.
     */
    private OfferBiometricsBinding(
            ConstraintLayout root,
            ImageView imageTop,
            TextView textTitle,
            ImageView imageSide,
            ButtonPrimary buttonPrimary,
            ImageView imageBottom,
            ConstraintLayout layoutContent,
            Group groupContent,
            ImageView imageBiometric,
            LoadingSpinnerView spinner,
            FrameLayout containerFrame,
            TextView textMessage,
            View viewDivider,
            OfferBiometricsView offerView,
            ProgressBar progressBar,
            ConstraintLayout layoutFooter,
            TextView textFooter,
            View viewOverlay
    ) {
        this.root = root;
        this.imageTop = imageTop;
        this.textTitle = textTitle;
        this.imageSide = imageSide;
        this.buttonPrimary = buttonPrimary;
        this.imageBottom = imageBottom;
        this.layoutContent = layoutContent;
        this.groupContent = groupContent;
        this.imageBiometric = imageBiometric;
        this.spinner = spinner;
        this.containerFrame = containerFrame;
        this.textMessage = textMessage;
        this.viewDivider = viewDivider;
        this.offerView = offerView;
        this.progressBar = progressBar;
        this.layoutFooter = layoutFooter;
        this.textFooter = textFooter;
        this.viewOverlay = viewOverlay;
    }

    /**
     * Builds the layout with no parent and leaves it detached; with a null parent LayoutInflater
     * creates no LayoutParams for the root, so whoever adds it later must supply them.
     */
    public static OfferBiometricsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to inflate only so the root gets LayoutParams built from it. Attaching
     * is done separately with addView so that inflate returns the layout's own root for bind
     * rather than the parent. With attach true the parent must be non-null, or addView throws
     * NullPointerException.
     */
    public static OfferBiometricsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(AuthLayoutIds.offerBiometrics, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    /**
     * Each lookup runs only after the previous one found its view, and a binding is returned only
     * when every lookup succeeded. The variable id always holds the id of the most recent lookup,
     * so when the nesting is left early it names exactly the view that was not found. For example,
     * if imageTop and textTitle are found but imageSide is missing, id is ViewIds.offerImageSide
     * when control reaches the throw.
     */
    public static OfferBiometricsBinding bind(View view) {
        int id = ViewIds.offerImageTop;
        // findChildViewById searches below view and returns null when no view carries the id. The
        // result is cast to the declared type, so a view of another type here throws
        // ClassCastException.
        ImageView imageTop = ViewBindings.findChildViewById(view, id);
        if (imageTop != null) {
            id = ViewIds.offerTextTitle;
            TextView textTitle = ViewBindings.findChildViewById(view, id);
            if (textTitle != null) {
                id = ViewIds.offerImageSide;
                ImageView imageSide = ViewBindings.findChildViewById(view, id);
                if (imageSide != null) {
                    id = ViewIds.offerButtonPrimary;
                    ButtonPrimary buttonPrimary = ViewBindings.findChildViewById(view, id);
                    if (buttonPrimary != null) {
                        id = ViewIds.offerImageBottom;
                        ImageView imageBottom = ViewBindings.findChildViewById(view, id);
                        if (imageBottom != null) {
                            id = ViewIds.offerLayoutContent;
                            ConstraintLayout layoutContent = ViewBindings.findChildViewById(view, id);
                            if (layoutContent != null) {
                                id = ViewIds.offerGroupContent;
                                Group groupContent = ViewBindings.findChildViewById(view, id);
                                if (groupContent != null) {
                                    id = ViewIds.offerImageBiometric;
                                    ImageView imageBiometric = ViewBindings.findChildViewById(view, id);
                                    if (imageBiometric != null) {
                                        id = ViewIds.loadingSpinner;
                                        LoadingSpinnerView spinner = ViewBindings.findChildViewById(view, id);
                                        if (spinner != null) {
                                            id = ViewIds.offerContainerFrame;
                                            FrameLayout containerFrame = ViewBindings.findChildViewById(view, id);
                                            if (containerFrame != null) {
                                                id = ViewIds.offerTextMessage;
                                                TextView textMessage = ViewBindings.findChildViewById(view, id);
                                                if (textMessage != null) {
                                                    id = ViewIds.offerViewDivider;
                                                    View viewDivider = ViewBindings.findChildViewById(view, id);
                                                    if (viewDivider != null) {
                                                        id = ViewIds.offerBiometrics;
                                                        OfferBiometricsView offerView = ViewBindings.findChildViewById(view, id);
                                                        if (offerView != null) {
                                                            id = ViewIds.offerProgressBar;
                                                            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                                                            if (progressBar != null) {
                                                                // The root itself is cast rather than looked up, so
                                                                // a root that is not a ConstraintLayout throws
                                                                // ClassCastException here, before the remaining
                                                                // lookups run.
                                                                ConstraintLayout layoutFooter = (ConstraintLayout) view;
                                                                id = ViewIds.offerTextFooter;
                                                                TextView textFooter = ViewBindings.findChildViewById(view, id);
                                                                if (textFooter != null) {
                                                                    id = ViewIds.offerViewOverlay;
                                                                    View viewOverlay = ViewBindings.findChildViewById(view, id);
                                                                    if (viewOverlay != null) {
                                                                        // layoutFooter is passed twice: once as the root
                                                                        // behind getRoot and once as the public layoutFooter
                                                                        // field.
                                                                        return new OfferBiometricsBinding(
                                                                                layoutFooter,
                                                                                imageTop,
                                                                                textTitle,
                                                                                imageSide,
                                                                                buttonPrimary,
                                                                                imageBottom,
                                                                                layoutContent,
                                                                                groupContent,
                                                                                imageBiometric,
                                                                                spinner,
                                                                                containerFrame,
                                                                                textMessage,
                                                                                viewDivider,
                                                                                offerView,
                                                                                progressBar,
                                                                                layoutFooter,
                                                                                textFooter,
                                                                                viewOverlay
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
        }

        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        String missing = view.getResources().getResourceName(id);
        // A layout that lacks a required view therefore fails at bind time rather than at a later
        // field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    /**
     * Returns the same ConstraintLayout object as layoutFooter.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
