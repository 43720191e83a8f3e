/*
 * Data binding for the verification outcome layout. The constructor wires four buttons to view
 * model calls, and setViewModel or setVariable marks the binding dirty and asks for a rebind.
 * executeBindings copies the current PSD2UIModel into the title, body, icon, the positive button's
 * text and every button's visibility. Changes to the observed loading LiveData or to the model
 * come back through onFieldChange and trigger another pass.
 */
package psd2bindings;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import bindings.PSD2TransactionOutcomeBinding;
import uk.co.alviro.creditcard.R;
import uk.co.alviro.creditcard.psd2_spend_auth.SpendAuthViewModel;
import uk.co.alviro.creditcard.psd2_spend_auth.models.PSD2UIModel;

/**
 * Binds the outcome screen to the PSD2UIModel that PSD2UIController fills for each outcome: icon,
 * title, body, which buttons show and the positive button's text. The spinner follows
 * viewModel.loading.
 */
public class FragmentPsd2TransactionVerificationOutcomeBinding extends PSD2TransactionOutcomeBinding {
  /**
   * Slot ids for the loading LiveData and the model; the 2 given to super is their count.
   */
  private static final int FIELD_LOADING = 0;

  private static final int FIELD_MODEL = 1;

  /**
   * Guarded by synchronized (this), and true at the start so that the first pass runs.
   */
  private boolean dirty = true;

  public FragmentPsd2TransactionVerificationOutcomeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 2,
        (ImageButton) root.findViewById(R.id.psd2_outcome_back_button),
        (ImageView) root.findViewById(R.id.psd2_outcome_icon),
        (TextView) root.findViewById(R.id.psd2_outcome_title),
        (TextView) root.findViewById(R.id.psd2_outcome_body),
        (Button) root.findViewById(R.id.psd2_outcome_positive_button),
        (Button) root.findViewById(R.id.psd2_outcome_negative_button),
        (Button) root.findViewById(R.id.psd2_outcome_return_button),
        (ProgressBar) root.findViewById(R.id.psd2_outcome_loading));
    root.setTag(null);
    setRootTag(root);
    // The positive and return buttons both call onOutcomeActionTapped, and the model's flags
    // decide which of them shows. Every listener drops taps while no view model is set.
    positiveButton.setOnClickListener(v -> {
      if (mViewModel != null) {
        mViewModel.onOutcomeActionTapped();
      }
    });
    negativeButton.setOnClickListener(v -> {
      if (mViewModel != null) {
        mViewModel.onWasNotMeTapped();
      }
    });
    returnButton.setOnClickListener(v -> {
      if (mViewModel != null) {
        mViewModel.onOutcomeActionTapped();
      }
    });
    backButton.setOnClickListener(v -> {
      if (mViewModel != null) {
        mViewModel.onBack();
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
    // Accepts any SpendAuthViewModel whatever the id. Null is not an instance, so it returns false
    // and the current view model stays in place.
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
    // Cleared first, so a change during this pass marks the binding dirty again.
    synchronized (this) {
      dirty = false;
    }
    SpendAuthViewModel viewModel = mViewModel;
    if (viewModel == null) {
      return;
    }
    updateLiveDataRegistration(FIELD_LOADING, viewModel.getLoading());
    PSD2UIModel model = viewModel.getPsd2UIController().getPsd2UIModel();
    updateRegistration(FIELD_MODEL, model);
    // The root view's context resolves the button string ids below.
    Context context = getRoot().getContext();

    // A title id of 0 leaves the title's previous text in place instead of trying to resolve that
    // id.
    if (model.getTitleText() != 0) {
      title.setText(model.getTitleText());
    }
    body.setText(model.getBodyText());
    icon.setImageDrawable(model.getIconResId());
    // Both ids must name string resources, because getString throws Resources.NotFoundException
    // for an unknown id.
    positiveButton.setText(context.getString(model.getPositiveButtonTextResId()));
    positiveButton.setContentDescription(context.getString(model.getPositiveButtonTextContentDescriptionResId()));
    positiveButton.setVisibility(model.getShowPositiveButton() ? View.VISIBLE : View.GONE);
    negativeButton.setVisibility(model.getShowNegativeButton() ? View.VISIBLE : View.GONE);
    returnButton.setVisibility(model.getShowReturnButton() ? View.VISIBLE : View.GONE);
    // INVISIBLE, unlike the GONE used for the other buttons, keeps the back button's space so that
    // the views around it do not move.
    backButton.setVisibility(model.getShowBackButton() ? View.VISIBLE : View.INVISIBLE);

    // Only the spinner follows loading here, and the buttons stay enabled; a null value counts as
    // not loading.
    boolean isLoading = Boolean.TRUE.equals(viewModel.getLoading().getValue());
    loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
  }
}
