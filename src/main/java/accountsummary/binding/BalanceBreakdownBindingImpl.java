/*
 * Keeps the balance breakdown views in step with a BalanceBreakdownViewModel and its observable
 * BalanceBreakdownUIModel. setViewModel and property callbacks from the registered UI model mark
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the same lock, rereads only the UI model getters whose bits are set, and pushes the values
 * to the matching views. Several changes made before the next pass are therefore applied together.
 */
package accountsummary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;

import app.ui.views.ViewExtensions;

import uk.co.alviro.creditcard.accountsummary.BR;
import uk.co.alviro.creditcard.accountsummary.AccountSummaryIds;
import uk.co.alviro.creditcard.accountsummary.balance_breakdown.BalanceBreakdownViewModel;
import uk.co.alviro.creditcard.accountsummary.model.BalanceBreakdownUIModel;

public class BalanceBreakdownBindingImpl extends BalanceBreakdownBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  /**
   * Starts with all bits set, so a binding that has been created but not yet invalidated still
   * counts as pending. Bit 8 alone is what invalidateAll uses to force a full refresh.
   */
  private long mDirtyFlags = -1L;
  /* flag mapping
      flag 0 (0x1L): viewModel.uiModel
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): viewModel.uiModel.currentBalance
      flag 3 (0x8L): viewModel.uiModel.pendingTransactions
      flag 4 (0x10L): viewModel.uiModel.pendingPayments
      flag 5 (0x20L): viewModel.uiModel.totalBalance
      flag 6 (0x40L): viewModel.uiModel.showError
      flag 7 (0x80L): viewModel.uiModel.errorTextId
      flag 8 (0x100L): null
    flag mapping end*/

  static {
    sIncludes = null;
    // Maps the ids of views that need no binding expression to slots 6 through 11 of the array
    // that mapBindings fills. Slots 0 to 5 hold the root and the five bound text views, which
    // makes the 12 slots passed below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AccountSummaryIds.balance_toolbar, 6);
    sViewsWithIds.put(AccountSummaryIds.summary_layout, 7);
    sViewsWithIds.put(AccountSummaryIds.details_layout, 8);
    sViewsWithIds.put(AccountSummaryIds.limit_text, 9);
    sViewsWithIds.put(AccountSummaryIds.balance_layout, 10);
    sViewsWithIds.put(AccountSummaryIds.row_layout, 11);
  }

  public BalanceBreakdownBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private BalanceBreakdownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reserves one local field slot, slot 0, which executeBindings registers to the UI model.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[7]
        , (ConstraintLayout) bindings[10]
        , (ConstraintLayout) bindings[8]
        , (Toolbar) bindings[6]
        , (ConstraintLayout) bindings[11]
        , (ConstraintLayout) bindings[0]
        , (MaterialTextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[9]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        );
    // Clears the layout tags by which mapBindings found these bound views.
    this.rootLayout.setTag(null);
    this.balanceText.setTag(null);
    this.titleText.setTag(null);
    this.dueText.setTag(null);
    this.availableText.setTag(null);
    this.minimumText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((BalanceBreakdownViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x100 appears in every mask tested in executeBindings, so setting it alone reruns
        // every read and every view update.
        mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setViewModel(BalanceBreakdownViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x2 is also part of every mask, because a new view model can bring a different UI
        // model.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the UI model registered in executeBindings. Any other slot reports no change.
        return onChangeItem((BalanceBreakdownUIModel) object, fieldId);
    }
    return false;
  }
  /**
   * Returns true when the changed property is one this layout shows, and the base class then
   * schedules a rebind. An unknown field id leaves the flags untouched and returns false.
   */
  private boolean onChangeItem(BalanceBreakdownUIModel Item, int fieldId) {
    // BR._all means every property may have changed. It is recorded as bit 0x1, which, like 0x2,
    // is in every mask.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.currentBalance) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.pendingTransactions) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.pendingPayments) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.totalBalance) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.showError) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == BR.errorTextId) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a snapshot and resets under the lock, so a change that arrives during this pass sets
      // fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BalanceBreakdownViewModel viewModel = mViewModel;
    boolean viewModelUiModelShowError = false;
    int viewModelUiModelErrorTextId = 0;
    java.lang.String viewModelUiModelCurrentBalance = null;
    java.lang.String viewModelUiModelPendingPayments = null;
    java.lang.String viewModelUiModelTotalBalance = null;
    java.lang.String viewModelUiModelPendingTransactions = null;

    if ((dirtyFlags & 0x1ffL) != 0) {
        // read viewModel.uiModel
        BalanceBreakdownUIModel viewModelUiModel = null;
        if (viewModel != null) {
            viewModelUiModel = viewModel.getUiModel();
        }
        // Moves the slot 0 listener to the current UI model and drops the old one, so later
        // property changes on it reach onFieldChange. A null model just clears the slot.
        updateRegistration(0, viewModelUiModel);

        // Each mask combines the property's own bit with 0x1, 0x2 and 0x100. For example, 0x183 is
        // 0x100 + 0x80 (errorTextId) + 0x2 + 0x1, so a currentBalance change alone (0x4) skips
        // this read.
        if ((dirtyFlags & 0x183L) != 0 && viewModelUiModel != null) {
            viewModelUiModelErrorTextId = viewModelUiModel.getErrorTextId();
        }
        if ((dirtyFlags & 0x143L) != 0 && viewModelUiModel != null) {
            viewModelUiModelShowError = viewModelUiModel.getShowError();
        }
        if ((dirtyFlags & 0x107L) != 0 && viewModelUiModel != null) {
            viewModelUiModelCurrentBalance = viewModelUiModel.getCurrentBalance();
        }
        if ((dirtyFlags & 0x113L) != 0 && viewModelUiModel != null) {
            viewModelUiModelPendingPayments = viewModelUiModel.getPendingPayments();
        }
        if ((dirtyFlags & 0x123L) != 0 && viewModelUiModel != null) {
            viewModelUiModelTotalBalance = viewModelUiModel.getTotalBalance();
        }
        if ((dirtyFlags & 0x10bL) != 0 && viewModelUiModel != null) {
            viewModelUiModelPendingTransactions = viewModelUiModel.getPendingTransactions();
        }
    }
    if ((dirtyFlags & 0x143L) != 0) {
        // showError decides whether balanceText is enabled. With no UI model, the default of false
        // is used.
        ViewExtensions.setViewEnabled(this.balanceText, viewModelUiModelShowError);
    }
    if ((dirtyFlags & 0x183L) != 0) {
        // balanceText takes its text from the errorTextId resource id, which stays 0 when there is
        // no UI model.
        ViewExtensions.setTextRes(this.balanceText, viewModelUiModelErrorTextId);
    }
    if ((dirtyFlags & 0x113L) != 0) {
        // With no UI model, the string values stay null and are passed as null to the text views.
        TextViewBindingAdapter.setText(this.titleText, viewModelUiModelPendingPayments);
    }
    if ((dirtyFlags & 0x10bL) != 0) {
        TextViewBindingAdapter.setText(this.dueText, viewModelUiModelPendingTransactions);
    }
    if ((dirtyFlags & 0x107L) != 0) {
        TextViewBindingAdapter.setText(this.availableText, viewModelUiModelCurrentBalance);
    }
    if ((dirtyFlags & 0x123L) != 0) {
        TextViewBindingAdapter.setText(this.minimumText, viewModelUiModelTotalBalance);
    }
  }
}
