package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.ProfileDetailsRepository;
import uk.co.alviro.creditcard.feature_statements.usecases.GetAccountSummaryUseCase2;

/**
 * Abstract holder whose static provider delegates to a UseCaseModule instance rather than
 * AppModule.
 */
public abstract class StatementsUseCaseModule implements Factory {
    /**
     * Provides a GetAccountSummaryUseCase2 instance for the statements feature.
     *
     * @param useCaseModule the dependency injection module used to create the usecase
     * @param profileDetailsRepository the repository used by the usecase
     * @return the provided GetAccountSummaryUseCase2 instance
     */
    public static GetAccountSummaryUseCase2 provideStatementsUseCase(UseCaseModule useCaseModule, ProfileDetailsRepository profileDetailsRepository) {
        // The GetAccountSummaryUseCase2 comes from provideStatementPdfUseCase, given only the
        // ProfileDetailsRepository. The result passes through Preconditions.e.
        return Preconditions.checkNotNullFromProvides(useCaseModule.provideStatementPdfUseCase(profileDetailsRepository));
    }
}
