/*
 * Declares the data-binding class for the passcode screen. It holds public references to the
 * screen's views and a protected PasscodeViewModel, while PasscodeScreenBindingImpl supplies
 * setViewModel and the binding logic. The static inflate methods create the layout through
 * ViewDataBinding's inflation path, which returns the binding registered for
 * AuthLayoutIds.passcodeScreen.
 */
package app.databinding.login;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import uk.co.alviro.creditcard.feature_authentication.passcode.PasscodeViewModel;
import uk.co.alviro.creditcard.ui.widgets.view.LoadingSpinnerView;
import uk.co.alviro.creditcard.ui.widgets.view.OfferBiometricsView;
import uk.co.alviro.creditcard.ui.widgets.view.PasscodeEntryView;
import res.AuthLayoutIds;

public abstract class PasscodeScreenBinding extends ViewDataBinding {
    public final ImageView leftIcon;
    public final AppCompatTextView title;
    public final ImageView rightIcon;

    public final MaterialButton primaryButton;
    public final Guideline guideline;
    public final MaterialTextView subtitle;

    public final LoadingSpinnerView loadingSpinner;
    public final MaterialTextView message;
    public final PasscodeEntryView passcodeEntry;

    public final OfferBiometricsView offerBiometrics;
    public final FrameLayout container;

    /**
     * Distinct from the View passed as root to the super constructor: this field takes the
     * layoutRoot argument.
     */
    public final ConstraintLayout root;

    /**
     * Set by the subclass's setViewModel and read when bindings execute; it stays null until a
     * model is set.
     */
    protected PasscodeViewModel viewModel;

    /**
     * localFieldCount tells ViewDataBinding how many observable fields the binding tracks;
     * component is passed through to the base class unchanged.
     */
    protected PasscodeScreenBinding(
            Object component,
            View root,
            int localFieldCount,
            ImageView leftIcon,
            AppCompatTextView title,
            ImageView rightIcon,
            MaterialButton primaryButton,
            Guideline guideline,
            MaterialTextView subtitle,
            LoadingSpinnerView loadingSpinner,
            MaterialTextView message,
            PasscodeEntryView passcodeEntry,
            OfferBiometricsView offerBiometrics,
            FrameLayout container,
            ConstraintLayout layoutRoot
    ) {
        super(component, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.title = title;
        this.rightIcon = rightIcon;
        this.primaryButton = primaryButton;
        this.guideline = guideline;
        this.subtitle = subtitle;
        this.loadingSpinner = loadingSpinner;
        this.message = message;
        this.passcodeEntry = passcodeEntry;
        this.offerBiometrics = offerBiometrics;
        this.container = container;
        this.root = layoutRoot;
    }

    public static PasscodeScreenBinding inflate(LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil, which is null unless one has been set.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PasscodeScreenBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the returned binding's root gets no
        // LayoutParams from a parent.
        return inflateInternal(inflater, AuthLayoutIds.passcodeScreen, null, false, component);
    }

    /**
     * Implementations store the model and schedule a rebind so the views reflect it.
     */
    public abstract void setViewModel(PasscodeViewModel viewModel);
}
