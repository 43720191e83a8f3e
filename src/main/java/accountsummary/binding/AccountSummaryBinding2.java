/*
 * Binds an AccountSummaryViewModel to the account summary screen: texts, content descriptions,
 * progress, visibility, refresh state and the included failure banner layout. Observable
 * sub-models report changes through onFieldChange, whose per-slot handlers set bits in
 * mDirtyFlags. setViewModel and invalidateAll also set bits and request a rebind. executeBindings
 * then takes and clears the flags, re-reads from the view model only the values whose masks meet
 * that snapshot, re-registers each sub-model in its slot, and writes only the affected views. Most
 * masks combine a property bit with its whole-model bit, the viewModel bit 0x40 and the
 * invalidate-all bit 0x400000.
 */
package accountsummary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.brimedex.BrimeDexUiModel;
import uk.co.alviro.creditcard.accountsummary.BR;
import uk.co.alviro.creditcard.accountsummary.AccountSummaryIds;
import uk.co.alviro.creditcard.accountsummary.AccountSummaryLayoutIds;
import uk.co.alviro.creditcard.accountsummary.AccountSummaryStrings;
import uk.co.alviro.creditcard.accountsummary.AccountSummaryViewModel;
import uk.co.alviro.creditcard.accountsummary.model.AccountDetailsUIModel;
import uk.co.alviro.creditcard.accountsummary.model.CarouselBannerUIModel;
import uk.co.alviro.creditcard.accountsummary.model.PullRefreshUIModel;
import uk.co.alviro.creditcard.accountsummary.model.TransactionsUIModel;
import uk.co.alviro.creditcard.core.ui.pay_banner.BrimeDexView;
import uk.co.alviro.creditcard.core.ui.widgets.cardart.CardArtView;
import uk.co.alviro.creditcard.ui.widgets.SmoothSwipeRefreshLayout;
import uk.co.alviro.creditcard.ui.widgets.carousel.CarouselView;
import app.ui.views.ViewExtensions;

/**
 * View references live in superclass fields filled by the constructor; this class owns the
 * dirty-flag bookkeeping and the mapping from flags to view writes.
 */
public class AccountSummaryBinding2 extends AccountSummaryBinding {

    /**
     * Records that bindings index 2 includes layout_failure_error_banners, whose own binding is
     * stored at index 15.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry no bound expression are found by id and placed at indices 16 to 23, so the
     * superclass constructor still receives them.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Starts at -1 (every bit set) until the constructor's invalidateAll replaces it with
     * 0x400000. Bits 1 to 32 are whole-model changes of slots 0 to 5, 64 is the view model, 128 to
     * 2097152 are single properties, and 0x400000 is invalidate-all; 0x800000 and 0x1000000 are
     * only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // 24 is the length of the bindings array, covering indices 0 to 23.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(2, new String[]{"layout_failure_error_banners"}, new int[]{15}, new int[]{AccountSummaryLayoutIds.failureErrorBanners});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AccountSummaryIds.toolbar, 16);
        sViewsWithIds.put(AccountSummaryIds.cardArtView, 17);
        sViewsWithIds.put(AccountSummaryIds.startGuideline, 18);
        sViewsWithIds.put(AccountSummaryIds.endGuideline, 19);
        sViewsWithIds.put(AccountSummaryIds.iconImage, 20);
        sViewsWithIds.put(AccountSummaryIds.divider, 21);
        sViewsWithIds.put(AccountSummaryIds.barrier, 22);
        sViewsWithIds.put(AccountSummaryIds.scrollView, 23);
    }

    public AccountSummaryBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree once and fills the array by binding tag, include and id,
        // using the two static tables.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 24, sIncludes, sViewsWithIds));
    }

    private AccountSummaryBinding2(DataBindingComponent bindingComponent, View view, final Object[] bindings) {
        // 6 is the number of observable slots, matching localFieldId 0 to 5 in onFieldChange; each
        // cast index pairs with the static tables, e.g. 15 is the included banner binding and 16
        // the toolbar.
        super(bindingComponent, view, 6, (MotionLayout) bindings[2], (Toolbar) bindings[16], (MaterialTextView) bindings[7], (MaterialTextView) bindings[5], (MaterialTextView) bindings[6], (ProgressBar) bindings[8], (MaterialTextView) bindings[4], (ImageView) bindings[20], (CardArtView) bindings[17], (CarouselView) bindings[11], (NestedScrollView) bindings[23], (MaterialTextView) bindings[9], (View) bindings[21], (Guideline) bindings[18], (Guideline) bindings[19], (FailureErrorBannersBinding) bindings[15], (BrimeDexView) bindings[10], (RecyclerView) bindings[12], (MaterialTextView) bindings[3], (MaterialTextView) bindings[13], (SmoothSwipeRefreshLayout) bindings[1], (MaterialTextView) bindings[14], (Barrier) bindings[22]);
        // Bound views carried tags that let mapBindings find them; each is reset to null once
        // located.
        motionLayout.setTag(null);
        primaryText.setTag(null);
        secondaryText.setTag(null);
        tertiaryText.setTag(null);
        progressBar.setTag(null);
        amountText.setTag(null);
        carouselView.setTag(null);
        detailsText.setTag(null);
        // Registers the included banner binding as a child of this one, so it takes part in this
        // binding's rebinds.
        setContainedBinding(this.payBreakdownSection);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        brimeDexView.setTag(null);
        recyclerView.setTag(null);
        footerText.setTag(null);
        subFooterText.setTag(null);
        swipeRefreshLayout.setTag(null);
        noticeText.setTag(null);
        setRootTag(view);
        // Replaces the initial -1 with the invalidate-all bit and schedules the first full bind.
        invalidateAll();
    }

    /**
     * Slot 2 handler: any whole-object change sets bit 4, and every other field id is reported as
     * not handled.
     */
    private boolean onChangeFailureBanners(FailureErrorBannersBinding failureBanners, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 handler: BR._all sets bit 1 and each named property its own bit. For example
     * creditLimit sets 1024, which together with 1, 64 and 0x400000 makes mask 0x400441, the one
     * that rewrites detailsText. Unrecognised field ids return false.
     */
    private boolean onChangeAccountDetails(AccountDetailsUIModel accountDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        if (fieldId == BR.currentBalance) {
            synchronized (this) {
                mDirtyFlags |= 128;
            }
            return true;
        }
        if (fieldId == BR.availableToSpend) {
            synchronized (this) {
                mDirtyFlags |= 256;
            }
            return true;
        }
        if (fieldId == BR.balancePercentage) {
            synchronized (this) {
                mDirtyFlags |= 512;
            }
            return true;
        }
        if (fieldId == BR.creditLimit) {
            synchronized (this) {
                mDirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 handler: hideCarousel (65536) feeds carouselView visibility and hasErrorCarousel
     * (131072) feeds the included banner's loading state.
     */
    private boolean onChangeCarouselBanner(CarouselBannerUIModel carouselBanner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        if (fieldId == BR.hideCarousel) {
            synchronized (this) {
                mDirtyFlags |= 65536;
            }
            return true;
        }
        if (fieldId == BR.hasErrorCarousel) {
            synchronized (this) {
                mDirtyFlags |= 131072;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1. Bit 2048 also drives brimeDexView visibility, so it is part of mask 0x40084a.
     */
    private boolean onChangeBanner(BrimeDexUiModel banner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        if (fieldId == BR.directDebitEnabled) {
            synchronized (this) {
                mDirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 handler: the four property bits 262144 to 2097152 each drive one attribute of
     * swipeRefreshLayout or footerText.
     */
    private boolean onChangePullRefresh(PullRefreshUIModel pullRefresh, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            return true;
        }
        if (fieldId == BR.refreshing) {
            synchronized (this) {
                mDirtyFlags |= 262144;
            }
            return true;
        }
        if (fieldId == BR.showError) {
            synchronized (this) {
                mDirtyFlags |= 524288;
            }
            return true;
        }
        if (fieldId == BR.errorTextId) {
            synchronized (this) {
                mDirtyFlags |= 1048576;
            }
            return true;
        }
        if (fieldId == BR.errorTextColor) {
            synchronized (this) {
                mDirtyFlags |= 2097152;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 handler: bits 4096 to 32768 drive recyclerView, subFooterText and noticeText; the
     * whole-model bit 8 also reaches brimeDexView visibility.
     */
    private boolean onChangeTransactions(TransactionsUIModel transactions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        if (fieldId == BR.hideTransactions) {
            synchronized (this) {
                mDirtyFlags |= 4096;
            }
            return true;
        }
        if (fieldId == BR.showMoreLink) {
            synchronized (this) {
                mDirtyFlags |= 8192;
            }
            return true;
        }
        if (fieldId == BR.showEmptyText) {
            synchronized (this) {
                mDirtyFlags |= 16384;
            }
            return true;
        }
        if (fieldId == BR.emptyTextId) {
            synchronized (this) {
                mDirtyFlags |= 32768;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes with the same lifecycle as this one.
        this.payBreakdownSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(AccountSummaryViewModel viewModel) {
        // Bit 64 is part of every mask in executeBindings, so swapping the view model re-reads and
        // rewrites all values.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 64;
        }
        // Notifies listeners of this binding that its viewModel property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a change arriving while views are being written
        // sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep their defaults (null, 0, false) when the view model or a sub-model is null,
        // and those defaults are what the views receive.
        String accountDetailsAvailableToSpend = null;
        int accountDetailsBalancePercentage = 0;
        int transactionsEmptyTextId = 0;
        AccountSummaryViewModel viewModel = this.mViewModel;
        String accountDetailsCurrentBalance = null;
        boolean pullRefreshRefreshing = false;
        boolean carouselBannerHideCarousel = false;
        String accountDetailsAvailableToSpendAccessibilityDescription = null;
        String accountDetailsCurrentBalanceAccessibilityDescription = null;
        int pullRefreshErrorTextId = 0;
        int pullRefreshErrorTextColor = 0;
        boolean brimeDexAccountSummaryDetailsAccountVerification = false;
        boolean carouselBannerHasErrorCarousel = false;
        boolean transactionsShowEmptyText = false;
        boolean transactionsHideTransactions = false;
        boolean pullRefreshShowError = false;
        String accountDetailsCreditLimitAccessibilityDescription = null;
        boolean transactionsShowMoreLink = false;
        AccountDetailsUIModel accountDetailsVmAccountDetails = null;
        BrimeDexUiModel brimeDexAccountSummaryDetails = null;
        TransactionsUIModel transactionsVmTransactionsState = null;
        CarouselBannerUIModel carouselBannerCarouselBannerState = null;
        PullRefreshUIModel pullRefreshVmPullRefreshState = null;

        // 0x7ffffb is every bit from 1 to 0x400000 except 4, so a pass flagged only by the failure
        // banner slot skips every view-model read.
        if ((dirtyFlags & 0x7ffffbL) != 0) {

            // 0x4007c1 joins the account details whole-model bit, its four property bits 0x80 to
            // 0x400, the view model bit and invalidate-all.
            if ((dirtyFlags & 0x4007c1L) != 0) {
                if (viewModel != null) {
                    accountDetailsVmAccountDetails = viewModel.getAccountDetails();
                }
                // Puts the current account details object into slot 0, replacing whatever was
                // observed there, so its later property changes reach onChangeAccountDetails.
                updateRegistration(0, accountDetailsVmAccountDetails);

                // Worked mask: 0x400141 = 0x400000 invalidate + 0x100 availableToSpend + 0x40 view
                // model + 0x1 whole model; a lone creditLimit change (0x400) misses it and leaves
                // primaryText untouched.
                if ((dirtyFlags & 0x400141L) != 0) {

                    if (accountDetailsVmAccountDetails != null) {
                        accountDetailsAvailableToSpend = accountDetailsVmAccountDetails.getAvailableToSpend();
                    }
                    // Built even when the value is null, so the description is refreshed whenever
                    // primaryText is.
                    accountDetailsAvailableToSpendAccessibilityDescription = secondaryText.getResources().getString(AccountSummaryStrings.availableToSpendDescription, accountDetailsAvailableToSpend);
                }

                if ((dirtyFlags & 0x4000c1L) != 0) {

                    if (accountDetailsVmAccountDetails != null) {
                        accountDetailsCurrentBalance = accountDetailsVmAccountDetails.getCurrentBalance();
                    }
                    accountDetailsCurrentBalanceAccessibilityDescription = amountText.getResources().getString(AccountSummaryStrings.currentBalanceDescription, accountDetailsCurrentBalance);
                }

                if ((dirtyFlags & 0x400441L) != 0) {

                    String accountDetailsCreditLimit = null;
                    if (accountDetailsVmAccountDetails != null) {
                        accountDetailsCreditLimit = accountDetailsVmAccountDetails.getCreditLimit();
                    }
                    // Unlike the two descriptions above, this formats the raw resource string with
                    // String.format and the result becomes detailsText's visible text.
                    accountDetailsCreditLimitAccessibilityDescription = String.format(detailsText.getResources().getString(AccountSummaryStrings.creditLimitFormat), accountDetailsCreditLimit);
                }
                if ((dirtyFlags & 0x400241L) != 0) {

                    if (accountDetailsVmAccountDetails != null) {
                        accountDetailsBalancePercentage = accountDetailsVmAccountDetails.getBalancePercentage();
                    }
                }
            }
            // 0x40084a also includes 0x8 (whole transactions model) because transactions.isError
            // feeds brimeDexView visibility.
            if ((dirtyFlags & 0x40084aL) != 0) {

                if (viewModel != null) {
                    brimeDexAccountSummaryDetails = viewModel.getAccountSummaryDetails();
                }
                // Slot 1 now observes the account summary details model, so directDebitEnabled or
                // whole-model changes return here through onChangeBanner.
                updateRegistration(1, brimeDexAccountSummaryDetails);

                if (brimeDexAccountSummaryDetails != null) {
                    brimeDexAccountSummaryDetailsAccountVerification = brimeDexAccountSummaryDetails.getShouldHideBanner();
                }
                if ((dirtyFlags & 0x40084aL) != 0) {
                    // Sets one of two local branch bits: 0x1000000 when the model hides the
                    // banner, otherwise 0x800000, which triggers the transactions read further
                    // down.
                    if (brimeDexAccountSummaryDetailsAccountVerification) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            }
            // 0x40f048 is the union of the four transaction property masks, so reading the model
            // once here serves all four.
            if ((dirtyFlags & 0x40f048L) != 0) {
                if (viewModel != null) {
                    transactionsVmTransactionsState = viewModel.getTransactionsState();
                }
                updateRegistration(3, transactionsVmTransactionsState);


                if ((dirtyFlags & 0x408048L) != 0) {

                    if (transactionsVmTransactionsState != null) {
                        transactionsEmptyTextId = transactionsVmTransactionsState.getEmptyTextId();
                    }
                }
                if ((dirtyFlags & 0x401048L) != 0) {

                    if (transactionsVmTransactionsState != null) {
                        transactionsHideTransactions = transactionsVmTransactionsState.getHideTransactions();
                    }
                }
                if ((dirtyFlags & 0x404048L) != 0) {

                    if (transactionsVmTransactionsState != null) {
                        transactionsShowEmptyText = transactionsVmTransactionsState.getShowEmptyText();
                    }
                }
                if ((dirtyFlags & 0x402048L) != 0) {

                    if (transactionsVmTransactionsState != null) {
                        transactionsShowMoreLink = transactionsVmTransactionsState.getShowMoreLink();
                    }
                }
            }
            // 0x430050 joins hideCarousel (0x10000), hasErrorCarousel (0x20000), the whole-model
            // bit 0x10, the view model and invalidate-all.
            if ((dirtyFlags & 0x430050L) != 0) {

                if (viewModel != null) {
                    carouselBannerCarouselBannerState = viewModel.getCarouselBannerState();
                }
                updateRegistration(4, carouselBannerCarouselBannerState);


                if ((dirtyFlags & 0x410050L) != 0) {

                    if (carouselBannerCarouselBannerState != null) {
                        carouselBannerHideCarousel = carouselBannerCarouselBannerState.getHideCarousel();
                    }
                }
                if ((dirtyFlags & 0x420050L) != 0) {

                    if (carouselBannerCarouselBannerState != null) {
                        carouselBannerHasErrorCarousel = carouselBannerCarouselBannerState.getHasErrorCarousel();
                    }
                }
            }
            // 0x7c0060 joins the four pull-refresh property bits 0x40000 to 0x200000 with the
            // whole-model bit 0x20, the view model and invalidate-all.
            if ((dirtyFlags & 0x7c0060L) != 0) {

                if (viewModel != null) {
                    pullRefreshVmPullRefreshState = viewModel.getPullRefreshState();
                }
                updateRegistration(5, pullRefreshVmPullRefreshState);


                if ((dirtyFlags & 0x440060L) != 0) {

                    if (pullRefreshVmPullRefreshState != null) {
                        pullRefreshRefreshing = pullRefreshVmPullRefreshState.getRefreshing();
                    }
                }
                if ((dirtyFlags & 0x480060L) != 0) {

                    if (pullRefreshVmPullRefreshState != null) {
                        pullRefreshShowError = pullRefreshVmPullRefreshState.getShowError();
                    }
                }
                if ((dirtyFlags & 0x500060L) != 0) {

                    if (pullRefreshVmPullRefreshState != null) {
                        pullRefreshErrorTextId = pullRefreshVmPullRefreshState.getErrorTextId();
                    }
                }
                if ((dirtyFlags & 0x600060L) != 0) {

                    if (pullRefreshVmPullRefreshState != null) {
                        pullRefreshErrorTextColor = pullRefreshVmPullRefreshState.getErrorTextColor();
                    }
                }
            }
        }
        // The transactions error state is only read when the pay banner model does not already hide the banner
        boolean brimeDexAccountSummaryDetailsAccountVerification1 = false;
        // The model is read again here because this branch can run without the 0x40f048 block: a
        // directDebitEnabled change (0x800) with shouldHideBanner false sets 0x800000 but no
        // transactions bit.
        if ((dirtyFlags & 0x800000L) != 0) {

            if (viewModel != null) {
                transactionsVmTransactionsState = viewModel.getTransactionsState();
            }
            updateRegistration(3, transactionsVmTransactionsState);


            if (transactionsVmTransactionsState != null) {
                brimeDexAccountSummaryDetailsAccountVerification1 = transactionsVmTransactionsState.isError();
            }
        }
        // Final brimeDexView flag is true when the banner model hides it, otherwise the isError
        // value just read; outside the mask brimeDexView is not written, so the value is not used.
        if ((dirtyFlags & 0x40084aL) != 0) {
            if (brimeDexAccountSummaryDetailsAccountVerification) {
                brimeDexAccountSummaryDetailsAccountVerification1 = true;
            }
        } else {
            brimeDexAccountSummaryDetailsAccountVerification1 = false;
        }
        if ((dirtyFlags & 0x400141L) != 0) {
            TextViewBindingAdapter.setText(primaryText, accountDetailsAvailableToSpend);
            // Content descriptions exist from API level 4, hence the guard around each one.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                secondaryText.setContentDescription(accountDetailsAvailableToSpendAccessibilityDescription);
            }
        }
        if ((dirtyFlags & 0x4000c1L) != 0) {
            TextViewBindingAdapter.setText(tertiaryText, accountDetailsCurrentBalance);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                amountText.setContentDescription(accountDetailsCurrentBalanceAccessibilityDescription);
            }
        }
        if ((dirtyFlags & 0x400241L) != 0) {
            // Receives the raw integer percentage, which is 0 when the account details model is
            // null.
            progressBar.setProgress(accountDetailsBalancePercentage);
        }
        if ((dirtyFlags & 0x410050L) != 0) {
            ViewExtensions.setGoneIf(carouselView, carouselBannerHideCarousel);
        }
        if ((dirtyFlags & 0x400441L) != 0) {
            TextViewBindingAdapter.setText(detailsText, accountDetailsCreditLimitAccessibilityDescription);
        }
        if ((dirtyFlags & 0x420050L) != 0) {
            // The included banner's loading state follows hasErrorCarousel; setLoading schedules
            // the banner's own rebind.
            payBreakdownSection.setLoading(carouselBannerHasErrorCarousel);
        }
        if ((dirtyFlags & 0x40084aL) != 0) {
            ViewExtensions.setGoneIf(brimeDexView, brimeDexAccountSummaryDetailsAccountVerification1);
        }
        if ((dirtyFlags & 0x401048L) != 0) {
            ViewExtensions.setGoneIf(recyclerView, transactionsHideTransactions);
        }
        // footerText is written under three separate masks, so a change to one pull-refresh
        // property re-applies only that attribute.
        if ((dirtyFlags & 0x480060L) != 0) {
            ViewExtensions.setViewEnabled(footerText, pullRefreshShowError);
        }
        if ((dirtyFlags & 0x500060L) != 0) {
            ViewExtensions.setTextRes(footerText, pullRefreshErrorTextId);
        }
        if ((dirtyFlags & 0x600060L) != 0) {
            ViewExtensions.setTextColorRes(footerText, pullRefreshErrorTextColor);
        }
        if ((dirtyFlags & 0x402048L) != 0) {
            ViewExtensions.setViewEnabled(subFooterText, transactionsShowMoreLink);
        }
        if ((dirtyFlags & 0x440060L) != 0) {
            swipeRefreshLayout.setRefreshing(pullRefreshRefreshing);
        }
        if ((dirtyFlags & 0x404048L) != 0) {
            ViewExtensions.setViewEnabled(noticeText, transactionsShowEmptyText);
        }
        if ((dirtyFlags & 0x408048L) != 0) {
            ViewExtensions.setTextRes(noticeText, transactionsEmptyTextId);
        }
        // Runs any pending bindings of the included layout within this pass, after this binding's
        // own view writes.
        ViewDataBinding.executeBindingsOn(payBreakdownSection);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted; the cast throws ClassCastException for a wrong type,
        // and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((AccountSummaryViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is either this binding's own flags or the included banner's.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (payBreakdownSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x400000 appears in every mask, so the next pass
            // rewrites every view regardless of other bits.
            mDirtyFlags = 0x400000L;
        }
        payBreakdownSection.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountDetails((AccountDetailsUIModel) object, fieldId);
            case 1 :
                return onChangeBanner((BrimeDexUiModel) object, fieldId);
            case 2 :
                return onChangeFailureBanners((FailureErrorBannersBinding) object, fieldId);
            case 3 :
                return onChangeTransactions((TransactionsUIModel) object, fieldId);
            case 4 :
                return onChangeCarouselBanner((CarouselBannerUIModel) object, fieldId);
            case 5 :
                return onChangePullRefresh((PullRefreshUIModel) object, fieldId);
        }
        return false;
    }

}
