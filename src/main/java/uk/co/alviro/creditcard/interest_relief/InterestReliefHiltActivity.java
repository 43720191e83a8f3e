/*
 * Supplies HiltInjectedActivity's member injection for InterestReliefActivity through the
 * component's injector method.
 */
package uk.co.alviro.creditcard.interest_relief;

import dagger.hilt.internal.UnsafeCasts;

import uk.co.alviro.creditcard.app.HiltInjectedActivity;

/**
 * Hilt base for InterestReliefActivity: the activity component must implement InterestReliefInjector, or the cast throws
 * ClassCastException.
 */
public abstract class InterestReliefHiltActivity extends HiltInjectedActivity {
  /**
   * unsafeCast only changes the static type; the call presumes this object is an
   * InterestReliefActivity.
   */
  @Override
  protected void injectMembers(Object component) {
    ((InterestReliefInjector) component).injectInterestReliefActivity((InterestReliefActivity) UnsafeCasts.unsafeCast(this));
  }
}
