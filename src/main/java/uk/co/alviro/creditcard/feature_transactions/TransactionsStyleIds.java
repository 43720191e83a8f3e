/*
 * One literal style id and one dialog style id taken from R.style.
 */
package uk.co.alviro.creditcard.feature_transactions;

public abstract class TransactionsStyleIds {
  public static int styleIdA = 2132148581;

  public static int dialogStyle = R.style.Tx_DialogStyle;
}
