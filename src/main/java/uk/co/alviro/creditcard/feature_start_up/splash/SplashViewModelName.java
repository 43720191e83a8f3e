/*
 * Returns the fully qualified class name of SplashViewModel as a constant string.
 */
package uk.co.alviro.creditcard.feature_start_up.splash;

public abstract class SplashViewModelName {
    public static String viewModelClassName() {
        return "uk.co.alviro.creditcard.feature_start_up.splash.SplashViewModel";
    }
}
