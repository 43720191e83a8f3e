/*
 * Base class of the data binding for the outcome layout, with the same shape as the decision
 * binding. Its fields are the back button, icon, texts, three buttons and a progress bar, all set
 * once in the constructor. inflate goes through the data-binding framework with
 * PsdLayoutIds.transactionOutcome, and the subclass owns setViewModel.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.alviro.creditcard.psd2_spend_auth.PsdLayoutIds;
import uk.co.alviro.creditcard.psd2_spend_auth.SpendAuthViewModel;

/**
 * Views of the spend authorisation outcome layout
 * (fragment_psd2_transaction_verification_outcome). A subclass supplies setViewModel and the
 * rebinding.
 */
public abstract class PSD2TransactionOutcomeBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final ImageView icon;

  public final TextView title;

  public final TextView body;

  public final Button positiveButton;

  public final Button negativeButton;

  public final Button returnButton;

  public final ProgressBar loading;

  /**
   * Stays null until the subclass's setViewModel stores a model here.
   */
  protected SpendAuthViewModel mViewModel;

  protected PSD2TransactionOutcomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backButton, ImageView icon, TextView title, TextView body,
      Button positiveButton, Button negativeButton, Button returnButton, ProgressBar loading) {
    // ViewDataBinding receives the count of observed local fields and tracks that many.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.icon = icon;
    this.title = title;
    this.body = body;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.returnButton = returnButton;
    this.loading = loading;
  }

  public abstract void setViewModel(SpendAuthViewModel viewModel);

  public SpendAuthViewModel getViewModel() {
    return mViewModel;
  }

  public static PSD2TransactionOutcomeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // A binding of any other type for this layout makes the cast throw ClassCastException.
    return (PSD2TransactionOutcomeBinding) ViewDataBinding.inflateInternal(inflater,
        PsdLayoutIds.transactionOutcome, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
