/*
 * Static Dagger factory helper that produces a GetPaymentStatusUseCase from the
 * StatementRepository via UseCaseModule.provideTransactionExportUseCase.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.StatementRepository;
import transactions.GetPaymentStatusUseCase;

public abstract class GetPaymentStatusUseCaseProvider implements Factory {
    public static GetPaymentStatusUseCase provideGetPaymentStatusUseCase(UseCaseModule instance, StatementRepository repository) {
        // A null from the module throws.
        return (GetPaymentStatusUseCase) Preconditions.checkNotNullFromProvides(instance.provideTransactionExportUseCase(repository));
    }
}
