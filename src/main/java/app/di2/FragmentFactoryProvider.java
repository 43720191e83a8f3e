/*
 * Static Dagger factory helper that builds the FragmentFactory from the EnvironmentConfiguration
 * through AppModule.provideFragmentFactory.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.navigation.FragmentFactory;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.app.EnvironmentConfiguration;

public abstract class FragmentFactoryProvider implements Factory {
    public static FragmentFactory provideFragmentFactory(AppModule instance, EnvironmentConfiguration environmentConfiguration) {
        // A null result throws instead of being injected.
        return (FragmentFactory) Preconditions.checkNotNullFromProvides(instance.provideFragmentFactory(environmentConfiguration));
    }
}
