/*
 * Supplies RewardsViewModelName's string through Dagger's null check, which throws if a provides
 * method yields null.
 */
package uk.co.alviro.creditcard.rewards.ui;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class RewardsViewModelNameProvider implements Factory {
  public static String provideName() {
    return (String) Preconditions.checkNotNullFromProvides(RewardsViewModelName.getName());
  }
}
