/*
 * Declares typed references to every view of a data-bound interstitial screen, plus a slot for its
 * view model; a concrete subclass supplies the views and does all the binding work. The
 * constructor only stores the views it is handed and passes component, root and the
 * observed-object count to ViewDataBinding, while setViewModel is left for the subclass, which
 * tracks changes and updates the views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import uk.co.alviro.creditcard.core.ui.widgets.ButtonSecondary;
import uk.co.alviro.creditcard.ui.interstitial.AccountInterstitialViewModel;
import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary;

public abstract class AccountInterstitialBinding extends ViewDataBinding {
    public final Button actionButton;
    public final AppCompatImageView closeIcon;
    public final View dividerBottom;
    public final View dividerTop;
    public final TextView footerText;
    public final Barrier barrier;
    public final TextView messageText;
    public final ButtonPrimary primaryButton;
    public final ButtonSecondary secondaryButton;
    public final ScrollView scrollContainer;
    public final TextView titleText;
    /**
     * Read by the subclass on every binding pass and every click; it stays null until setViewModel
     * runs, and while null, clicks do nothing and bound values fall back to null or false.
     */
    protected AccountInterstitialViewModel viewModel;

    /**
     * viewCount is how many observable objects the subclass tracks; the implementation passes 1,
     * for the UI model.
     */
    protected AccountInterstitialBinding(Object component, View root, int viewCount, TextView titleText, AppCompatImageView closeIcon, ScrollView scrollContainer, TextView messageText, ButtonPrimary primaryButton, ButtonSecondary secondaryButton, TextView footerText, Button actionButton, View dividerTop, View dividerBottom, Barrier barrier) {
        super(component, root, viewCount);
        this.titleText = titleText;
        this.closeIcon = closeIcon;
        this.scrollContainer = scrollContainer;
        this.messageText = messageText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.footerText = footerText;
        this.actionButton = actionButton;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.barrier = barrier;
    }

    public abstract void setViewModel(AccountInterstitialViewModel viewModel);
}
