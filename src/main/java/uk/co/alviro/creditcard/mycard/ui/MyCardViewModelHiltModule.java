package uk.co.alviro.creditcard.mycard.ui;

import dagger.internal.Preconditions;

import provider.ViewModelKeyProvider;

public abstract class MyCardViewModelHiltModule implements ViewModelKeyProvider {
  /** Returns the view model class name, checked for null. */
  public static String getViewModelKey() {
    // Fails with an exception instead of providing null if the key method ever returns null.
    return Preconditions.checkNotNullFromProvides(MyCardViewModelKeys.getViewModelClassName());
  }
}
