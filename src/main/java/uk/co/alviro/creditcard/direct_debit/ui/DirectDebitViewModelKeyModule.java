package uk.co.alviro.creditcard.direct_debit.ui;

import providers.ViewModelKeyProvider;

public abstract class DirectDebitViewModelKeyModule implements ViewModelKeyProvider {

  /**
   * The key comes from DirectDebitViewModelKeys.viewModelKey().
   */
  public static String provideViewModelKey() {
    return (String) dagger.internal.c_2.e(DirectDebitViewModelKeys.viewModelKey());
  }
}
