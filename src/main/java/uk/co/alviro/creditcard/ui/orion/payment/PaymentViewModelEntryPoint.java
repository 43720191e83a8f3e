/*
 * Hook the component implements to inject an ExplanationDialog's members.
 */
package uk.co.alviro.creditcard.ui.orion.payment;

public interface PaymentViewModelEntryPoint {
  void injectPreferences(ExplanationDialog injectee);
}
