package app.di2;

import app.brand.BrandParcel;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.permissions.PermissionsProvider;
import uk.co.alviro.creditcard.credit_coach.usecase.AlveRioEligibilityUseCase;
import uk.co.alviro.creditcard.shared_usecases.AccountLookupUseCase;
import uk.co.alviro.creditcard.utils.interstitials.BipPostLoginManager;
import app.usecase.FetchCardUseCase;
import wallet.sync.WalletRefresher;
import app.webview2.WebViewEventListener;

/**
 * Abstract holder for the static BipPostLoginManager provider, the widest AppModule call in this
 * package.
 */
public abstract class BipPostLoginModule implements Factory {
    /**
     * Provides a BipPostLoginManager instance.
     *
     * @param appModule The AppModule instance.
     * @param permissionsProvider The permissions provider.
     * @param brandSettings The brand settings.
     * @param fetchCardUseCase The use case to fetch card information.
     * @param accountLookupUseCase The use case to lookup account information.
     * @param walletRefresher The wallet refresher.
     * @param alveRioEligibilityUseCase The use case to check credit coach eligibility.
     * @param loginEventListener The login event listener.
     * @return The provided BipPostLoginManager instance.
     */
    public static BipPostLoginManager provideBipPostLoginManager(AppModule appModule, PermissionsProvider permissionsProvider, BrandParcel brandSettings, FetchCardUseCase fetchCardUseCase, AccountLookupUseCase accountLookupUseCase, WalletRefresher walletRefresher, AlveRioEligibilityUseCase alveRioEligibilityUseCase, WebViewEventListener loginEventListener) {
        // All seven dependencies are forwarded in declared order. The parameter named
        // brandSettings is a BrandParcel. Each argument is passed by position, so any change to
        // either list must keep types and positions matched.
        return Preconditions.checkNotNullFromProvides(appModule.provideBipPostLoginManager(permissionsProvider, brandSettings, fetchCardUseCase, accountLookupUseCase, walletRefresher, alveRioEligibilityUseCase, loginEventListener));
    }
}
