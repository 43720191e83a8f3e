package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import transactions.TransactionListUseCase;
import uk.co.alviro.creditcard.core.repo.StatementRepository;

/**
 * Abstract holder whose provider yields a TransactionListUseCase.
 */
public abstract class LegacyApiClientModule implements Factory {
    /**
     * Provides a TransactionListUseCase instance.
     *
     * @param useCaseModule The UseCaseModule used to create the TransactionListUseCase.
     * @param repository The StatementRepository used to create the TransactionListUseCase.
     * @return The provided TransactionListUseCase instance.
     */
    public static TransactionListUseCase provideLegacyApiClient(UseCaseModule useCaseModule, StatementRepository repository) {
        // provideTransactionListUseCase receives the StatementRepository as its only input. Its
        // result passes through Preconditions.e.
        return Preconditions.checkNotNullFromProvides(useCaseModule.provideTransactionListUseCase(repository));
    }
}
