/*
 * Keeps the enabled state of five pay views in step with the view model's button state. Setting a
 * model, or a change in the observed button state, sets bits in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, and updates only the views
 * whose mask overlaps them. The button state is watched through local field slot 0. Each pass
 * re-points that slot at the model's current state object.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;
import app.ui.views.ViewExtensions;
import miretro.MireTroModel;
import uk.co.alviro.creditcard.core.ui.widgets.MenuItemButtonDoubleLine;
import uk.co.alviro.creditcard.ui.main.pay.PayViewModel;

public class PayBindingImpl extends PayBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps view IDs to slots 6 to 10 of the bindings array. Slots 0 to 5 are not listed here, and
   * the views in those slots are the ones whose tags the constructor resets to null.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * Pending-work bits: 0x1 for field ID 0 of the button state, 0x2 for a new view model, and 0x4,
   * 0x8, 0x10, 0x20 and 0x40 for the button state's fields 65, 68, 69, 66 and 64. 0x80 marks a
   * full invalidation. The field starts at -1, so every bit reads as pending until invalidateAll
   * sets it to 0x80.
   */
  private long dirtyFlags = -1;

  static {
    viewsWithIds.put(LayoutIds.payTitleText, 6);
    viewsWithIds.put(LayoutIds.payHelpMenuItem, 7);
    viewsWithIds.put(LayoutIds.payDivider, 8);
    viewsWithIds.put(LayoutIds.payLoadingProgress, 9);
    viewsWithIds.put(LayoutIds.payContentFrame, 10);
  }

  public PayBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
  }

  private PayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed fields. Its only slot, slot 0, holds the button state
    // registered in executeBindings.
    super(bindingComponent, root, 1
        , (MenuItemButtonDoubleLine) bindings[5]
        , (TextView) bindings[6]
        , (FrameLayout) bindings[10]
        , (MenuItemButtonDoubleLine) bindings[1]
        , (ProgressBar) bindings[9]
        , (MenuItemButtonDoubleLine) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (MenuItemButtonDoubleLine) bindings[2]
        , (MenuItemButtonDoubleLine) bindings[7]
        , (TextView) bindings[3]
        , (View) bindings[8]
        );
    this.cardMenuItem.setTag(null);
    this.loanMenuItem.setTag(null);
    this.statementMenuItem.setTag(null);
    this.rootLayout.setTag(null);
    this.settingsMenuItem.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable ID 90 is handled. Any other ID is ignored and reported as unhandled by
    // returning false.
    if (90 == variableId) {
      setViewModel((PayViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeMireTroModel((MireTroModel) object, fieldId);
    }
    return false;
  }

  /**
   * Each recognized field ID sets one dirty bit and returns true, so a rebind follows. An unknown
   * field ID returns false and leaves dirtyFlags unchanged.
   */
  private boolean onChangeMireTroModel(MireTroModel MireTroModel, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        return true;
    }
    else if (fieldId == 65) {
        synchronized(this) {
                dirtyFlags |= 0x4L;
        }
        return true;
    }
    else if (fieldId == 68) {
        synchronized(this) {
                dirtyFlags |= 0x8L;
        }
        return true;
    }
    else if (fieldId == 69) {
        synchronized(this) {
                dirtyFlags |= 0x10L;
        }
        return true;
    }
    else if (fieldId == 66) {
        synchronized(this) {
                dirtyFlags |= 0x20L;
        }
        return true;
    }
    else if (fieldId == 64) {
        synchronized(this) {
                dirtyFlags |= 0x40L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable PayViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    // Bit 0x2 is part of every update mask, so a new model, or null, refreshes all five views on
    // the next pass.
    notifyPropertyChanged(90);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the flags under the lock means that changes arriving while views are
    // being set mark a further pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    PayViewModel ViewModel = mViewModel;
    boolean doCTMoneyTransferFlag = false;
    boolean doCTBalanceTransferFlag = false;
    boolean doCTPayByCardFlag = false;
    boolean doCTDirectDebitFlag = false;
    boolean doCTTransferServicesGroup = false;
    MireTroModel ViewModelButtonState = null;

    if ((dirtyFlags & 0xffL) != 0) {
            if (ViewModel != null) {
                // read viewModel.buttonState
                ViewModelButtonState = ViewModel.getButtonState();
            }
        // Registering slot 0 with the current state, even when it is null, moves observation to
        // whichever state object the model now holds.
        updateRegistration(0, ViewModelButtonState);

        // Each mask is 0x80 | 0x2 | 0x1 plus one field bit. For example, a change to field 68
        // leaves dirtyFlags at 0x8. Only 0x8b matches that value, so only settingsMenuItem is
        // recomputed, from getShouldShowPayByCard.
        if ((dirtyFlags & 0x93L) != 0) {
            if (ViewModelButtonState != null) {
                doCTTransferServicesGroup = ViewModelButtonState.getShouldShowTransferServicesGroup();
            }
        }
        if ((dirtyFlags & 0x87L) != 0) {
            if (ViewModelButtonState != null) {
                doCTDirectDebitFlag = ViewModelButtonState.getShouldShowDirectDebit();
            }
        }
        if ((dirtyFlags & 0x8bL) != 0) {
            if (ViewModelButtonState != null) {
                doCTPayByCardFlag = ViewModelButtonState.getShouldShowPayByCard();
            }
        }
        if ((dirtyFlags & 0xc3L) != 0) {
            if (ViewModelButtonState != null) {
                doCTBalanceTransferFlag = ViewModelButtonState.getShouldShowBalanceTransfer();
            }
        }
        if ((dirtyFlags & 0xa3L) != 0) {
            if (ViewModelButtonState != null) {
                doCTMoneyTransferFlag = ViewModelButtonState.getShouldShowMoneyTransfer();
            }
        }
    }
    // With no model or no button state, every flag stays false, so each view selected by the dirty
    // bits is disabled.
    if ((dirtyFlags & 0xc3L) != 0) {
        ViewExtensions.setViewEnabled(this.cardMenuItem, doCTBalanceTransferFlag);
    }
    if ((dirtyFlags & 0x87L) != 0) {
        ViewExtensions.setViewEnabled(this.loanMenuItem, doCTDirectDebitFlag);
    }
    if ((dirtyFlags & 0xa3L) != 0) {
        ViewExtensions.setViewEnabled(this.statementMenuItem, doCTMoneyTransferFlag);
    }
    if ((dirtyFlags & 0x8bL) != 0) {
        ViewExtensions.setViewEnabled(this.settingsMenuItem, doCTPayByCardFlag);
    }
    if ((dirtyFlags & 0x93L) != 0) {
        ViewExtensions.setViewEnabled(this.footerText, doCTTransferServicesGroup);
    }
  }
}
