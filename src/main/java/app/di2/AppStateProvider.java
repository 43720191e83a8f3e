/*
 * Static Dagger factory helper that builds AppState through AppModule.provideAppState from
 * thirteen dependencies: feature flags, the OTP, card and account repositories, the chat session
 * controller, analytics, the web view event listener, acquisition state, and five use cases for
 * session, app flags, server toggles, card fetching and card type.
 */
package app.di2;

import app.config.FeatureFlags;
import chat.ChatSessionController;
import dagger.internal.Preconditions;
import acquisition.AcquisitionStateProvider;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.AccountRepository;
import uk.co.alviro.creditcard.core.repo.CardRepositoryImpl;
import uk.co.alviro.creditcard.core.repo.OtpRepository;
import uk.co.alviro.creditcard.credit_coach.usecase.AppFlagSetterUseCase;
import uk.co.alviro.creditcard.model.AppState;
import uk.co.alviro.creditcard.shared_usecases.AppSessionUseCase;
import uk.co.alviro.creditcard.shared_usecases.UpdateServerTogglesUseCase;
import app.usecase.FetchCardUseCase;
import cardtype.GetAccountCardTypeUseCase;
import app.webview2.WebViewEventListener;
import analytics.Analytics;

public abstract class AppStateProvider implements Factory {
    /**
     * AppState is a parameter of the AppNavigator, AppStateContract and AppLifecycleObserver
     * factory methods in this package, so each of those needs this object first, and any
     * dependency added here is pulled in when they are built.
     */
    public static AppState provideAppState(AppModule instance, FeatureFlags featureFlags, OtpRepository otpRepository, CardRepositoryImpl cardRepository, AccountRepository accountRepository, ChatSessionController chatSessionController, Analytics analytics, WebViewEventListener eventListener, AcquisitionStateProvider acquisitionStateProvider, AppSessionUseCase appSessionUseCase, AppFlagSetterUseCase appFlagSetterUseCase, UpdateServerTogglesUseCase updateServerToggles, FetchCardUseCase fetchCardUseCase, GetAccountCardTypeUseCase getAccountCardType) {
        // Arguments go through unchanged and in declaration order; a null AppState makes
        // checkNotNullFromProvides throw.
        return (AppState) Preconditions.checkNotNullFromProvides(instance.provideAppState(featureFlags, otpRepository, cardRepository, accountRepository, chatSessionController, analytics, eventListener, acquisitionStateProvider, appSessionUseCase, appFlagSetterUseCase, updateServerToggles, fetchCardUseCase, getAccountCardType));
    }
}
