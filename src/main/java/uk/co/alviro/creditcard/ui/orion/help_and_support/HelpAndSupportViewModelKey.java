package uk.co.alviro.creditcard.ui.orion.help_and_support;

import dagger.internal.Preconditions;

import providers.ViewModelKeyProvider;

public abstract class HelpAndSupportViewModelKey implements ViewModelKeyProvider {
  /**
   * The key is the class name string from HelpAndSupportViewModelNames.
   */
  public static String getViewModelKey() {
    return (String) Preconditions.e(HelpAndSupportViewModelNames.getViewModelClassName());
  }
}
