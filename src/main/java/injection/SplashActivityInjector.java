/*
 * Declares the one injection method that the generated component implements for SplashActivity.
 */
package injection;

import uk.co.alviro.creditcard.ui.splash.SplashActivity;

/**
 * SplashActivityBase.injectIfNeeded() casts the generated component to this type before calling it.
 */
public interface SplashActivityInjector {
    void injectSplashActivity(SplashActivity splashActivity);
}
