/*
 * Declares typed references to the views of the pay breakdown interstitial layout and to the
 * PayBreakdownInterstitialViewModel they show. The views include header, content and footer
 * sections, nine row texts, a progress bar, and primary and secondary action buttons. The static
 * inflate methods ask the data binding library to inflate that layout and build its concrete
 * binding. That binding passes every view into the constructor and receives the model through
 * setViewModel.
 */
package accountsummary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toolbar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import uk.co.alviro.creditcard.accountsummary.AccountSummaryLayoutIds;
import uk.co.alviro.creditcard.accountsummary.pay_breakdown.PayBreakdownInterstitialViewModel;
import uk.co.alviro.creditcard.core.ui.widgets.ButtonSecondary;
import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary;

public abstract class PayBreakdownInterstitialBinding extends ViewDataBinding {
  public final MaterialTextView amountText;

  /**
   * cardView, contentLayout, footerLayout and headerLayout are the container views. Like every
   * field here they are final and fixed at construction, so adding a view changes the constructor
   * signature.
   */
  public final MaterialCardView cardView;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout footerLayout;

  public final ConstraintLayout headerLayout;

  public final MaterialTextView buttonLabelText;

  public final MaterialTextView dateText;

  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final View divider4;

  public final View divider5;

  public final MaterialTextView logoText;

  public final ImageView logoImage;

  public final MaterialTextView subtitleText;

  public final LinearLayout actionsLayout;

  public final MaterialTextView titleText;

  /**
   * The constructor takes these views as ButtonPrimary and ButtonSecondary, so the layout's
   * buttons must be of those types.
   */
  public final ButtonPrimary primaryButton;

  public final View spacer;

  public final Toolbar toolbar;

  public final ProgressBar progressBar;

  public final ButtonSecondary secondaryButton;

  public final MaterialTextView valueText;

  public final MaterialTextView rowText1;

  public final MaterialTextView rowText2;

  public final MaterialTextView rowText3;

  public final MaterialTextView rowText4;

  public final MaterialTextView rowText5;

  public final MaterialTextView rowText6;

  public final MaterialTextView rowText7;

  public final MaterialTextView rowText8;

  public final MaterialTextView rowText9;

  /**
   * Set through the concrete binding's setViewModel. It is null until then, and it is protected so
   * that binding can read it.
   */
  protected PayBreakdownInterstitialViewModel mViewModel;

  /**
   * Every view argument is stored as-is in the field of the same name, so swapping two arguments
   * of the same type would bind the wrong views without any error.
   */
  protected PayBreakdownInterstitialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView amountText, MaterialCardView cardView,
      ConstraintLayout contentLayout, ConstraintLayout footerLayout, ConstraintLayout headerLayout,
      MaterialTextView buttonLabelText, MaterialTextView dateText,
      View divider1, View divider2, View divider3, View divider4, View divider5,
      MaterialTextView logoText, ImageView logoImage, MaterialTextView subtitleText,
      LinearLayout actionsLayout, MaterialTextView titleText, ButtonPrimary primaryButton,
      View spacer, Toolbar toolbar, ProgressBar progressBar, ButtonSecondary secondaryButton,
      MaterialTextView valueText, MaterialTextView rowText1,
      MaterialTextView rowText2, MaterialTextView rowText3, MaterialTextView rowText4,
      MaterialTextView rowText5, MaterialTextView rowText6, MaterialTextView rowText7,
      MaterialTextView rowText8, MaterialTextView rowText9) {
    // _localFieldCount sizes the base class's table of observable registrations.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.buttonLabelText = buttonLabelText;
    this.dateText = dateText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.logoText = logoText;
    this.logoImage = logoImage;
    this.subtitleText = subtitleText;
    this.actionsLayout = actionsLayout;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.spacer = spacer;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.secondaryButton = secondaryButton;
    this.valueText = valueText;
    this.rowText1 = rowText1;
    this.rowText2 = rowText2;
    this.rowText3 = rowText3;
    this.rowText4 = rowText4;
    this.rowText5 = rowText5;
    this.rowText6 = rowText6;
    this.rowText7 = rowText7;
    this.rowText8 = rowText8;
    this.rowText9 = rowText9;
  }

  /**
   * Declared abstract so each concrete binding decides how a new model marks its views for
   * refresh.
   */
  public abstract void setViewModel(PayBreakdownInterstitialViewModel viewModel);

  public static PayBreakdownInterstitialBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns whatever binding the library creates for the pay_breakdown_interstitial layout, cast
   * to this type. The cast fails if that layout maps to a different binding class.
   */
  public static PayBreakdownInterstitialBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (PayBreakdownInterstitialBinding) ViewDataBinding.inflateInternal(inflater, AccountSummaryLayoutIds.pay_breakdown_interstitial, root, attachToRoot, bindingComponent);
  }
}
