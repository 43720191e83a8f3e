/*
 * Holds layout resource ids for the account summary module: literal ids under descriptive or
 * letter-suffixed names, followed by lower-case aliases. The first five aliases copy literal
 * fields, so they carry the same numbers DataBinderMapperImpl registers.
 */
package uk.co.alviro.creditcard.accountsummary;

public abstract class AccountSummaryLayoutIds {
    public static int balanceBreakdownFragment = 2131623989;
    public static int layoutIdB = 2131623998;
    public static int dialogFragmentCashback = 2131624044;
    public static int dialogFragmentPayBreakdown = 2131624046;
    public static int fragmentAccountSummary = 2131624062;
    public static int layoutIdF = 2131624069;
    public static int layoutIdG = 2131624086;
    public static int layoutFailureErrorBanners = 2131624129;

    // Layouts by name; the data-binding layouts keep the numbers DataBinderMapperImpl registers.
    public static int account_summary = fragmentAccountSummary;
    /**
     * Aliases copy the value at class load, so reassigning a literal field later does not change
     * its alias.
     */
    public static int balance_breakdown = balanceBreakdownFragment;
    public static int cashback_interstitial = dialogFragmentCashback;
    public static int pay_breakdown_interstitial = dialogFragmentPayBreakdown;
    public static int failureErrorBanners = layoutFailureErrorBanners;
    /**
     * These three read R.layout directly and are not registered in DataBinderMapperImpl.
     */
    public static int card_summary_item = R.layout.card_summary_item;
    public static int carousel_item = R.layout.carousel_banner_item;
    public static int minimumPaymentPopup = R.layout.minimum_payment_popup;
}
