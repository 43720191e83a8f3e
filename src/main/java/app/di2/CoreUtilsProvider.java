/*
 * Static Dagger factory helper returning the IntentFactory from the argument-free
 * AppModule.provideUtilityInterface.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.utils.IntentFactory;

public abstract class CoreUtilsProvider implements Factory {
    public static IntentFactory provideCoreUtils(AppModule instance) {
        // A null result throws.
        return (IntentFactory) Preconditions.checkNotNullFromProvides(instance.provideUtilityInterface());
    }
}
