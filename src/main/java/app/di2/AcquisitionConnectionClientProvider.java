/*
 * Static Dagger factory helper that builds the AcquisitionConnectionClient through AppModule from
 * the Android Context, brand settings, token container and session manager.
 */
package app.di2;

import android.content.Context;
import app.config.BrandSettings;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.auth.SessionManager;
import uk.co.alviro.auth.TokenContainer;
import uk.co.alviro.creditcard.library_api_acquisitions.AcquisitionConnectionClient;

public abstract class AcquisitionConnectionClientProvider implements Factory {
    public static AcquisitionConnectionClient provideAcquisitionConnectionClient(AppModule instance, Context context, BrandSettings brandSettings, TokenContainer tokenContainer, SessionManager sessionManager) {
        // Arguments pass through unchanged and in the same order, and a null result from the
        // module makes checkNotNullFromProvides throw instead of returning null.
        return (AcquisitionConnectionClient) Preconditions.checkNotNullFromProvides(instance.provideAcquisitionConnectionClient(context, brandSettings, tokenContainer, sessionManager));
    }
}
