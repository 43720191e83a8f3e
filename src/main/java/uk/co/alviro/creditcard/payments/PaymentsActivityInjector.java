/*
 * The component is cast to this type to inject a PaymentsActivity.
 */
package uk.co.alviro.creditcard.payments;

public interface PaymentsActivityInjector {
  void injectPaymentsActivity(PaymentsActivity paymentsActivity);
}
