/*
 * Implemented by the activity's component. DirectDebitActivityHiltBase casts its component to this
 * type in order to inject.
 */
package uk.co.alviro.creditcard.direct_debit.ui;

public interface DirectDebitActivityInjector {

  void injectActivity(DirectDebitActivity activity);
}
