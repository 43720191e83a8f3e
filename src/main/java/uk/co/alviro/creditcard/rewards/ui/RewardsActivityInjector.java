/*
 * RewardsHiltActivity casts its generated component to this to inject RewardsActivity.
 */
package uk.co.alviro.creditcard.rewards.ui;

public interface RewardsActivityInjector {
    void injectActivity(RewardsActivity injectableTarget);
}
