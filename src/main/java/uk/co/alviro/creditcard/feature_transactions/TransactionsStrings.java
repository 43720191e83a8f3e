/*
 * Holds a single literal int named string1.
 */
package uk.co.alviro.creditcard.feature_transactions;

public abstract class TransactionsStrings {
    public static int string1 = 2131296257;
}
