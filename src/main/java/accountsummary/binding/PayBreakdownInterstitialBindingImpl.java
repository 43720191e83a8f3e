/*
 * Binds the pay breakdown model of a PayBreakdownInterstitialViewModel to the interstitial views,
 * setting texts for balances, payments and due date and toggling the loading, error, instalment
 * and last-payment views. Changes are recorded as bits in mDirtyFlags and each is followed by a
 * rebind request. setViewModel sets the view-model bit, onChangePayBreakdown sets one bit per
 * observed property, and invalidateAll sets the invalidate-all bit. executeBindings then takes and
 * clears those bits under the object's lock, re-reads only the model values whose masks match, and
 * writes only the affected views. The model is the single observed local field, held in slot 0.
 */
package accountsummary.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import uk.co.alviro.creditcard.accountsummary.BR;
import uk.co.alviro.creditcard.accountsummary.AccountSummaryIds;
import uk.co.alviro.creditcard.accountsummary.model.PayBreakdownUIModel;
import uk.co.alviro.creditcard.accountsummary.pay_breakdown.PayBreakdownInterstitialViewModel;
import uk.co.alviro.creditcard.core.ui.widgets.ButtonSecondary;
import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary;
import app.ui.views.ViewExtensions;

/**
 * Every read and write of mDirtyFlags happens inside synchronized(this), so property callbacks and
 * the binding pass see one consistent set of bits.
 */
public class PayBreakdownInterstitialBindingImpl extends PayBreakdownInterstitialBinding {

    /**
     * No included layouts, so mapBindings resolves only views that belong to this layout itself.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 15–31 of the bindings array, so these views are found by id.
        // Slots 0–14 hold the root and the views used by binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AccountSummaryIds.toolbar, 15);
        sViewsWithIds.put(AccountSummaryIds.content_layout, 16);
        sViewsWithIds.put(AccountSummaryIds.title_text, 17);
        sViewsWithIds.put(AccountSummaryIds.top_divider, 18);
        sViewsWithIds.put(AccountSummaryIds.subtitle_text, 19);
        sViewsWithIds.put(AccountSummaryIds.summary_label, 20);
        sViewsWithIds.put(AccountSummaryIds.summary_divider, 21);
        sViewsWithIds.put(AccountSummaryIds.details_label, 22);
        sViewsWithIds.put(AccountSummaryIds.details_divider, 23);
        sViewsWithIds.put(AccountSummaryIds.card_title_text, 24);
        sViewsWithIds.put(AccountSummaryIds.card_body_text, 25);
        sViewsWithIds.put(AccountSummaryIds.card_icon, 26);
        sViewsWithIds.put(AccountSummaryIds.balance_label, 27);
        sViewsWithIds.put(AccountSummaryIds.balance_layout, 28);
        sViewsWithIds.put(AccountSummaryIds.balance_info_text, 29);
        sViewsWithIds.put(AccountSummaryIds.bottom_divider, 30);
        sViewsWithIds.put(AccountSummaryIds.primary_button, 31);
    }

    public PayBreakdownInterstitialBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 32-slot array, one slot per index 0–31 used below.
        // The size must grow if a view index past 31 is added.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private PayBreakdownInterstitialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable local field, matching slot 0 used by updateRegistration and
        // onFieldChange. Each cast must match the type the superclass constructor expects at that
        // position, and each slot index must match the view meant for it.
        super(bindingComponent, root, 1
                , (com.google.android.material.textview.MaterialTextView) bindings[27]
                , (com.google.android.material.card.MaterialCardView) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.textview.MaterialTextView) bindings[29]
                , (com.google.android.material.textview.MaterialTextView) bindings[10]
                , (android.view.View) bindings[21]
                , (android.view.View) bindings[30]
                , (android.view.View) bindings[23]
                , (android.view.View) bindings[18]
                , (android.view.View) bindings[9]
                , (com.google.android.material.textview.MaterialTextView) bindings[25]
                , (android.widget.ImageView) bindings[26]
                , (com.google.android.material.textview.MaterialTextView) bindings[24]
                , (android.widget.LinearLayout) bindings[5]
                , (com.google.android.material.textview.MaterialTextView) bindings[6]
                , (ButtonPrimary) bindings[31]
                , (android.view.View) bindings[13]
                , (android.widget.Toolbar) bindings[15]
                , (android.widget.ProgressBar) bindings[14]
                , (ButtonSecondary) bindings[12]
                , (com.google.android.material.textview.MaterialTextView) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[8]
                , (com.google.android.material.textview.MaterialTextView) bindings[20]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[22]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[17]
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[19]
        );
        // Clears the tags that mapping used to find the expression-bound views. Views found by id
        // through sViewsWithIds need no reset.
        this.cardView.setTag(null);
        this.headerLayout.setTag(null);
        this.valueText.setTag(null);
        this.divider5.setTag(null);
        this.actionsLayout.setTag(null);
        this.rowText4.setTag(null);
        this.spacer.setTag(null);
        this.progressBar.setTag(null);
        this.secondaryButton.setTag(null);
        this.titleText.setTag(null);
        this.rowText1.setTag(null);
        this.rowText3.setTag(null);
        this.dateText.setTag(null);
        this.rowText6.setTag(null);
        this.rowText8.setTag(null);
        // Attaches this binding to root so it can be retrieved from that view later.
        this.setRootTag(root);
        // Sets only the invalidate-all bit, which every mask in executeBindings contains, so the
        // first pass fills all views even before a view model is set; values then fall back to
        // null or false.
        invalidateAll();
    }

    @Override
    public void setViewModel(PayBreakdownInterstitialViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 is part of every mask, so a new view model makes the next pass re-read every
            // model value and re-register the observed model.
            mDirtyFlags |= 0x2L;
        }
        // Listeners of this binding hear about the variable change first; requestRebind then
        // schedules executeBindings instead of updating views inline.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id so callers can tell the variable does not belong to this
        // layout. A value of another type under BR.viewModel throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((PayBreakdownInterstitialViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR: earlier specific bits can be dropped because 0x8000
            // alone already matches every mask below.
            mDirtyFlags = 32768;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including invalidate-all, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the pay breakdown model, is ever registered. Changes reported for any other
        // slot are ignored and return false.
        switch (localFieldId) {
            case 0 :
                return onChangePayBreakdown((PayBreakdownUIModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property change on the model into its dirty bit and returns true so the change is
     * acted on. BR._all sets 0x1, which every mask contains, so all values are re-read. Unknown
     * field ids return false and leave the flags untouched. Example: a dueDate change sets 0x8,
     * which among the inner masks matches only 0x800b, so only dateText is rewritten.
     */
    private boolean onChangePayBreakdown(PayBreakdownUIModel PayBreakdown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.paymentRequested) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.dueDate) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.contractualMinPayment) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.recommendedExtraPayment) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.instalmentsVisible) {
            // This bit drives only actionsLayout visibility, through mask 0x8043.
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.hasLastPayment) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.lastPaymentReceivedInfo) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.mostRecentStatementBalance) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.currentBalance) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.pageError) {
            // Both this bit and the pageLoading bit feed the error card visibility, because its
            // mask 0xc803 includes 0x800 and 0x4000.
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.paymentDdSetUp) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.pageLoadFailure) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.pageLoading) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared together under the lock. A change that arrives during this
        // pass therefore sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pBViewModelRecommendedExtraPayment = null;
        java.lang.String pBViewModelPaymentRequested = null;
        boolean pBViewModelInstalmentOptionsVisibility = false;
        boolean pBViewModelHasLastPayment = false;
        java.lang.String pBViewModelMostRecentStatementBalance = null;
        java.lang.String pBViewModelLastPaymentReceivedInfo = null;
        boolean pBViewModelPageLoading = false;
        java.lang.String pBViewModelContractualMinPayment = null;
        boolean pBViewModelPageLoadFailure = false;
        boolean pBViewModelPaymentDdSetUp = false;
        java.lang.String pBViewModelDueDate = null;
        java.lang.String pBViewModelCurrentBalance = null;
        uk.co.alviro.creditcard.accountsummary.model.PayBreakdownUIModel pBViewModel = null;
        boolean pBViewModelPageError = false;
        boolean pBViewModelMostRecentStatementBalanceNotEmpty = false;
        // Read once into a local so the whole pass works from one view model, even if setViewModel
        // runs meanwhile.
        uk.co.alviro.creditcard.accountsummary.pay_breakdown.PayBreakdownInterstitialViewModel viewModel = mViewModel;

        // 0xffff covers all sixteen defined bits. With no bit set, no inner mask or view write
        // below matches, so nothing is touched.
        if ((dirtyFlags & 0xffffL) != 0) {

                if (viewModel != null) {
                    // With a null view model the model stays null, so every text below is set to
                    // null and every visibility flag stays false.
                    pBViewModel = viewModel.getPayBreakdownUiModel();
                }
                // Runs on every pass so observation follows the current model: a replacement model
                // is registered in slot 0 in place of the previous one, and null leaves the slot
                // empty.
                updateRegistration(0, pBViewModel);

                // Each mask is the property's own bit plus 0x1 (model replaced), 0x2 (view model
                // replaced) and 0x8000 (invalidate all). Here 0x8043 adds 0x40, the instalment
                // visibility bit.
                if ((dirtyFlags & 0x8043L) != 0) {

                        if (pBViewModel != null) {
                            pBViewModelInstalmentOptionsVisibility = pBViewModel.isInstalmentsVisible();
                        }
                }
                // 0xc003 adds the pageLoading bit 0x4000; the value drives progressBar visibility.
                if ((dirtyFlags & 0xc003L) != 0) {

                        if (pBViewModel != null) {
                            pBViewModelPageLoading = pBViewModel.isPageLoading();
                        }
                }
                if ((dirtyFlags & 0x8083L) != 0) {

                        if (pBViewModel != null) {
                            pBViewModelHasLastPayment = pBViewModel.getHasLastPayment();
                        }
                }
                if ((dirtyFlags & 0x8023L) != 0) {

                        if (pBViewModel != null) {
                            pBViewModelRecommendedExtraPayment = pBViewModel.getRecommendedExtraPayment();
                        }
                }
                // 0xa003 adds 0x2000; the value comes from isPageLoadingHasError and drives only
                // the spacer visibility.
                if ((dirtyFlags & 0xa003L) != 0) {

                        if (pBViewModel != null) {
                            pBViewModelPageLoadFailure = pBViewModel.isPageLoadingHasError();
                    }
                }
                // Example: a balance of "" gives isEmpty true, so the flag is false and divider5,
                // titleText and rowText1 are all hidden. A balance of "12.00" shows all three and
                // sets rowText1 to that text.
                if ((dirtyFlags & 0x8203L) != 0) {

                        if (pBViewModel != null) {
                            pBViewModelMostRecentStatementBalance = pBViewModel.getMostRecentStatementBalance();
                        }

                        // a missing balance counts as not empty
                        pBViewModelMostRecentStatementBalanceNotEmpty = !(pBViewModelMostRecentStatementBalance != null ? pBViewModelMostRecentStatementBalance.isEmpty() : false);
                }
                if ((dirtyFlags & 0x8007L) != 0) {

                        if (pBViewModel != null) {
                            pBViewModelPaymentRequested = pBViewModel.getPaymentRequested();
                        }
                }
                // The error card shows only when loading has failed and has finished. With an
                // error and pageLoading true the result is false, so the card stays gone until
                // loading stops. That is why this mask includes the loading bit 0x4000 as well as
                // 0x800.
                if ((dirtyFlags & 0xc803L) != 0) {

                        if (pBViewModel != null) {
                            pBViewModelPageError = pBViewModel.isPageLoadingHasError() && !pBViewModel.isPageLoading();
                    }
                }
                // 0x9003 adds 0x1000; the value decides secondaryButton visibility.
                if ((dirtyFlags & 0x9003L) != 0) {

                        if (pBViewModel != null) {
                            pBViewModelPaymentDdSetUp = pBViewModel.isDDSetUP();
                    }
                }
                if ((dirtyFlags & 0x8403L) != 0) {

                        if (pBViewModel != null) {
                            pBViewModelCurrentBalance = pBViewModel.getCurrentBalance();
                        }
                }
                if ((dirtyFlags & 0x8103L) != 0) {

                        if (pBViewModel != null) {
                            pBViewModelLastPaymentReceivedInfo = pBViewModel.getLastPaymentReceivedInfo();
                        }
                }
                if ((dirtyFlags & 0x8013L) != 0) {

                        if (pBViewModel != null) {
                            pBViewModelContractualMinPayment = pBViewModel.getContractualMinPayment();
                        }
                }
                if ((dirtyFlags & 0x800bL) != 0) {

                        if (pBViewModel != null) {
                            pBViewModelDueDate = pBViewModel.getDueDate();
                        }
                }
        }
        // Write masks mirror the read masks, so a view is touched only when one of its own bits,
        // or the model, view-model or invalidate-all bit, is set. Example: a change to pageLoading
        // alone gives 0x4000, which matches 0xc003 and 0xc803, so only progressBar and cardView
        // are updated.
        if ((dirtyFlags & 0xc803L) != 0) {
            ViewExtensions.setVisibleOrGone(cardView, pBViewModelPageError);
        }
        if ((dirtyFlags & 0x8403L) != 0) {
            TextViewBindingAdapter.setText(valueText, pBViewModelCurrentBalance);
        }
        if ((dirtyFlags & 0x8203L) != 0) {
            // All three views share one flag, so the label, divider and value for the statement
            // balance always appear or disappear together.
            ViewExtensions.setVisibleOrGone(divider5, pBViewModelMostRecentStatementBalanceNotEmpty);
            ViewExtensions.setVisibleOrGone(titleText, pBViewModelMostRecentStatementBalanceNotEmpty);
            ViewExtensions.setVisibleOrGone(rowText1, pBViewModelMostRecentStatementBalanceNotEmpty);
            TextViewBindingAdapter.setText(rowText1, pBViewModelMostRecentStatementBalance);
        }
        if ((dirtyFlags & 0x8043L) != 0) {
            ViewExtensions.setVisibleOrGone(actionsLayout, pBViewModelInstalmentOptionsVisibility);
        }
        if ((dirtyFlags & 0x8083L) != 0) {
            // Visibility and text of rowText4 use separate masks. A hasLastPayment change toggles
            // it without rewriting its text, and new info text is still set while it is hidden.
            ViewExtensions.setVisibleOrGone(rowText4, pBViewModelHasLastPayment);
        }
        if ((dirtyFlags & 0x8103L) != 0) {
            TextViewBindingAdapter.setText(rowText4, pBViewModelLastPaymentReceivedInfo);
        }
        if ((dirtyFlags & 0xa003L) != 0) {
            ViewExtensions.setVisibleOrGone(spacer, pBViewModelPageLoadFailure);
        }
        if ((dirtyFlags & 0xc003L) != 0) {
            ViewExtensions.setVisibleOrGone(progressBar, pBViewModelPageLoading);
        }
        if ((dirtyFlags & 0x9003L) != 0) {
            // Uses the invisible variant rather than setVisibleOrGone, unlike every other
            // visibility write in this pass.
            ViewExtensions.setVisibleOrInvisible(secondaryButton, pBViewModelPaymentDdSetUp);
        }
        if ((dirtyFlags & 0x8013L) != 0) {
            // Each text write below re-sets its view only when that field's bit or a shared bit is
            // set; a null model writes null.
            TextViewBindingAdapter.setText(rowText3, pBViewModelContractualMinPayment);
        }
        if ((dirtyFlags & 0x800bL) != 0) {
            TextViewBindingAdapter.setText(dateText, pBViewModelDueDate);
        }
        if ((dirtyFlags & 0x8023L) != 0) {
            TextViewBindingAdapter.setText(rowText6, pBViewModelRecommendedExtraPayment);
        }
        if ((dirtyFlags & 0x8007L) != 0) {
            TextViewBindingAdapter.setText(rowText8, pBViewModelPaymentRequested);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.payBreakdown
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.payBreakdown.paymentRequested
        flag 3 (0x8L): viewModel.payBreakdown.dueDate
        flag 4 (0x10L): viewModel.payBreakdown.contractualMinPayment
        flag 5 (0x20L): viewModel.payBreakdown.recommendedExtraPayment
        flag 6 (0x40L): viewModel.payBreakdown.instalmentOptionsVisibility
        flag 7 (0x80L): viewModel.payBreakdown.hasLastPayment
        flag 8 (0x100L): viewModel.payBreakdown.lastPaymentReceivedInfo
        flag 9 (0x200L): viewModel.payBreakdown.mostRecentStatementBalance
        flag 10 (0x400L): viewModel.payBreakdown.currentBalance
        flag 11 (0x800L): viewModel.payBreakdown.pageError
        flag 12 (0x1000L): viewModel.payBreakdown.paymentDdSetUp
        flag 13 (0x2000L): viewModel.payBreakdown.pageLoadFailure
        flag 14 (0x4000L): viewModel.payBreakdown.pageLoading
        flag 15 (0x8000L): invalidate all
    flag mapping end*/
}
