package app.di2;

import android.content.Context;

import app.core2.DeviceBinder2;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import appstate.AppStateContract;
import uk.co.alviro.creditcard.core.repo.CardRepositoryImpl;
import uk.co.alviro.creditcard.core.repo.OtpRepository;
import app.webview2.WebViewEventListener;

/**
 * Abstract holder for the DeviceBinder2 provider.
 */
public abstract class SecureStorageModule implements Factory {
    /**
     * Provides a DeviceBinder2 instance.
     *
     * @param appModule The AppModule instance.
     * @param otpRepository The OtpRepository instance.
     * @param repositoryImpl The CardRepositoryImpl instance.
     * @param appState The AppStateContract instance.
     * @param context The Context instance.
     * @param loginEventListener The WebViewEventListener instance.
     * @return The provided DeviceBinder2 instance.
     */
    public static DeviceBinder2 provideSecureStorage(AppModule appModule, OtpRepository otpRepository, CardRepositoryImpl repositoryImpl, AppStateContract appState, Context context, WebViewEventListener loginEventListener) {
        // provideDeviceBinding gets the OtpRepository, CardRepositoryImpl, AppStateContract, Context and
        // listener in declared order. The card repository is the concrete implementation type, not
        // the CardRepository interface.
        return Preconditions.checkNotNullFromProvides(appModule.provideDeviceBinding(otpRepository, repositoryImpl, appState,  context, loginEventListener));
    }
}
