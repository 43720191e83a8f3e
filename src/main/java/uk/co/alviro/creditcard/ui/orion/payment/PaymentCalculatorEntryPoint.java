/*
 * Hook the component implements to inject a PaymentCalculatorFragment's members.
 */
package uk.co.alviro.creditcard.ui.orion.payment;

public interface PaymentCalculatorEntryPoint {
  void injectFragment(PaymentCalculatorFragment injectee);
}
