/*
 * Declares the one method that the Hilt base calls on the activity component to inject a
 * WalletLoadInterstitialActivity.
 */
package uk.co.alviro.creditcard.gpay.ui;

/**
 * WalletLoadInterstitialHiltActivity casts generatedComponent() to this type to inject the activity, so the component
 * must implement it.
 */
public interface WalletLoadInterstitialInjector {
    void injectWalletLoadInterstitialActivity(WalletLoadInterstitialActivity activity);
}
