package uk.co.alviro.creditcard.payments;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class PaymentsViewModelHiltModule implements Factory {
  /** Returns the view model class name, checked for null. */
  public static String getViewModelKey() {
    // Fails with an exception instead of providing null if the key method ever returns null.
    return Preconditions.checkNotNullFromProvides(PaymentsViewModelKeys.getViewModelClassName());
  }
}
