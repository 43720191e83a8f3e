/*
 * Builds the ChatSetupUseCase from the CardRepository via the module's provideGetPushIdUseCase;
 * ChatEngineProvider takes the result as chatSetupUseCase.
 */
package app.chat.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.chat.usecase.ChatSetupUseCase;
import uk.co.alviro.creditcard.core.repo.CardRepository;

public abstract class RefreshUseCaseProvider implements Factory {
    public static ChatSetupUseCase provideRefreshUseCase(final ChatModule module, final CardRepository cardRepository) {
        return Preconditions.checkNotNullFromProvides(module.provideGetPushIdUseCase(cardRepository));
    }
}
