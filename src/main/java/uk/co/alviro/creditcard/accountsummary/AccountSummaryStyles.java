/*
 * Holds resource ids as public static ints in two groups. The first group is 52 literal style ids
 * under letter-suffixed names. The second group is string ids, taken from R.string entries, for
 * the account summary screens. None of the fields is final, so a reassignment anywhere is seen by
 * every later reader.
 */
package uk.co.alviro.creditcard.accountsummary;

public abstract class AccountSummaryStyles {
    /**
     * Upper-case group of 26 literal ids in ascending order, from 2132084323 to 2132084807; every
     * value is above the lower-case group's highest, styleLowerZ at 2132083848. Runs such as
     * styleUpperB to styleUpperF (2132084357 to 2132084361) are consecutive.
     */
    public static int styleUpperA = 2132084323;
    public static int styleUpperB = 2132084357;
    public static int styleUpperC = 2132084358;
    public static int styleUpperD = 2132084359;
    public static int styleUpperE = 2132084360;
    public static int styleUpperF = 2132084361;
    public static int styleUpperG = 2132084364;
    public static int styleUpperH = 2132084365;
    public static int styleUpperI = 2132084366;
    public static int styleUpperJ = 2132084367;
    public static int styleUpperK = 2132084368;
    public static int styleUpperL = 2132084369;
    public static int styleUpperM = 2132084370;
    public static int styleUpperN = 2132084371;
    public static int styleUpperO = 2132084372;
    public static int styleUpperP = 2132084420;
    public static int styleUpperQ = 2132084627;
    public static int styleUpperR = 2132084772;
    public static int styleUpperS = 2132084774;
    public static int styleUpperT = 2132084789;
    public static int styleUpperU = 2132084801;
    public static int styleUpperV = 2132084803;
    public static int styleUpperW = 2132084804;
    public static int styleUpperX = 2132084805;
    public static int styleUpperY = 2132084806;
    public static int styleUpperZ = 2132084807;
    /**
     * Lower-case group of 26 ascending literal ids, from 2132082769 to 2132083848; nothing ties a
     * letter to a particular style, so identify a style by its value and not by its position.
     */
    public static int styleLowerA = 2132082769;
    public static int styleLowerB = 2132082770;
    public static int styleLowerC = 2132082897;
    public static int styleLowerD = 2132082926;
    public static int styleLowerE = 2132082943;
    public static int styleLowerF = 2132082945;
    public static int styleLowerG = 2132082947;
    public static int styleLowerH = 2132083273;
    public static int styleLowerI = 2132083451;
    public static int styleLowerJ = 2132083452;
    public static int styleLowerK = 2132083456;
    public static int styleLowerL = 2132083473;
    public static int styleLowerM = 2132083474;
    public static int styleLowerN = 2132083475;
    public static int styleLowerO = 2132083478;
    public static int styleLowerP = 2132083502;
    public static int styleLowerQ = 2132083677;
    public static int styleLowerR = 2132083688;
    public static int styleLowerS = 2132083691;
    public static int styleLowerT = 2132083695;
    public static int styleLowerU = 2132083714;
    public static int styleLowerV = 2132083717;
    public static int styleLowerW = 2132083758;
    public static int styleLowerX = 2132083785;
    public static int styleLowerY = 2132083828;
    public static int styleLowerZ = 2132083848;

    // Strings of the account summary screens by name.
    public static int Contentdescription = R.string.banner_content_description;
    /**
     * A field name does not always match its R.string name: Contentdescription reads
     * banner_content_description and showMoreTransactionsLabel reads show_more_transactions, so
     * trace a string by the R.string name.
     */
    public static int cardImageContentDescription = R.string.card_image_content_description;
    public static int carried_over_description = R.string.carried_over_description;
    public static int cashback_how_it_works_info = R.string.cashback_how_it_works_info;
    public static int cashback_how_it_works_title = R.string.cashback_how_it_works_title;
    public static int connectionErrorMessage = R.string.connection_error_message;
    public static int connectionErrorTitle = R.string.connection_error_title;
    public static int directDebitBannerSubtitle = R.string.direct_debit_banner_subtitle;
    public static int directDebitBannerTitle = R.string.direct_debit_banner_title;
    public static int earned_since_last_statement_description = R.string.earned_since_last_statement_description;
    public static int lbl_error_connection_disabled = R.string.lbl_error_connection_disabled;
    public static int lbl_error_general_full_width = R.string.lbl_error_general_full_width;
    public static int lbl_error_server_50x = R.string.lbl_error_server_50x;
    public static int lbl_transactions_empty_state = R.string.lbl_transactions_empty_state;
    /**
     * Field names use emptyState while the resources use empty_state, so a text search for one
     * spelling misses the other.
     */
    public static int lbl_transactions_no_active_card_emptyState = R.string.lbl_transactions_no_active_card_empty_state;
    public static int lbl_transactions_no_transaction_history_emptyState = R.string.lbl_transactions_no_transaction_history_empty_state;
    public static int makePaymentBannerTitle = R.string.make_payment_banner_title;
    public static int noRecentTransactions = R.string.no_recent_transactions;
    /**
     * Named ok but reads account_summary_ok.
     */
    public static int ok = R.string.account_summary_ok;
    public static int paymentBannerTitle = R.string.payment_banner_title;
    public static int paymentDueBannerSubtitle = R.string.payment_due_banner_subtitle;
    public static int refreshErrorTitle = R.string.refresh_error_title;
    public static int showMoreTransactionsLabel = R.string.show_more_transactions;
    public static int total_cashback_description = R.string.total_cashback_description;
}
