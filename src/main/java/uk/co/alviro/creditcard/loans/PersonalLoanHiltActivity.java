/*
 * Injects the activity's members when HiltInjectedActivity supplies its component: this activity
 * is passed, as PersonalLoanActivity, to the component's PersonalLoanInjector method.
 */
package uk.co.alviro.creditcard.loans;

import dagger.hilt.internal.UnsafeCasts;

import uk.co.alviro.creditcard.app.HiltInjectedActivity;

/**
 * Hilt base for PersonalLoanActivity: the activity component must implement PersonalLoanInjector, or the cast throws
 * ClassCastException.
 */
public abstract class PersonalLoanHiltActivity extends HiltInjectedActivity {
  @Override
  protected void injectMembers(Object component) {
    ((PersonalLoanInjector) component).injectPersonalLoanActivity((PersonalLoanActivity) UnsafeCasts.unsafeCast(this));
  }
}
