package uk.co.alviro.creditcard.ui.orion.payment;

import dagger.internal.Preconditions;

import providers.ViewModelKeyProvider;

public abstract class PaymentCalculatorViewModelKey implements ViewModelKeyProvider {
  public static String getViewModelKey() {
    // The key is the class name string from PaymentCalculatorViewModelNames.
    return (String) Preconditions.e(PaymentCalculatorViewModelNames.getViewModelClassName());
  }
}
