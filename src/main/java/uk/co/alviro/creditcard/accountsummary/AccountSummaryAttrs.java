package uk.co.alviro.creditcard.accountsummary;

/**
 * A single public field that is not final, so any class can reassign it at run time.
 */
public abstract class AccountSummaryAttrs {
    public static int attrId = 2132148581;
}
