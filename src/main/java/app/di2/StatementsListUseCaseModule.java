package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.ProfileDetailsRepository;
import uk.co.alviro.creditcard.feature_statements.usecases.GetStatementByIdUseCase;

/**
 * Abstract holder for a static provider backed by UseCaseModule.
 */
public abstract class StatementsListUseCaseModule implements Factory {
    /**
     * Provides a GetStatementByIdUseCase.
     *
     * @param useCaseModule The module used to configure the UseCase.
     * @param profileDetailsRepository The repository used by the UseCase.
     * @return The provided GetStatementByIdUseCase.
     */
    public static GetStatementByIdUseCase provideStatementsListUseCase(UseCaseModule useCaseModule, ProfileDetailsRepository profileDetailsRepository) {
        // The GetStatementByIdUseCase comes from provideStatementFilterUseCase, whose only input
        // is the ProfileDetailsRepository. The result goes through Preconditions.e.
        return Preconditions.checkNotNullFromProvides(useCaseModule.provideStatementFilterUseCase(profileDetailsRepository));
    }
}
