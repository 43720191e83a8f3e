package app.di2;

import dagger.internal.Preconditions;
import inject.ViewModelKeyProvider;
import uk.co.alviro.creditcard.core.utils.IntentFactory;

public abstract class CoreUtilsProvider implements ViewModelKeyProvider {
    /**
     * No inputs; IntentFactory comes from the module's provideUtilityInterface.
     */
    public static IntentFactory provideCoreUtils(AppModule instance) {
        return (IntentFactory) Preconditions.e(instance.provideUtilityInterface());
    }
}
