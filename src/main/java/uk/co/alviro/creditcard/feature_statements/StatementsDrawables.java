package uk.co.alviro.creditcard.feature_statements;

/**
 * drawable1 and drawable2 hold the same values as the fields of the same names in
 * TransactionsDrawables.
 */
public abstract class StatementsDrawables {
    public static int drawable1 = 2131230983;
    public static int drawable2 = 2131231022;
    public static int drawable3 = 2131231087;
}
