package app.di2;

import app.brand.BrandParcel;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.passcode3.InterestSource;

/**
 * Abstract holder whose provider yields a BrandParcel, whatever the service-style name suggests.
 */
public abstract class InterstitialServiceModule implements Factory {

    /**
     * Provides a BrandParcel instance.
     *
     * @param appModule The AppModule instance.
     * @param interestSource The InterestSource instance.
     * @return The provided BrandParcel instance.
     */
    public static BrandParcel provideInterstitialService(AppModule appModule, InterestSource interestSource) {
        // The BrandParcel is built by provideBrandLogoMapper from the InterestSource alone.
        return Preconditions.checkNotNullFromProvides(appModule.provideBrandLogoMapper(interestSource));
    }
}
