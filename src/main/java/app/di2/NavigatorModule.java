package app.di2;

import dagger.internal.Preconditions;
import inject.BindingFactory;
import uk.co.alviro.creditcard.app.navigation.ChatSheetNavigator;

/**
 * Abstract holder for the ChatSheetNavigator provider.
 */
public abstract class NavigatorModule implements BindingFactory {
    /**
     * Provides a ChatSheetNavigator instance.
     *
     * @param appModule The AppModule instance.
     * @return The provided ChatSheetNavigator instance.
     */
    public static ChatSheetNavigator provideNavigator(AppModule appModule) {
        // provideBrandNavigator takes no arguments, so only AppModule is needed.
        return Preconditions.e(appModule.provideBrandNavigator());
    }
}
