/*
 * Provides the view model key from DirectDebitViewModelKeys, passed through Dagger's not-null
 * check for provided values.
 */
package uk.co.alviro.creditcard.direct_debit.ui;

import dagger.internal.Factory;

public abstract class DirectDebitViewModelKeyModule implements Factory {

  public static String provideViewModelKey() {
    return (String) dagger.internal.Preconditions.checkNotNullFromProvides(DirectDebitViewModelKeys.viewModelKey());
  }
}
