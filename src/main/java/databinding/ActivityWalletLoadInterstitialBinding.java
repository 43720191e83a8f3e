/*
 * Binds the wallet prompt screen: inflate builds activity_wallet_load_interstitial, and bind
 * checks eight required views one by one, stopping at the first absent one. The included wallet
 * button comes back as a plain View and is wrapped by GpayButtonBinding.bind, so callers reach its
 * root through addToGpayButton. The id variable always holds the last id looked up, which lets the
 * failure path name the missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

/**
 * View binding for the wallet prompt after sign-in (res/layout/activity_wallet_load_interstitial.xml).
 */
public final class ActivityWalletLoadInterstitialBinding implements ViewBinding {
  /**
   * Stored privately and exposed through getRoot, which narrows the type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout addCardLayout;

  /**
   * A nested binding rather than a view; its getRoot is the included button layout's FrameLayout.
   */
  @NonNull
  public final GpayButtonBinding addToGpayButton;

  @NonNull
  public final ProgressBar wlInterstitialGpaySpinner;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final LinearLayout addedCardLayout;

  @NonNull
  public final Button doneButton;

  private ActivityWalletLoadInterstitialBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull LinearLayout addCardLayout, @NonNull GpayButtonBinding addToGpayButton,
      @NonNull ProgressBar wlInterstitialGpaySpinner, @NonNull Button skipButton,
      @NonNull LinearLayout addedCardLayout, @NonNull Button doneButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.addCardLayout = addCardLayout;
    this.addToGpayButton = addToGpayButton;
    this.wlInterstitialGpaySpinner = wlInterstitialGpaySpinner;
    this.skipButton = skipButton;
    this.addedCardLayout = addedCardLayout;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletLoadInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletLoadInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root only on request; attachToParent true needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_wallet_load_interstitial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletLoadInterstitialBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup, so when a lookup returns null, id still names that
    // view.
    int id = R.id.title_text;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText != null) {
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText != null) {
        id = R.id.add_card_layout;
        LinearLayout addCardLayout = ViewBindings.findChildViewById(rootView, id);
        if (addCardLayout != null) {
          id = R.id.add_to_gpay_button;
          // Found as a plain View because GpayButtonBinding.bind, not this method, checks its type
          // by casting it to FrameLayout.
          View addToGpayButton = ViewBindings.findChildViewById(rootView, id);
          if (addToGpayButton != null) {
            id = R.id.wl_interstitial_gpay_spinner;
            ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner != null) {
              id = R.id.skip_button;
              Button skipButton = ViewBindings.findChildViewById(rootView, id);
              if (skipButton != null) {
                id = R.id.added_card_layout;
                LinearLayout addedCardLayout = ViewBindings.findChildViewById(rootView, id);
                if (addedCardLayout != null) {
                  id = R.id.done_button;
                  Button doneButton = ViewBindings.findChildViewById(rootView, id);
                  if (doneButton != null) {
                    // Reached only when all eight lookups succeed; the root cast throws
                    // ClassCastException if the layout root is not a LinearLayout.
                    return new ActivityWalletLoadInterstitialBinding((LinearLayout) rootView,
                        titleText, subtitleText, addCardLayout, GpayButtonBinding.bind(addToGpayButton),
                        spinner, skipButton, addedCardLayout, doneButton);
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if skip_button is absent, id is R.id.skip_button here, and getResourceName
    // gives its package:id/skip_button form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
