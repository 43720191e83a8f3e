/*
 * Builds the StartChatWithProviderUseCase by handing four dependencies to the given ChatModule and
 * rejecting a null result.
 */
package app.chat.di;

import analytics.Analytics;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.chat.usecase.GetChatAuthCodeUseCase;
import uk.co.alviro.creditcard.chat.usecase.startchat.GetUserAccountDetailsUseCase;
import uk.co.alviro.creditcard.chat.usecase.startchat.StartChatWithProviderUseCase;
import app.ui.views.BuildConfigInfoProvider;

public abstract class AccountDetailsUseCaseProvider implements Factory {
    /**
     * Passes its arguments through, in the order received, to the module's
     * provideGetAuthKeyUseCase, so what actually gets built is decided in ChatModule, not here.
     */
    public static StartChatWithProviderUseCase provideAccountDetailsUseCase(final ChatModule module, final GetChatAuthCodeUseCase getAuthenticatedAuthKeyUseCase, final BuildConfigInfoProvider buildConfigInfoProvider, final GetUserAccountDetailsUseCase getUserAccountDetailsUseCase, final Analytics analytics) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideGetAuthKeyUseCase(getAuthenticatedAuthKeyUseCase, buildConfigInfoProvider, getUserAccountDetailsUseCase, analytics));
    }
}
