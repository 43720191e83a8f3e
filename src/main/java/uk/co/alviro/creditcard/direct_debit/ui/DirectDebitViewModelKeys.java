/*
 * Returns the fully qualified name of DirectDebitViewModel as a fixed string key.
 */
package uk.co.alviro.creditcard.direct_debit.ui;

public abstract class DirectDebitViewModelKeys {

  public static String viewModelKey() {
    return "uk.co.alviro.creditcard.direct_debit.ui.DirectDebitViewModel";
  }
}
