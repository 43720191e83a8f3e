package uk.co.alviro.creditcard.mycard.ui;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class CardActivationViewModelHiltModule implements Factory {
  /** Returns the view model class name, checked for null. */
  public static String getViewModelKey() {
    // Fails with an exception instead of providing null if the key method ever returns null.
    return Preconditions.checkNotNullFromProvides(CardActivationViewModelKeys.getViewModelClassName());
  }
}
