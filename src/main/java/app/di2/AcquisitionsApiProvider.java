/*
 * Static Dagger factory helper that exposes an AcquisitionConnectionClient as the AcquisitionsApi
 * by handing it to AppModule.provideAcquisitionConnectionClientInterface.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.library_api_acquisitions.AcquisitionConnectionClient;
import uk.co.alviro.creditcard.library_api_acquisitions.AcquisitionsApi;

public abstract class AcquisitionsApiProvider implements Factory {
    public static AcquisitionsApi provideAcquisitionsApi(AppModule instance, AcquisitionConnectionClient connection) {
        // The result is null-checked first and only then cast to AcquisitionsApi.
        return (AcquisitionsApi) Preconditions.checkNotNullFromProvides(instance.provideAcquisitionConnectionClientInterface(connection));
    }
}
