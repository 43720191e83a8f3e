package app.di2;

import dagger.internal.Preconditions;
import inject.BindingFactory;
import uk.co.alviro.creditcard.bip.AccountSummaryMapper;

/**
 * Abstract holder for the AccountSummaryMapper provider.
 */
public abstract class BipSettingsModule implements BindingFactory {
    /**
     * Provides an AccountSummaryMapper instance.
     * @param appModule The AppModule instance.
     * @return The provided AccountSummaryMapper instance.
     */
    public static AccountSummaryMapper provideBipSettings(AppModule appModule) {
        // provideBipSettings takes no arguments beyond AppModule.
        return Preconditions.e(appModule.provideBipSettings());
    }
}
