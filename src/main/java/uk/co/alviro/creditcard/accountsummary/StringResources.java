/*
 * Holds the string resource ids that the pay breakdown dialogs read for their titles, messages and
 * buttons. The class is abstract and has only static fields, so it cannot be instantiated itself
 * and callers read the fields directly.
 */
package uk.co.alviro.creditcard.accountsummary;

/**
 * Strings of the pay breakdown dialogs: the info dialogs of each row and the error dialog.
 */
public abstract class StringResources {
    /**
     * The fields are not final, so any code may reassign one at runtime and later readers get the
     * new id. Each field holds its own copy, so reassigning infoPositiveButton leaves the two
     * other fields that start as pay_breakdown_ok unchanged.
     */
    public static int dateInfoTitle = R.string.pay_breakdown_date_info_title;
    public static int dateInfoMessage = R.string.pay_breakdown_date_info_message;
    public static int dateInfoPositiveButton = R.string.pay_breakdown_ok;
    public static int infoPositiveButton = R.string.pay_breakdown_ok;
    public static int requestedInfoTitle = R.string.pay_breakdown_requested_info_title;
    public static int requestedInfoMessage = R.string.pay_breakdown_requested_info_message;
    public static int minimumInfoTitle = R.string.pay_breakdown_minimum_info_title;
    public static int minimumInfoMessage = R.string.pay_breakdown_minimum_info_message;
    /**
     * In the minimum info dialog the ok text is the negative button and the more text is the
     * positive one, the reverse of the other info dialogs.
     */
    public static int minimumInfoPositiveButton = R.string.pay_breakdown_minimum_info_more;
    public static int minimumInfoNegativeButton = R.string.pay_breakdown_ok;
    public static int minimumPaymentPopupTitle = R.string.pay_breakdown_minimum_popup_title;
    public static int recommendedInfoTitle = R.string.pay_breakdown_recommended_info_title;
    public static int recommendedInfoMessage = R.string.pay_breakdown_recommended_info_message;
    public static int statementBalanceInfoTitle = R.string.pay_breakdown_statement_info_title;
    public static int statementBalanceInfoMessage = R.string.pay_breakdown_statement_info_message;
    public static int currentBalanceInfoTitle = R.string.pay_breakdown_current_balance_info_title;
    public static int currentBalanceInfoMessage = R.string.pay_breakdown_current_balance_info_message;
    public static int errorTitle = R.string.pay_breakdown_error_title;
    public static int errorMessage = R.string.pay_breakdown_error_message;
    public static int errorPositiveButton = R.string.pay_breakdown_retry;
    public static int errorNegativeButton = R.string.pay_breakdown_close;
}
