/*
 * Returns the fully qualified class name of RewardsViewModel as a constant string.
 */
package uk.co.alviro.creditcard.rewards.ui;

public abstract class RewardsViewModelName {
  public static String getName() {
    return "uk.co.alviro.creditcard.rewards.ui.RewardsViewModel";
  }
}
