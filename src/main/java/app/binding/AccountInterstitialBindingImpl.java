/*
 * Keeps the interstitial's title, message, footer and four clickable controls in step with the
 * view model's UI model, redrawing only what changed. Property changes on the observed UI model
 * arrive through onFieldChange and onChangeUiModel, which set one bit per property in dirtyFlags;
 * setViewModel and invalidateAll set broader bits. executeBindings then snapshots and clears the
 * bits and pushes each value whose mask matches. The four click listeners route back into
 * onItemClick by position, and onItemClick forwards to the current view model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.co.alviro.creditcard.core.ui.widgets.ButtonSecondary;
import uk.co.alviro.creditcard.ui.interstitial.AccountInterstitialUiModel;
import uk.co.alviro.creditcard.ui.interstitial.AccountInterstitialViewModel;
import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.click.PositionClickListener;
import resources.ViewIds;
import app.ui.views.ViewExtensions;

/**
 * Acting as its own ItemClickListener lets one onItemClick method handle all four clickable views.
 */
public class AccountInterstitialBindingImpl
        extends AccountInterstitialBinding
        implements PositionClickListener.ItemClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by binding tag, keyed to their slot in the 12-entry array
     * built by mapBindings; slots 8 to 11 are the two dividers, the scroll container and the
     * barrier, none of which executeBindings ever updates.
     */
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener footerClickListener;
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener closeClickListener;
    private final ConstraintLayout rootLayout;
    /**
     * One bit per reason to rebind: 1 for the whole UI model, 2 for the view model, 4 to 512 for
     * single UI model properties, and 1024 for a full refresh that includes the click listeners.
     * The field starts with every bit set, but the constructor overwrites it through
     * invalidateAll.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.divider_top, 8);
        sViewsWithIds.put(ViewIds.scroll_container, 9);
        sViewsWithIds.put(ViewIds.divider_bottom, 10);
        sViewsWithIds.put(ViewIds.barrier, 11);
    }

    public AccountInterstitialBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, sIncludes, sViewsWithIds));
    }

    private AccountInterstitialBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot order in bindings differs from the parameter order: 4 title, 1 close icon, 9 scroll
        // container, 2 message, 5 and 6 the two buttons, 3 footer, 7 action button, 8 and 10
        // dividers, 11 barrier, and 0 the root layout. The viewCount of 1 reserves the single
        // observed object, the UI model at local field 0.
        super(component, root, 1, (TextView) bindings[4], (AppCompatImageView) bindings[1], (ScrollView) bindings[9],
                (TextView) bindings[2], (ButtonPrimary) bindings[5], (ButtonSecondary) bindings[6], (TextView) bindings[3],
                (Button) bindings[7], (View) bindings[8], (View) bindings[10], (Barrier) bindings[11]);
        // Clears the tags that mapBindings relied on to find the views in slots 0 to 7.
        this.titleText.setTag(null);
        this.closeIcon.setTag(null);
        this.messageText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.footerText.setTag(null);
        this.actionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Each listener carries the position that onItemClick switches on: 1 close, 2 primary, 3
        // secondary, and 4 for the action button, which triggers the tertiary action.
        this.footerClickListener = new PositionClickListener(this, 4);
        this.primaryClickListener = new PositionClickListener(this, 2);
        this.secondaryClickListener = new PositionClickListener(this, 3);
        this.closeClickListener = new PositionClickListener(this, 1);
        // Sets bit 1024, which every mask in executeBindings includes, so the first pass fills
        // every view and attaches the click listeners.
        invalidateAll();
    }

    // Marks the bindings that depend on the changed UI model property as dirty.
    private boolean onChangeUiModel(AccountInterstitialUiModel uiModel, int localFieldId) {
        // Here localFieldId holds the property id that onFieldChange passes as bindingId. An id of
        // 0 means the whole UI model changed, and its bit 1 is in every property mask. Each other
        // id maps to a single bit that exactly one view mask tests: for example, 31 sets 4, which
        // among those masks only 0x407 contains, so only messageText is rewritten.
        if (localFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = (1L | this.dirtyFlags);
            }
            return true;
        } else if (localFieldId == 31) {
            synchronized (this) {
                this.dirtyFlags = (4L | this.dirtyFlags);
            }
            return true;
        } else if (localFieldId == 83) {
            synchronized (this) {
                this.dirtyFlags = (8L | this.dirtyFlags);
            }
            return true;
        } else if (localFieldId == 6) {
            synchronized (this) {
                this.dirtyFlags = (16L | this.dirtyFlags);
            }
            return true;
        } else if (localFieldId == 58) {
            synchronized (this) {
                this.dirtyFlags = (32L | this.dirtyFlags);
            }
            return true;
        } else if (localFieldId == 80) {
            synchronized (this) {
                this.dirtyFlags = (64L | this.dirtyFlags);
            }
            return true;
        } else if (localFieldId == 62) {
            synchronized (this) {
                this.dirtyFlags = (128L | this.dirtyFlags);
            }
            return true;
        } else if (localFieldId == 82) {
            synchronized (this) {
                this.dirtyFlags = (256L | this.dirtyFlags);
            }
            return true;
        } else if (localFieldId == 84) {
            synchronized (this) {
                this.dirtyFlags = (512L | this.dirtyFlags);
            }
            return true;
        }
        // Unknown ids leave the flags untouched and report no change, so no rebind is requested.
        return false;
    }

    @Override
    public void setViewModel(AccountInterstitialViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 2 sits in every property mask, so a new view model refreshes all text and enabled
        // states and re-registers its UI model. It does not reattach the listeners, since that
        // needs bit 1024.
        synchronized (this) {
            this.dirtyFlags = (2L | this.dirtyFlags);
        }
        // 90 is the same variable id that setVariable accepts, so observers of this binding hear
        // about the viewModel change.
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Clicks that arrive while no view model is set are dropped, as are positions other than 1
        // to 4.
        boolean viewModelNotNull = false;
        switch (position) {
            case 1:
                AccountInterstitialViewModel viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.close();
                    break;
                }
                break;
            case 2:
                viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onPrimaryAction();
                    break;
                }
                break;
            case 3:
                viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onSecondaryAction();
                    break;
                }
                break;
            case 4:
                viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onTertiaryAction();
                    break;
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // The flags are snapshotted and cleared under the lock, so bits set by changes that arrive
        // during this pass stay pending for the next pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AccountInterstitialViewModel viewModel = this.viewModel;
        String stringValue4 = null;
        String stringValue3 = null;
        String stringValue2 = null;
        boolean value1 = false;
        String stringValue = null;
        String stringValue5 = null;
        String stringValue6 = null;
        String stringValue7 = null;
        boolean value2 = false;
        // 0x7ff covers every bit, so this block runs whenever anything is dirty. With a null view
        // model, uiModel is null and every value keeps its default of null or false.
        if ((mDirtyFlags & 0x7ff) != 0) {
            AccountInterstitialUiModel uiModel;
            if (viewModel != null) {
                uiModel = viewModel.getUiModel();
            } else {
                uiModel = null;
            }
            // Moves observation to the current UI model as local field 0, replacing any earlier
            // one, so its property changes come back through onFieldChange.
            updateRegistration(0, uiModel);
            // Each getter runs only if its own property bit, or one of the shared bits 1, 2 or
            // 1024, is set. For example, a dirty value of 0x100 matches 0x503 and reads only
            // getShowSecondaryButton.
            if ((mDirtyFlags & 0x503) != 0 && uiModel != null) {
                value2 = uiModel.getShowSecondaryButton();
            }
            if ((mDirtyFlags & 0x443) != 0 && uiModel != null) {
                value1 = uiModel.getShowPrimaryButton();
            }
            if ((mDirtyFlags & 0x483) != 0 && uiModel != null) {
                stringValue5 = uiModel.getSecondaryButtonText();
            }
            if ((mDirtyFlags & 0x413) != 0 && uiModel != null) {
                stringValue4 = uiModel.getHeaderHtml();
            }
            if ((mDirtyFlags & 0x423) != 0 && uiModel != null) {
                stringValue3 = uiModel.getPrimaryButtonText();
            }
            if ((mDirtyFlags & 0x603) != 0 && uiModel != null) {
                stringValue2 = uiModel.getTertiaryButtonText();
            }
            if ((mDirtyFlags & 0x407) != 0 && uiModel != null) {
                stringValue = uiModel.getBodyHtml();
            }
            if ((mDirtyFlags & 0x40b) != 0 && uiModel != null) {
                stringValue6 = uiModel.getSubHeaderHtml();
            }
            // Reassigns the local names so each view below reads the right getter: stringValue7
            // becomes the sub-header, stringValue6 the secondary button text, and stringValue5 the
            // header. The order matters, because each line reads a variable before the next line
            // overwrites it.
            stringValue7 = stringValue6;
            stringValue6 = stringValue5;
            stringValue5 = stringValue4;
        }
        if ((mDirtyFlags & 0x413) != 0) {
            // Uses the same mask as the getHeaderHtml read, so the title is written only in passes
            // where that value was refreshed.
            ViewExtensions.setHtmlText(this.titleText, stringValue5);
        }
        // Listeners are attached only on a full refresh (bit 1024), not on each property change.
        if ((mDirtyFlags & 0x400) != 0) {
            this.closeIcon.setOnClickListener(this.closeClickListener);
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
            this.actionButton.setOnClickListener(this.footerClickListener);
        }
        if ((mDirtyFlags & 0x407) != 0) {
            ViewExtensions.setHtmlText(this.messageText, stringValue);
        }
        if ((mDirtyFlags & 0x423) != 0) {
            this.primaryButton.setText(stringValue3);
        }
        if ((mDirtyFlags & 0x443) != 0) {
            // The primary button's enabled state follows getShowPrimaryButton; with no UI model it
            // gets false.
            ViewExtensions.setViewEnabled(this.primaryButton, value1);
        }
        if ((mDirtyFlags & 0x483) != 0) {
            this.secondaryButton.setText(stringValue6);
        }
        if ((mDirtyFlags & 0x503) != 0) {
            ViewExtensions.setViewEnabled(this.secondaryButton, value2);
        }
        if ((mDirtyFlags & 0x40b) != 0) {
            ViewExtensions.setHtmlText(this.footerText, stringValue7);
        }
        if ((mDirtyFlags & 0x603) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, stringValue2);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 90 is handled; the cast throws ClassCastException if an object of
        // another type is passed.
        if (90 == variableId) {
            setViewModel((AccountInterstitialViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which loses nothing because 1024 is part of every mask.
            this.dirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        // Only local field 0 is observed, and that is the UI model registered in executeBindings;
        // bindingId identifies the changed property.
        switch (localFieldId) {
            case 0:
                return onChangeUiModel((AccountInterstitialUiModel) object, bindingId);
        }
        return false;
    }
}
