package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.WidgetRepository;
import uk.co.alviro.creditcard.shared_usecases.WelcomeFetchUseCase;

/**
 * Abstract holder for the WelcomeFetchUseCase provider.
 */
public abstract class StatementDownloadUseCaseModule implements Factory {
    /**
     * Provides a WelcomeFetchUseCase instance.
     *
     * @param useCaseModule The UseCaseModule instance.
     * @param repository The WidgetRepository instance.
     * @return The provided WelcomeFetchUseCase instance.
     */
    public static WelcomeFetchUseCase provideStatementDownloadUseCase(UseCaseModule useCaseModule, WidgetRepository repository) {
        // The WelcomeFetchUseCase comes from provideReportUseCase, which is given only the
        // WidgetRepository.
        return Preconditions.checkNotNullFromProvides(useCaseModule.provideReportUseCase(repository));
    }
}
