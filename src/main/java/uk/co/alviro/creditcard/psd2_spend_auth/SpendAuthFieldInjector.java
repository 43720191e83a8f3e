/*
 * Assigns a RemoteConfig to SpendAuthActivity's remoteConfig field; the target is written
 * directly, with no null check.
 */
package uk.co.alviro.creditcard.psd2_spend_auth;

import app.permissions.RemoteConfig;

public abstract class SpendAuthFieldInjector {
    public static void injectFactory(SpendAuthActivity injectableTarget,
            RemoteConfig factory) {
        injectableTarget.remoteConfig = factory;
    }
}
