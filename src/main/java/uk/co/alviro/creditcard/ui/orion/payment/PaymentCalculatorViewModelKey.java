/*
 * Provides the calculator view model's class name as a key. The null check cannot trip because the
 * name is a constant.
 */
package uk.co.alviro.creditcard.ui.orion.payment;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class PaymentCalculatorViewModelKey implements Factory {
  public static String getViewModelKey() {
    return (String) Preconditions.checkNotNullFromProvides(PaymentCalculatorViewModelNames.getViewModelClassName());
  }
}
