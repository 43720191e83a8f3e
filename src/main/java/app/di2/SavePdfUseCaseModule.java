package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.CardRepository;
import uk.co.alviro.creditcard.shared_usecases.SavePdfToFileUseCase;

/**
 * Abstract holder for the SavePdfToFileUseCase provider.
 */
public abstract class SavePdfUseCaseModule implements Factory {
    /**
     * Provides a SavePdfToFileUseCase instance.
     *
     * @param useCaseModule The UseCaseModule instance.
     * @param repository The CardRepository instance.
     * @return The provided SavePdfToFileUseCase instance.
     */
    public static SavePdfToFileUseCase provideSavePdfUseCase(UseCaseModule useCaseModule, CardRepository repository) {
        // provideSavePdfToFileUseCase receives the CardRepository as its only input.
        return Preconditions.checkNotNullFromProvides(useCaseModule.provideSavePdfToFileUseCase(repository));
    }
}
