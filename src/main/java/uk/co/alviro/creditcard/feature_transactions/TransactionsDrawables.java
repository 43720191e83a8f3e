/*
 * Holds drawable values for the transactions feature. drawable1 to drawable16 are integer literals
 * declared in string order, and the twelve named fields read R.drawable entries such as the
 * transaction, pending, fee and credit icons. drawable1 and drawable2 hold the same literals as
 * StatementsDrawables.drawable1 and drawable2.
 */
package uk.co.alviro.creditcard.feature_transactions;

public abstract class TransactionsDrawables {
    public static int drawable1 = 2131230983;
    public static int drawable10 = 2131231153;
    public static int drawable11 = 2131231154;
    public static int drawable12 = 2131231155;
    public static int drawable13 = 2131231169;
    public static int drawable14 = 2131231170;
    public static int drawable15 = 2131231171;
    public static int drawable16 = 2131231172;
    public static int drawable2 = 2131231022;
    public static int drawable3 = 2131231069;
    public static int drawable4 = 2131231072;
    public static int drawable5 = 2131231074;
    public static int drawable6 = 2131231076;
    public static int drawable7 = 2131231142;
    public static int drawable8 = 2131231151;
    public static int drawable9 = 2131231152;

    /**
     * A named reference stops compiling if the tx_ drawable it names is removed or renamed, while
     * the literals above change only when edited.
     */
    public static int carbonInfoIcon = R.drawable.tx_carbon_info_icon;

    public static int cardTrailingIcon = R.drawable.tx_card_trailing_icon;

    public static int creditIcon = R.drawable.tx_credit_icon;

    public static int defaultCategoryIcon = R.drawable.tx_default_category_icon;

    public static int defaultIcon = R.drawable.tx_default_icon;

    public static int feeIcon = R.drawable.tx_fee_icon;

    public static int getHelpImage = R.drawable.tx_get_help_image;

    public static int highlightedTransactionIcon = R.drawable.tx_highlighted_transaction_icon;

    public static int negativeAmountIcon = R.drawable.tx_negative_amount_icon;

    public static int pendingIcon = R.drawable.tx_pending_icon;

    public static int toolbarIcon = R.drawable.tx_toolbar_icon;

    public static int transactionIcon = R.drawable.tx_transaction_icon;
}
