/*
 * Holds just two literal ints, layout1 and layout2.
 */
package uk.co.alviro.creditcard.feature_transactions;

public abstract class TransactionsLayouts {
    public static int layout1 = 2131428790;
    public static int layout2 = 2131429061;
}
