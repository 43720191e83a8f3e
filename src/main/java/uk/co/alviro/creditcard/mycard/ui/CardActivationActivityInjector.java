/*
 * The component is cast to this type to inject a CardActivationActivity.
 */
package uk.co.alviro.creditcard.mycard.ui;

public interface CardActivationActivityInjector {
  void injectCardActivationActivity(CardActivationActivity cardActivationActivity);
}
