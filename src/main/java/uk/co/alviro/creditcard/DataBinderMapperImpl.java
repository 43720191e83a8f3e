/*
 * Maps this module's data-binding layouts to binding classes for the androidx DataBinding
 * framework. A static table turns each registered layout resource id into a local index from 1 to
 * 6. getDataBinder uses that index, checks the root view's tag against the expected
 * "layout/<name>_0" string and constructs the matching binding. getLayoutId maps a tag back to its
 * layout id, and convertBrIdToString names bindable properties by index. collectDependencies lists
 * the other modules' mappers, which the framework also consults, so a layout id missing from this
 * table yields null or 0 here rather than an error.
 */
package uk.co.alviro.creditcard;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.resources2.LayoutIds;

import app.binding.AccountInterstitialBindingImpl;
import app.binding.ImageTextBindingImpl;
import app.binding.MainActivityBindingImpl;
import app.binding.PayBindingImpl;
import app.binding.PaymentCalculatorBindingImpl;
import app.binding.ToolbarBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Switch-case indices; the static block puts the literals 1 to 6 directly, so each constant
     * must stay equal to its literal there.
     */
    private static final int LAYOUT_ACTIVITYACCOUNTINTERSTITIAL = 1;
    private static final int LAYOUT_ACTIVITYMAINTABS = 2;
    private static final int LAYOUT_ACTIVITYMORE = 3;
    private static final int LAYOUT_CONTENTPAYMENTCALCULATOR = 4;
    private static final int LAYOUT_FRAGMENTPAY = 5;
    private static final int LAYOUT_ITEMACCOUNTNUMBERWITHCARD = 6;

    /**
     * SparseIntArray.get returns 0 for an absent key, which is why 0 is never used as an index and
     * both getDataBinder overloads test for a value above 0.
     */
    private static final SparseIntArray layoutIdToType = new SparseIntArray(6);

    static {
        // Filled once at class load. Adding a layout means adding a put here, a case in
        // getDataBinder and a case in getLayoutId; if one is left out, the tag check and the
        // reverse lookup fall out of step.
        layoutIdToType.put(LayoutIds.activityAccountInterstitial, 1);
        layoutIdToType.put(LayoutIds.activityMainTabs, 2);
        layoutIdToType.put(LayoutIds.activityMore, 3);
        layoutIdToType.put(LayoutIds.contentPaymentCalculator, 4);
        layoutIdToType.put(LayoutIds.fragmentPay, 5);
        layoutIdToType.put(LayoutIds.itemAccountNumberWithCard, 6);
    }

    @Override
    public List collectDependencies() {
        // Capacity 23 matches the mappers added below: the androidx base adapters plus 22
        // feature-module mappers.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(23);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.accountsummary.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.bip.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.chat.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.core.ui.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.credit_coach.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.direct_debit.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.feature_authentication.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.feature_carbon_calculator.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.feature_card_name_options.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.feature_inbox.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.feature_instalment_plans.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.feature_pdf_viewer.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.feature_start_up.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.feature_statements.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.feature_transactions.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.feature_welcome_portal.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.gpay.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.library_api_acquisitions.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.mycard.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.psd2_spend_auth.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.rewards.DataBinderMapperImpl());
        result.add(new uk.co.alviro.feature_faster_payments.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: LayoutIds.fragmentPay maps to 5, so the LAYOUT_FRAGMENTPAY case runs; an id
        // belonging to another module maps to 0 and falls through to return null.
        int localizedLayoutId = layoutIdToType.get(layoutId);
        if (localizedLayoutId > 0) {
            // An untagged root cannot be matched to any layout variant, so the method throws
            // rather than returning a binding.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYACCOUNTINTERSTITIAL: {
                    // Only the "_0" tag is accepted; any other tag on a root of this layout throws
                    // IllegalArgumentException, with the received tag in the message.
                    if ("layout/activity_account_interstitial_0".equals(tag)) {
                        return new AccountInterstitialBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_account_interstitial is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMAINTABS: {
                    if ("layout/activity_main_tabs_0".equals(tag)) {
                        return new MainActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main_tabs is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMORE: {
                    if ("layout/activity_more_0".equals(tag)) {
                        // activity_more is bound with ToolbarBindingImpl; the binding class is
                        // chosen case by case and is not derived from the layout name.
                        return new ToolbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_more is invalid. Received: " + tag);
                }
                case LAYOUT_CONTENTPAYMENTCALCULATOR: {
                    if ("layout/content_payment_calculator_0".equals(tag)) {
                        return new PaymentCalculatorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for content_payment_calculator is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPAY: {
                    if ("layout/fragment_pay_0".equals(tag)) {
                        return new PayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pay is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMACCOUNTNUMBERWITHCARD: {
                    if ("layout/item_account_number_with_card_0".equals(tag)) {
                        // This binding is built from an array of root views, so the single view is
                        // wrapped in a one-element array; the View[] overload below builds the
                        // same binding from all the roots it is given.
                        return new ImageTextBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for item_account_number_with_card is invalid. Received: " + tag);
                }
            }
        }
        // Returned for any layout id not present in layoutIdToType.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty input returns before any indexing, so views[0] below always exists.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdToType.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first root's tag is checked; the remaining views go to the binding
            // unchecked.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // item_account_number_with_card is the only layout handled here; for the other five
            // registered layouts the switch matches nothing and null is returned.
            switch (localizedLayoutId) {
                case LAYOUT_ITEMACCOUNTNUMBERWITHCARD: {
                    if ("layout/item_account_number_with_card_0".equals(tag)) {
                        return new ImageTextBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for item_account_number_with_card is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /** The layout whose root view carries this tag, or 0 for a tag of another module. */
    @Override
    public int getLayoutId(String tag) {
        // Switching on a null String throws NullPointerException, so null is handled before the
        // switch.
        if (tag == null) {
            return 0;
        }
        // Each tag must match the string getDataBinder checks, so that tag, layout id and index
        // round-trip; for example, "layout/fragment_pay_0" gives LayoutIds.fragmentPay, which the
        // table maps to 5.
        switch (tag) {
            case "layout/activity_account_interstitial_0":
                return LayoutIds.activityAccountInterstitial;
            case "layout/activity_main_tabs_0":
                return LayoutIds.activityMainTabs;
            case "layout/activity_more_0":
                return LayoutIds.activityMore;
            case "layout/content_payment_calculator_0":
                return LayoutIds.contentPaymentCalculator;
            case "layout/fragment_pay_0":
                return LayoutIds.fragmentPay;
            case "layout/item_account_number_with_card_0":
                return LayoutIds.itemAccountNumberWithCard;
            default:
                return 0;
        }
    }

    /** Names of this module's bindable properties, indexed by their BR ids. */
    private static final String[] BR_NAMES = {"_all", "bodyHtml", "headerHtml", "primaryButtonText", "secondaryButtonText", "shouldShowBalanceTransfer", "shouldShowDirectDebit", "shouldShowMoneyTransfer", "shouldShowNativePaymentByCard", "shouldShowPayByCard", "shouldShowTransferServicesGroup", "showPrimaryButton", "showSecondaryButton", "subHeaderHtml", "tertiaryButtonText"};

    @Override
    public String convertBrIdToString(int localId) {
        // BR_NAMES has 15 entries, so 0 gives "_all" and 14 gives "tertiaryButtonText"; -1 or any
        // value of 15 and above returns null instead of throwing ArrayIndexOutOfBoundsException.
        return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
    }
}
