/*
 * Supplies HiltInjectedActivity's member injection for WalletLoadInterstitialActivity through the
 * component's injector method.
 */
package uk.co.alviro.creditcard.gpay.ui;

import dagger.hilt.internal.UnsafeCasts;

import uk.co.alviro.creditcard.app.HiltInjectedActivity;

/**
 * Hilt base for WalletLoadInterstitialActivity: the activity component must implement WalletLoadInterstitialInjector, or the cast throws
 * ClassCastException.
 */
public abstract class WalletLoadInterstitialHiltActivity extends HiltInjectedActivity {
  /**
   * unsafeCast only changes the static type, so the call presumes this object is a
   * WalletLoadInterstitialActivity.
   */
  @Override
  protected void injectMembers(Object component) {
    ((WalletLoadInterstitialInjector) component).injectWalletLoadInterstitialActivity((WalletLoadInterstitialActivity) UnsafeCasts.unsafeCast(this));
  }
}
