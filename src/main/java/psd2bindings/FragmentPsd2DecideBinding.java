/*
 * Data binding for the transaction decision layout. The constructor finds the views and wires the
 * two buttons, and setViewModel or setVariable marks the binding dirty and asks for a rebind.
 * executeBindings then copies the view model's texts and loading state into the views. The
 * observed LiveData and model report changes through onFieldChange, which marks the binding dirty
 * again so that the next pass refreshes the views.
 */
package psd2bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import bindings.DecideOnTransactionBinding;
import uk.co.alviro.creditcard.R;
import uk.co.alviro.creditcard.core.ui.widgets.cardart.CardArtView;
import uk.co.alviro.creditcard.psd2_spend_auth.SpendAuthViewModel;
import uk.co.alviro.creditcard.psd2_spend_auth.models.PSD2UIModel;

/**
 * Binds the decision screen to SpendAuthViewModel: the transaction texts come from the view
 * model's PSD2UIModel, the spinner follows viewModel.loading, and the two buttons approve or
 * decline.
 */
public class FragmentPsd2DecideBinding extends DecideOnTransactionBinding {
  /**
   * Slot 0 watches the loading LiveData and slot 1 watches the PSD2UIModel; the 2 passed to super
   * is this slot count.
   */
  private static final int FIELD_LOADING = 0;

  private static final int FIELD_MODEL = 1;

  /**
   * Starts true so that the first pass always binds, and is read and written only under
   * synchronized (this).
   */
  private boolean dirty = true;

  public FragmentPsd2DecideBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 2,
        (TextView) root.findViewById(R.id.psd2_decide_title),
        (TextView) root.findViewById(R.id.psd2_please_verify),
        (CardArtView) root.findViewById(R.id.psd2_card_art),
        (TextView) root.findViewById(R.id.psd2_merchant_name),
        (TextView) root.findViewById(R.id.psd2_transaction_amount),
        (TextView) root.findViewById(R.id.psd2_transaction_date),
        (Button) root.findViewById(R.id.psd2_approve_button),
        (Button) root.findViewById(R.id.psd2_decline_button),
        (ProgressBar) root.findViewById(R.id.psd2_decide_loading));
    // Clears the tag the layout put on the root, then setRootTag attaches this binding to the root
    // view.
    root.setTag(null);
    setRootTag(root);
    // The listeners read mViewModel at tap time, so they follow later setViewModel calls and
    // ignore taps while no view model is set.
    approveButton.setOnClickListener(v -> {
      if (mViewModel != null) {
        mViewModel.onApproveTapped();
      }
    });
    declineButton.setOnClickListener(v -> {
      if (mViewModel != null) {
        mViewModel.onDeclineTapped();
      }
    });
    invalidateAll();
  }

  @Override
  public void setViewModel(SpendAuthViewModel viewModel) {
    mViewModel = viewModel;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // variableId is ignored, so any SpendAuthViewModel is accepted. Null or another type returns
    // false, which means only setViewModel(null) clears the view model.
    if (variable instanceof SpendAuthViewModel) {
      setViewModel((SpendAuthViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      dirty = true;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    // Cleared before binding, so a change that arrives during this pass sets the flag again and is
    // not lost.
    synchronized (this) {
      dirty = false;
    }
    SpendAuthViewModel viewModel = mViewModel;
    if (viewModel == null) {
      return;
    }
    // Registering on every pass moves both observers to the current view model's LiveData and
    // model.
    updateLiveDataRegistration(FIELD_LOADING, viewModel.getLoading());
    PSD2UIModel model = viewModel.getPsd2UIController().getPsd2UIModel();
    updateRegistration(FIELD_MODEL, model);

    pleaseVerify.setText(model.getPleaseVerifyTransaction());
    merchantName.setText(model.getPsd2MerchantName());
    transactionAmount.setText(model.getTransactionAmount());
    transactionDate.setText(model.getTransactionDate());

    // A null loading value counts as not loading. While loading is true, both buttons are disabled
    // and take no taps until it ends.
    boolean isLoading = Boolean.TRUE.equals(viewModel.getLoading().getValue());
    loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    approveButton.setEnabled(!isLoading);
    declineButton.setEnabled(!isLoading);
  }
}
