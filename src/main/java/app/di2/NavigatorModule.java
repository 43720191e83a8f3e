package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.app.navigation.ChatSheetNavigator;

/**
 * Abstract holder for the ChatSheetNavigator provider.
 */
public abstract class NavigatorModule implements Factory {
    /**
     * Provides a ChatSheetNavigator instance.
     *
     * @param appModule The AppModule instance.
     * @return The provided ChatSheetNavigator instance.
     */
    public static ChatSheetNavigator provideNavigator(AppModule appModule) {
        // provideBrandNavigator takes no arguments, so only AppModule is needed.
        return Preconditions.checkNotNullFromProvides(appModule.provideBrandNavigator());
    }
}
