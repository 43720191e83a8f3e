package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepository;
import uk.co.alviro.creditcard.credit_coach.usecase.LoadAlveRioDataUseCase;

public abstract class LoadAlveRioDataUseCaseProvider implements Factory {
    /**
     * LoadAlveRioDataUseCase is produced by provideCreditAlertUseCase from the
     * AlveRioRepository. Two other providers here take that same repository type.
     */
    public static LoadAlveRioDataUseCase provideLoadAlveRioDataUseCase(UseCaseModule instance, AlveRioRepository alveRioRepository) {
        return (LoadAlveRioDataUseCase) Preconditions.checkNotNullFromProvides(instance.provideCreditAlertUseCase(alveRioRepository));
    }
}
