/*
 * Exposes each view of the cashback interstitial layout as a final field, so callers reach them
 * without lookups, and keeps the view model the layout is bound to. The static inflate builds the
 * layout through the data binding library, which creates the concrete subclass and passes the
 * views to the constructor. The caller then supplies a view model through setViewModel, and
 * getViewModel reads back whatever is held in mViewModel.
 */
package accountsummary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toolbar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import uk.co.alviro.creditcard.accountsummary.AccountSummaryLayoutIds;
import uk.co.alviro.creditcard.accountsummary.cashback.CashbackInterstitialViewModel;

/**
 * Holds the views of the cashback interstitial layout. A subclass supplies setViewModel and the
 * rebinding logic.
 */
public abstract class CashbackInterstitialBinding extends ViewDataBinding {
  public final MaterialTextView headerText;

  public final Toolbar cuiToolbar;

  public final MaterialTextView laViewYourCashbackStatement;

  public final ImageView logoImage;

  public final ConstraintLayout rootLayout;

  public final View readMore;

  public final View divider2;

  public final View divider3;

  public final MaterialTextView carriedOverLabel;

  public final MaterialTextView carriedOverText;

  public final MaterialTextView earnedLabel;

  public final MaterialTextView earnedText;

  public final MaterialTextView totalCashbackLabel;

  public final MaterialTextView totalCashbackText;

  /**
   * Nothing here assigns it; a subclass's setViewModel fills it, so getViewModel returns null
   * until then.
   */
  protected CashbackInterstitialViewModel mViewModel;

  /**
   * The views arrive already found by the data binding library, and _bindingComponent, _root and
   * _localFieldCount go to ViewDataBinding unchanged; each view is stored once, so the fields
   * never change after construction.
   */
  protected CashbackInterstitialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView headerText, Toolbar cuiToolbar, MaterialTextView laViewYourCashbackStatement,
      ImageView logoImage, ConstraintLayout rootLayout, View readMore, View divider2, View divider3,
      MaterialTextView carriedOverLabel, MaterialTextView carriedOverText, MaterialTextView earnedLabel,
      MaterialTextView earnedText, MaterialTextView totalCashbackLabel, MaterialTextView totalCashbackText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.cuiToolbar = cuiToolbar;
    this.laViewYourCashbackStatement = laViewYourCashbackStatement;
    this.logoImage = logoImage;
    this.rootLayout = rootLayout;
    this.readMore = readMore;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.carriedOverLabel = carriedOverLabel;
    this.carriedOverText = carriedOverText;
    this.earnedLabel = earnedLabel;
    this.earnedText = earnedText;
    this.totalCashbackLabel = totalCashbackLabel;
    this.totalCashbackText = totalCashbackText;
  }

  public abstract void setViewModel(CashbackInterstitialViewModel viewModel);

  public CashbackInterstitialViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root, and root otherwise only supplies
   * layout parameters; the cast holds only if the layout's binding class extends this one, and
   * ClassCastException follows otherwise.
   */
  public static CashbackInterstitialBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (CashbackInterstitialBinding) ViewDataBinding.inflateInternal(inflater,
        AccountSummaryLayoutIds.cashback_interstitial, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
