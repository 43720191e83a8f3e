package uk.co.alviro.creditcard.rewards.ui;

import dagger.internal.Preconditions;

import viewmodelkeys.ViewModelKeyProvider;

public abstract class RewardsViewModelNameProvider implements ViewModelKeyProvider {
  public static String provideName() {
    // Yields the same value as RewardsViewModelName.getName(), cast to String.
    return (String) Preconditions.e(RewardsViewModelName.getName());
  }
}
