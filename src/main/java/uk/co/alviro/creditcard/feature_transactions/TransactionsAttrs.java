/*
 * Holds three literal ints, attr1 to attr3, and DEFAULT_FLAGS, set to 0.
 */
package uk.co.alviro.creditcard.feature_transactions;

public abstract class TransactionsAttrs {
    public static int attr1 = 2130772006;
    public static int attr2 = 2130772009;
    public static int attr3 = 2130772039;

    /** No exit animation. */
    public static int DEFAULT_FLAGS = 0;
}
