/*
 * Supplies the view model's class name as a key. checkNotNullFromProvides rejects null, but the
 * constant it wraps is never null.
 */
package uk.co.alviro.creditcard.ui.orion.help_and_support;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class HelpAndSupportViewModelKey implements Factory {
  public static String getViewModelKey() {
    return (String) Preconditions.checkNotNullFromProvides(HelpAndSupportViewModelNames.getViewModelClassName());
  }
}
