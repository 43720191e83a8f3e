package app.chat.di;

import dagger.internal.Preconditions;
import ph.ViewModelKeyProvider;
import uk.co.alviro.creditcard.chat.usecase.ChatSetupUseCase;
import uk.co.alviro.creditcard.core.repo.CardRepository;

public abstract class RefreshUseCaseProvider implements ViewModelKeyProvider {
    public static ChatSetupUseCase provideRefreshUseCase(final ChatModule module, final CardRepository cardRepository) {
        // Returns the module's push id use case, built from the card repository, as a
        // ChatSetupUseCase.
        return Preconditions.e(module.provideGetPushIdUseCase(cardRepository));
    }
}
