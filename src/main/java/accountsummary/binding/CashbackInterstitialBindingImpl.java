/*
 * Keeps the cashback interstitial's three amount texts, and the content descriptions of their
 * labels, in step with a CashbackInterstitialViewModel. The view model's cashback UI model, an
 * AccountSummaryState, is observed through local slot 0. Its property callbacks and setViewModel
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * rereads only the affected values, and updates the matching label and text pair.
 */
package accountsummary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toolbar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;

import uk.co.alviro.creditcard.accountsummary.BR;
import uk.co.alviro.creditcard.accountsummary.AccountSummaryIds;
import uk.co.alviro.creditcard.accountsummary.AccountSummaryStyles;
import uk.co.alviro.creditcard.accountsummary.cashback.CashbackInterstitialViewModel;

import accountsummary.AccountSummaryState;

public class CashbackInterstitialBindingImpl extends CashbackInterstitialBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  /**
   * All bits are set at creation. invalidateAll later narrows this to bit 0x20, which every mask
   * in executeBindings includes.
   */
  private long mDirtyFlags = -1L;
  /* flag mapping
      flag 0 (0x1L): viewModel.cashbackUiModel
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): viewModel.cashbackUiModel.earnedSinceLastStatement
      flag 3 (0x8L): viewModel.cashbackUiModel.carriedOver
      flag 4 (0x10L): viewModel.cashbackUiModel.totalCashback
      flag 5 (0x20L): null
    flag mapping end*/

  static {
    sIncludes = null;
    // Registers the seven views that carry no expression at slots 7 to 13. Slots 0 to 6 are the
    // root and the six bound labels and texts, which makes the 14 slots passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AccountSummaryIds.cashback_toolbar, 7);
    sViewsWithIds.put(AccountSummaryIds.subtitle_text, 8);
    sViewsWithIds.put(AccountSummaryIds.logo_image, 9);
    sViewsWithIds.put(AccountSummaryIds.divider3, 10);
    sViewsWithIds.put(AccountSummaryIds.divider2, 11);
    sViewsWithIds.put(AccountSummaryIds.divider1, 12);
    sViewsWithIds.put(AccountSummaryIds.header_text, 13);
  }

  public CashbackInterstitialBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private CashbackInterstitialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (MaterialTextView) bindings[13]
        , (Toolbar) bindings[7]
        , (MaterialTextView) bindings[8]
        , (ImageView) bindings[9]
        , (ConstraintLayout) bindings[0]
        , (View) bindings[12]
        , (View) bindings[11]
        , (View) bindings[10]
        , (MaterialTextView) bindings[3]
        , (MaterialTextView) bindings[4]
        , (MaterialTextView) bindings[1]
        , (MaterialTextView) bindings[2]
        , (MaterialTextView) bindings[5]
        , (MaterialTextView) bindings[6]
        );
    this.rootLayout.setTag(null);
    this.carriedOverLabel.setTag(null);
    this.carriedOverText.setTag(null);
    this.earnedLabel.setTag(null);
    this.earnedText.setTag(null);
    this.totalCashbackLabel.setTag(null);
    this.totalCashbackText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((CashbackInterstitialViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x20 has no property of its own; it exists only to force a full refresh.
        mDirtyFlags = 0x20L;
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
  public void setViewModel(CashbackInterstitialViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x2 is in every mask, because a new view model may expose a different cashback
        // model.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Only slot 0 is registered, and its object is the AccountSummaryState returned by
      // getCashbackUiModel.
      case 0 :
        return onChangeItem((AccountSummaryState) object, fieldId);
    }
    return false;
  }
  /**
   * Records which cashback property changed. BR._all sets 0x1, which every mask includes. An
   * unrelated field id returns false, so no rebind is requested.
   */
  private boolean onChangeItem(AccountSummaryState Item, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.earnedSinceLastStatement) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.carriedOver) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.totalCashback) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags under the lock means changes that arrive mid-pass set new
      // bits and schedule another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CashbackInterstitialViewModel viewModel = mViewModel;
    java.lang.String viewModelCashbackUiModelTotalCashback = null;
    java.lang.String viewModelCashbackUiModelCarriedOver = null;
    java.lang.String viewModelCashbackUiModelEarnedSinceLastStatement = null;
    java.lang.String carriedOverDescription = null;
    java.lang.String earnedSinceLastStatementDescription = null;
    java.lang.String totalCashbackDescription = null;

    if ((dirtyFlags & 0x3fL) != 0) {
        // read viewModel.cashbackUiModel
        AccountSummaryState cashbackUiModel = null;
        if (viewModel != null) {
            cashbackUiModel = viewModel.getCashbackUiModel();
        }
        // Rebinds slot 0 to the current cashback model, so later changes on it call onFieldChange.
        // With a null view model the slot is cleared and the values stay null.
        updateRegistration(0, cashbackUiModel);

        // 0x2b is 0x20 + 0x8 (carriedOver) + 0x2 + 0x1, so this branch runs for a carriedOver
        // change but not for a totalCashback change (0x10).
        if ((dirtyFlags & 0x2bL) != 0) {
            if (cashbackUiModel != null) {
                viewModelCashbackUiModelCarriedOver = cashbackUiModel.getCarriedOver();
            }
            // The label's content description is formatted from a string resource, with the
            // carried-over amount as its argument. That amount is still null when there is no
            // cashback model.
            carriedOverDescription = this.carriedOverLabel.getResources()
                    .getString(AccountSummaryStyles.carried_over_description, viewModelCashbackUiModelCarriedOver);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            if (cashbackUiModel != null) {
                viewModelCashbackUiModelEarnedSinceLastStatement = cashbackUiModel.getEarnedSinceLastStatement();
            }
            earnedSinceLastStatementDescription = this.earnedLabel.getResources()
                    .getString(AccountSummaryStyles.earned_since_last_statement_description, viewModelCashbackUiModelEarnedSinceLastStatement);
        }
        // 0x33 adds 0x10, the totalCashback bit, to 0x20, 0x2 and 0x1.
        if ((dirtyFlags & 0x33L) != 0) {
            if (cashbackUiModel != null) {
                viewModelCashbackUiModelTotalCashback = cashbackUiModel.getTotalCashback();
            }
            totalCashbackDescription = this.totalCashbackLabel.getResources()
                    .getString(AccountSummaryStyles.total_cashback_description, viewModelCashbackUiModelTotalCashback);
        }
    }
    // Each label and its text are updated under the same mask under which their value was read, so
    // within one pass the description and the visible text use the same value.
    if ((dirtyFlags & 0x2bL) != 0) {
        // content descriptions need API 4
        if (getBuildSdkInt() >= 4) {
            this.carriedOverLabel.setContentDescription(carriedOverDescription);
        }
        TextViewBindingAdapter.setText(this.carriedOverText, viewModelCashbackUiModelCarriedOver);
    }
    if ((dirtyFlags & 0x27L) != 0) {
        if (getBuildSdkInt() >= 4) {
            this.earnedLabel.setContentDescription(earnedSinceLastStatementDescription);
        }
        TextViewBindingAdapter.setText(this.earnedText, viewModelCashbackUiModelEarnedSinceLastStatement);
    }
    if ((dirtyFlags & 0x33L) != 0) {
        if (getBuildSdkInt() >= 4) {
            this.totalCashbackLabel.setContentDescription(totalCashbackDescription);
        }
        TextViewBindingAdapter.setText(this.totalCashbackText, viewModelCashbackUiModelTotalCashback);
    }
  }
}
