/*
 * Returns the fully qualified PaymentCalculatorViewModel class name unchanged.
 */
package uk.co.alviro.creditcard.ui.orion.payment;

public abstract class PaymentCalculatorViewModelNames {
  public static String getViewModelClassName() {
    return "uk.co.alviro.creditcard.ui.orion.payment.PaymentCalculatorViewModel";
  }
}
