/*
 * Holds the attribute id and the dialog style ids for the account summary module as mutable public
 * static ints.
 */
package uk.co.alviro.creditcard.accountsummary;

public abstract class AccountSummaryAttrs {
    public static int attrId = 2132148581;

    // Themes of the account summary dialogs.
    public static int style = R.style.AccountSummaryDialogTheme;
    public static int dialogStyle = R.style.AccountSummaryDialogTheme;
    public static int cashback_dialog_theme = R.style.CashbackDialogTheme;
}
