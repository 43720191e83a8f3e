/*
 * Stores a BrandSettings object in LoginActivity's field named remoteConfig, assigning it
 * directly.
 */
package uk.co.alviro.creditcard.ui.login;

import app.config.BrandSettings;

public abstract class LoginFieldInjector {
    public static void injectDependency(LoginActivity injectableTarget,
            BrandSettings dependency) {
        injectableTarget.remoteConfig = dependency;
    }
}
