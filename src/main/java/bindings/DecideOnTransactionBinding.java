/*
 * Base class of the data binding for the decision layout. The constructor stores each view as a
 * public final field. The static inflate asks the data-binding framework to inflate
 * PsdLayoutIds.decide and casts the result to this type. The concrete subclass implements
 * setViewModel, and getViewModel returns whatever sits in mViewModel.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.alviro.creditcard.core.ui.widgets.cardart.CardArtView;
import uk.co.alviro.creditcard.psd2_spend_auth.PsdLayoutIds;
import uk.co.alviro.creditcard.psd2_spend_auth.SpendAuthViewModel;

/**
 * Views of the spend authorisation decision layout (fragment_psd2_decide). A subclass supplies
 * setViewModel and the rebinding.
 */
public abstract class DecideOnTransactionBinding extends ViewDataBinding {
  public final TextView title;

  public final TextView pleaseVerify;

  public final CardArtView cardArt;

  public final TextView merchantName;

  public final TextView transactionAmount;

  public final TextView transactionDate;

  public final Button approveButton;

  public final Button declineButton;

  public final ProgressBar loading;

  /**
   * Null until a subclass stores a model in it; getViewModel returns it as is.
   */
  protected SpendAuthViewModel mViewModel;

  protected DecideOnTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView pleaseVerify, CardArtView cardArt, TextView merchantName,
      TextView transactionAmount, TextView transactionDate, Button approveButton,
      Button declineButton, ProgressBar loading) {
    // Hands the binding component, the root and the count of observed local fields to
    // ViewDataBinding, which tracks them.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.pleaseVerify = pleaseVerify;
    this.cardArt = cardArt;
    this.merchantName = merchantName;
    this.transactionAmount = transactionAmount;
    this.transactionDate = transactionDate;
    this.approveButton = approveButton;
    this.declineButton = declineButton;
    this.loading = loading;
  }

  public abstract void setViewModel(SpendAuthViewModel viewModel);

  public SpendAuthViewModel getViewModel() {
    return mViewModel;
  }

  public static DecideOnTransactionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The cast holds only if the layout's binding is this type or a subclass; otherwise it throws
    // ClassCastException. When attachToRoot is true, the inflated view is added to root.
    return (DecideOnTransactionBinding) ViewDataBinding.inflateInternal(inflater,
        PsdLayoutIds.decide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
