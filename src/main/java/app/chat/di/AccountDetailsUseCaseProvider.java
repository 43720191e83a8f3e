package app.chat.di;

import aq.Analytics;
import dagger.internal.Preconditions;
import ph.ViewModelKeyProvider;
import uk.co.alviro.creditcard.chat.usecase.GetChatAuthCodeUseCase;
import uk.co.alviro.creditcard.chat.usecase.startchat.GetUserAccountDetailsUseCase;
import uk.co.alviro.creditcard.chat.usecase.startchat.StartChatWithProviderUseCase;
import app.ui.views.BuildConfigInfoProvider;

public abstract class AccountDetailsUseCaseProvider implements ViewModelKeyProvider {
    public static StartChatWithProviderUseCase provideAccountDetailsUseCase(final ChatModule module, final GetChatAuthCodeUseCase getAuthenticatedAuthKeyUseCase, final BuildConfigInfoProvider buildConfigInfoProvider, final GetUserAccountDetailsUseCase getUserAccountDetailsUseCase, final Analytics analytics) {
        // Produces a StartChatWithProviderUseCase through provideGetAuthKeyUseCase. Arguments keep
        // parameter order, with the chat auth code use case first and analytics last.
        return Preconditions.e(module.provideGetAuthKeyUseCase(getAuthenticatedAuthKeyUseCase, buildConfigInfoProvider, getUserAccountDetailsUseCase, analytics));
    }
}
