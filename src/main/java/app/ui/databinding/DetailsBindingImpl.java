/*
 * Updates the details views from an observable BrimeDexUiModel through a bitmask of pending
 * changes. setViewModel and property-change callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the mask, reads only the getters the set bits need,
 * builds the subtitle and detail strings from string resources, and applies text, visibility and
 * enabled state. Bits 0x2 to 0x20 stand for single properties, 0x1 for a new model or all
 * properties, and 0x40 for invalidateAll. Bits 0x80 and above are added locally during a pass to
 * choose between string resources.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary;
import app.brimedex.BrimeDexUiModel;
import app.res.AppStringIds;
import app.res.BrimeDexKeys;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.views.ViewExtensions;

public class DetailsBindingImpl extends DetailsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public DetailsBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
    // Maps 7 views: index 0 is detailText, 1 titleText, 2 bottomBarrier, 3 subtitleText, 4
    // topBarrier, 5 actionButton and 6 iconView.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
  }
  private DetailsBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 1
        , (ImageView) bindings[6]
        , (MaterialTextView) bindings[1]
        , (Barrier) bindings[4]
        , (Barrier) bindings[2]
        , (ButtonPrimary) bindings[5]
        , (MaterialTextView) bindings[3]
        , (MaterialTextView) bindings[0]
        );
    this.iconView.setTag(null);
    this.titleText.setTag(null);
    this.topBarrier.setTag(null);
    this.bottomBarrier.setTag(null);
    this.actionButton.setTag(null);
    this.subtitleText.setTag(null);
    this.detailText.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BrimeDexKeys.viewModel == variableId) {
      setViewModel((BrimeDexUiModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 is in every mask of executeBindings, so this forces a full rebind.
      mDirtyFlags = 0x40L;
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

  private boolean handleFieldChange(BrimeDexUiModel field, int fieldId) {
    if (fieldId == BrimeDexKeys._all) {
    synchronized(this) {
    mDirtyFlags |= 0x1L;
    }
    return true;
    }
    else if (fieldId == BrimeDexKeys.directDebitEnabled) {
    synchronized(this) {
    mDirtyFlags |= 0x2L;
    }
    return true;
    }
    else if (fieldId == BrimeDexKeys.showMakePayment) {
    synchronized(this) {
    mDirtyFlags |= 0x4L;
    }
    return true;
    }
    else if (fieldId == BrimeDexKeys.payDate) {
    synchronized(this) {
    mDirtyFlags |= 0x8L;
    }
    return true;
    }
    else if (fieldId == BrimeDexKeys.payAmount) {
    synchronized(this) {
    mDirtyFlags |= 0x10L;
    }
    return true;
    }
    else if (fieldId == BrimeDexKeys.showPayButton) {
    synchronized(this) {
    mDirtyFlags |= 0x20L;
    }
    return true;
    }
    return false;
  }

  @Override
  public void setViewModel(BrimeDexUiModel ViewModel) {
    // Observes the model in slot 0, the only slot onFieldChange handles.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BrimeDexKeys.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return handleFieldChange((BrimeDexUiModel) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BrimeDexUiModel viewModel = mViewModel;
    boolean viewModelDirectDebitEnabled = false;
    boolean viewModelShowMakePayment = false;
    boolean viewModelShowPayButton = false;
    java.lang.String detailTextValue = null;

    if ((dirtyFlags & 0x7fL) != 0) {
        // 0x5b joins invalidateAll, the model bit and the directDebitEnabled, payDate and
        // payAmount bits, which are the inputs of the subtitle. For example, a payAmount change
        // sets 0x10: it matches here and, with direct debit off, adds 0x80, but it misses 0x43, so
        // the icon and title are left alone.
        if ((dirtyFlags & 0x5bL) != 0) {
            if (viewModel != null) {
                viewModelDirectDebitEnabled = viewModel.isDirectDebitEnabled();
            }
            // 0x100 selects the direct debit subtitle, 0x80 the payment subtitle
            if (viewModelDirectDebitEnabled) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
        }
        if ((dirtyFlags & 0x45L) != 0) {
            if (viewModel != null) {
                viewModelShowMakePayment = viewModel.getShowMakePayment();
            }
            if (viewModelShowMakePayment) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
            // With no model the flag stays false and the direct debit detail string is chosen.
            detailTextValue = detailText.getResources().getString(viewModelShowMakePayment ? AppStringIds.makePaymentDetail : AppStringIds.directDebitDetail);
        }
        if ((dirtyFlags & 0x61L) != 0 && viewModel != null) {
            viewModelShowPayButton = viewModel.getShowPayButton();
        }
    }
    java.lang.String viewModelPayDate = null;
    java.lang.String directDebitSubtitle = null;
    // Pay date is read whenever either subtitle was chosen, since both resources take it as an
    // argument.
    if ((dirtyFlags & 0x180L) != 0) {
        if (viewModel != null) {
            viewModelPayDate = viewModel.getPayDate();
        }
        if ((dirtyFlags & 0x100L) != 0) {
            directDebitSubtitle = subtitleText.getResources().getString(AppStringIds.directDebitSubtitle, viewModelPayDate);
        }
    }
    java.lang.String paymentSubtitle = null;
    if ((dirtyFlags & 0x80L) != 0) {
        // The payment subtitle gets the amount as its first argument and the date as its second.
        java.lang.String viewModelPayAmount = viewModel != null ? viewModel.getPayAmount() : null;
        paymentSubtitle = subtitleText.getResources().getString(AppStringIds.paymentSubtitle, viewModelPayAmount, viewModelPayDate);
    }
    // Computed once so that the subtitle value and its setText share one condition; when this is
    // zero, subtitleTextValue stays null and setText is skipped.
    long subtitleFlags = dirtyFlags & 0x5bL;
    // 0x100 was added by the same boolean that picks the branch here, so the chosen string is the
    // one that was built above.
    java.lang.String subtitleTextValue = subtitleFlags != 0 ? (viewModelDirectDebitEnabled ? directDebitSubtitle : paymentSubtitle) : null;
    if ((dirtyFlags & 0x43L) != 0) {
        ViewExtensions.setViewEnabled(this.iconView, viewModelDirectDebitEnabled);
        ViewExtensions.setViewEnabled(this.titleText, viewModelDirectDebitEnabled);
        ViewExtensions.setGoneIf(this.detailText, viewModelDirectDebitEnabled);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        ViewExtensions.setViewEnabled(this.actionButton, viewModelShowPayButton);
    }
    if ((dirtyFlags & 0x45L) != 0) {
        // The subtitle's visibility follows showMakePayment while its text follows the 0x5b
        // inputs, so the two are updated under different masks.
        ViewExtensions.setGoneIf(this.subtitleText, viewModelShowMakePayment);
        TextViewBindingAdapter.setText(this.detailText, detailTextValue);
    }
    if (subtitleFlags != 0) {
        TextViewBindingAdapter.setText(this.subtitleText, subtitleTextValue);
    }
  }
}
