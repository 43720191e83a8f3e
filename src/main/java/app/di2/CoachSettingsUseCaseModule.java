package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepository;
import uk.co.alviro.creditcard.credit_coach.usecase.GetAlveRioDataUseCase;

/**
 * Abstract holder for a static provider backed by UseCaseModule.
 */
public abstract class CoachSettingsUseCaseModule implements Factory {
    /**
     * Provides a GetAlveRioDataUseCase instance.
     *
     * @param useCaseModule The UseCaseModule instance.
     * @param repository The AlveRioRepository instance.
     * @return The provided GetAlveRioDataUseCase instance.
     */
    public static GetAlveRioDataUseCase provideCoachSettingsUseCase(UseCaseModule useCaseModule, AlveRioRepository repository) {
        // The GetAlveRioDataUseCase comes from provideAlveRioProgressUseCase, with the
        // AlveRioRepository as its sole input.
        return Preconditions.checkNotNullFromProvides(useCaseModule.provideAlveRioProgressUseCase(repository));
    }
}
