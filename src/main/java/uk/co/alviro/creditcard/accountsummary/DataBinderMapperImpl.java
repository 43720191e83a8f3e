/*
 * Resolves the account summary module's five data-binding layouts to their binding classes. A
 * static table maps each AccountSummaryLayoutIds value to an index from 1 to 5. getDataBinder
 * checks the root view's tag and constructs the matching binding, while getLayoutId maps tags back
 * to layout ids. No layout here is bound from several root views, so the View[] overload only
 * validates the first tag and then returns null. collectDependencies names six further mappers for
 * the framework to consult.
 */
package uk.co.alviro.creditcard.accountsummary;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import accountsummary.binding.AccountSummaryBinding2;
import accountsummary.binding.BalanceBreakdownBindingImpl;
import accountsummary.binding.CashbackInterstitialBindingImpl;
import accountsummary.binding.FailureErrorBannerBinding;
import accountsummary.binding.PayBreakdownInterstitialBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Switch-case indices; the static block puts the literals 1 to 5, so each constant must stay
     * equal to its literal there.
     */
    private static final int LAYOUT_BALANCEBREAKDOWNFRAGMENT = 1;
    private static final int LAYOUT_DIALOGFRAGMENTCASHBACK = 2;
    private static final int LAYOUT_DIALOGFRAGMENTPAYBREAKDOWN = 3;
    private static final int LAYOUT_FRAGMENTACCOUNTSUMMARY = 4;
    private static final int LAYOUT_LAYOUTFAILUREERRORBANNERS = 5;

    /**
     * SparseIntArray.get returns 0 when a key is absent, so 0 means a layout of another module and
     * the indices start at 1.
     */
    private static final SparseIntArray layoutIdToType = new SparseIntArray(5);

    static {
        // Keys are read from AccountSummaryLayoutIds at class load, so reassigning one of its
        // static fields afterwards does not update this table.
        layoutIdToType.put(AccountSummaryLayoutIds.balanceBreakdownFragment, 1);
        layoutIdToType.put(AccountSummaryLayoutIds.dialogFragmentCashback, 2);
        layoutIdToType.put(AccountSummaryLayoutIds.dialogFragmentPayBreakdown, 3);
        layoutIdToType.put(AccountSummaryLayoutIds.fragmentAccountSummary, 4);
        layoutIdToType.put(AccountSummaryLayoutIds.layoutFailureErrorBanners, 5);
    }

    @Override
    public List collectDependencies() {
        // Capacity 6 matches the mappers added: the androidx base adapters plus five module
        // mappers, each of which also appears in the creditcard module's list.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.core.ui.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.feature_instalment_plans.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.feature_statements.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.feature_transactions.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.psd2_spend_auth.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: AccountSummaryLayoutIds.fragmentAccountSummary maps to 4, and a root tagged
        // "layout/fragment_account_summary_0" then yields AccountSummaryBinding2.
        int localizedLayoutId = layoutIdToType.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // An untagged root cannot be matched to any case, so the method throws even though the
            // layout id belongs to this module.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_BALANCEBREAKDOWNFRAGMENT: {
                    // Any tag other than the "_0" string for this layout throws
                    // IllegalArgumentException, with the received tag in the message.
                    if ("layout/balance_breakdown_fragment_0".equals(tag)) {
                        return new BalanceBreakdownBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for balance_breakdown_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGFRAGMENTCASHBACK: {
                    if ("layout/dialog_fragment_cashback_0".equals(tag)) {
                        return new CashbackInterstitialBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_cashback is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGFRAGMENTPAYBREAKDOWN: {
                    if ("layout/dialog_fragment_pay_breakdown_0".equals(tag)) {
                        return new PayBreakdownInterstitialBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_pay_breakdown is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTACCOUNTSUMMARY: {
                    if ("layout/fragment_account_summary_0".equals(tag)) {
                        return new AccountSummaryBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_account_summary is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTFAILUREERRORBANNERS: {
                    if ("layout/layout_failure_error_banners_0".equals(tag)) {
                        return new FailureErrorBannerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_failure_error_banners is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for a layout id absent from layoutIdToType.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checked before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdToType.get(layoutId);
        if (localizedLayoutId > 0) {
            // For a registered layout, an untagged first view still throws; a tagged one falls
            // through to null, since no case builds a multi-root binding.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /** The layout whose root view carries this tag, or 0 for a tag of another module. */
    @Override
    public int getLayoutId(String tag) {
        // Switching on a null String throws NullPointerException, so null is handled first.
        if (tag == null) {
            return 0;
        }
        // Tags must match those in getDataBinder; for example, "layout/dialog_fragment_cashback_0"
        // gives dialogFragmentCashback, which the table maps to 2.
        switch (tag) {
            case "layout/balance_breakdown_fragment_0":
                return AccountSummaryLayoutIds.balanceBreakdownFragment;
            case "layout/dialog_fragment_cashback_0":
                return AccountSummaryLayoutIds.dialogFragmentCashback;
            case "layout/dialog_fragment_pay_breakdown_0":
                return AccountSummaryLayoutIds.dialogFragmentPayBreakdown;
            case "layout/fragment_account_summary_0":
                return AccountSummaryLayoutIds.fragmentAccountSummary;
            case "layout/layout_failure_error_banners_0":
                return AccountSummaryLayoutIds.layoutFailureErrorBanners;
            default:
                return 0;
        }
    }

    /** Names of this module's bindable properties, indexed by their BR ids. */
    private static final String[] BR_NAMES = {"_all", "availableToSpend", "balancePercentage", "carriedOver", "contractualMinPayment", "creditLimit", "currentBalance", "dDSetUP", "directDebitEnabled", "dueDate", "earnedSinceLastStatement", "emptyTextId", "errorTextColor", "errorTextId", "hasErrorCarousel", "hasLastPayment", "hasNoBalanceDue", "hideCarousel", "hideMarketingImage", "hideTransactions", "instalmentOptionsVisibility", "instalmentsVisible", "lastPaymentReceivedInfo", "loading", "mostRecentStatementBalance", "pageError", "pageLoadFailure", "pageLoaded", "pageLoading", "pageLoadingHasError", "paymentDdSetUp", "paymentRequested", "pendingPayments", "pendingTransactions", "recommendedExtraPayment", "refreshing", "showEmptyText", "showError", "showMoreLink", "totalBalance", "totalCashback", "viewModel"};

    @Override
    public String convertBrIdToString(int localId) {
        // BR_NAMES has 42 entries, so 0 gives "_all" and 41 gives "viewModel"; any id outside 0 to
        // 41 returns null.
        return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
    }
}
