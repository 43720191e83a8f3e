package app.di2;

import analytics.Analytics;
import app.core2.ApiErrorMapper;
import dagger.internal.Preconditions;
import dispatch.Dispatchers;
import events.EventLogger;
import app.graphql2.GraphQlSession;
import dagger.internal.Factory;
import app.permissions.PermissionsProvider;
import uk.co.alviro.android.ApiService;
import uk.co.alviro.creditcard.core.repo.AccountRepository;
import uk.co.alviro.creditcard.direct_debit.DirectDebitRepository;
import app.webview2.WebViewEventListener;

/**
 * Abstract holder. Whatever the use-case name suggests, it provides a DirectDebitRepository built
 * by RepositoryModule.
 */
public abstract class DirectDebitUseCaseModule implements Factory {
    /**
     * Provides a DirectDebitRepository instance based on the provided services and dependencies.
     *
     * @param appModule The RepositoryModule instance.
     * @param cardService The ApiService instance.
     * @param errorHandler The ApiErrorMapper instance.
     * @param analytics The Analytics instance.
     * @param resultMapper The EventLogger instance.
     * @param logoutEventListener The WebViewEventListener instance.
     * @param scheduler The Dispatchers instance.
     * @param sessionManager The GraphQlSession instance.
     * @param permissionsProvider The PermissionsProvider instance.
     * @param accountRepository The AccountRepository instance.
     * @return The provided DirectDebitRepository instance.
     */
    public static DirectDebitRepository provideDirectDebitUseCase(RepositoryModule appModule, ApiService cardService, ApiErrorMapper errorHandler, Analytics analytics, EventLogger resultMapper, WebViewEventListener logoutEventListener, Dispatchers scheduler, GraphQlSession sessionManager, PermissionsProvider permissionsProvider, AccountRepository accountRepository) {
        // createDirectDebitRepository gets nine arguments by position. It takes no StatementMapper
        // or local store, and the AccountRepository comes last, so this repository depends on
        // another repository binding.
        return Preconditions.checkNotNullFromProvides(appModule.createDirectDebitRepository(cardService, errorHandler,  analytics,  resultMapper, logoutEventListener, scheduler, sessionManager, permissionsProvider, accountRepository));
    }
}
