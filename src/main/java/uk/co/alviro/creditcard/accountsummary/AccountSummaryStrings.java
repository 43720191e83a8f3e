/*
 * Holds three string resource ids as static fields so the layout's binding expressions can
 * reference them.
 */
package uk.co.alviro.creditcard.accountsummary;

/**
 * Strings of the account summary data-binding layout (accessibility descriptions and formats).
 */
public abstract class AccountSummaryStrings {
    public static int availableToSpendDescription = R.string.available_to_spend_description;
    public static int creditLimitFormat = R.string.credit_limit_format;
    public static int currentBalanceDescription = R.string.current_balance_description;
}
