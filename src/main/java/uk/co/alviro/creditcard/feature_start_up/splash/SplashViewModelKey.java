/*
 * Supplies SplashViewModel's class name as a key, run through Dagger's null check for provided
 * values.
 */
package uk.co.alviro.creditcard.feature_start_up.splash;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class SplashViewModelKey implements Factory {
    public static String viewModelKey() {
        return Preconditions.checkNotNullFromProvides(SplashViewModelName.viewModelClassName());
    }
}
