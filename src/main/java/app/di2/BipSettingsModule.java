package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.bip.AccountSummaryMapper;

/**
 * Abstract holder for the AccountSummaryMapper provider.
 */
public abstract class BipSettingsModule implements Factory {
    /**
     * Provides an AccountSummaryMapper instance.
     * @param appModule The AppModule instance.
     * @return The provided AccountSummaryMapper instance.
     */
    public static AccountSummaryMapper provideBipSettings(AppModule appModule) {
        // provideBipSettings takes no arguments beyond AppModule.
        return Preconditions.checkNotNullFromProvides(appModule.provideBipSettings());
    }
}
