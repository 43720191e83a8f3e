/*
 * Static Dagger factory helper that builds the PostLoginManager through
 * AppModule.providePostLoginManager from eleven inputs: welcome eligibility, wallet prompt and
 * AlveRio interstitial checks, the interstitial notification use case, card fetch and account
 * lookup use cases, the permissions provider, wallet refresher, brand parcel, web view listener
 * and local card store.
 */
package app.di2;

import app.brand.BrandParcel;
import app.permissions.PermissionsProvider;
import app.usecase.FetchCardUseCase;
import app.webview2.WebViewEventListener;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore;
import uk.co.alviro.creditcard.credit_coach.usecase.CanShowAlveRioInterstitialUseCase;
import uk.co.alviro.creditcard.feature_welcome_portal.usecases.WelcomeEligibilityUseCase;
import uk.co.alviro.creditcard.gpay.usecase.CanShowGoogleWalletPromptUseCase;
import uk.co.alviro.creditcard.shared_usecases.AccountLookupUseCase;
import uk.co.alviro.creditcard.utils.interstitials.PostLoginManager;
import wallet.sync.WalletRefresher;
import interstitials.GetInterstitialNotificationUseCase;

public abstract class PostLoginManagerProvider implements Factory {
    /**
     * The PostLoginManager returned here is a parameter of AppNavigatorProvider, so each of these
     * inputs must be obtainable before a navigator can be built.
     */
    public static PostLoginManager providePostLoginManager(AppModule instance, WelcomeEligibilityUseCase welcomeEligibilityUseCase, CanShowGoogleWalletPromptUseCase canShowGoogleWalletPrompt, CanShowAlveRioInterstitialUseCase canShowAlveRioInterstitial, GetInterstitialNotificationUseCase notificationUseCase, FetchCardUseCase fetchCardUseCase, AccountLookupUseCase accountLookUpUseCase, PermissionsProvider permissionsProvider, WalletRefresher walletRefresher, BrandParcel brandType, WebViewEventListener cardUpdateListener, LocalCardDataStore cardDataStore) {
        // Arguments are forwarded unchanged in declaration order; a null manager makes
        // checkNotNullFromProvides throw.
        return (PostLoginManager) Preconditions.checkNotNullFromProvides(instance.providePostLoginManager(welcomeEligibilityUseCase, canShowGoogleWalletPrompt, canShowAlveRioInterstitial, notificationUseCase, fetchCardUseCase, accountLookUpUseCase, permissionsProvider, walletRefresher, brandType, cardUpdateListener, cardDataStore));
    }
}
