/*
 * Builds the UnreadMessageCountUseCase from runtime permissions, the ChatEngine and build info;
 * ChatStartControllerProvider then takes this use case.
 */
package app.chat.di;

import dagger.internal.Preconditions;
import app.permissions.PermissionsProvider;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.chat.ChatEngine;
import uk.co.alviro.creditcard.chat.usecase.UnreadMessageCountUseCase;
import app.ui.views.BuildConfigInfoProvider;

public abstract class NotificationUseCaseProvider implements Factory {
    public static UnreadMessageCountUseCase provideNotificationUseCase(final ChatModule module, final PermissionsProvider runtimePermissions,
                                                                       final ChatEngine chatEngine, final BuildConfigInfoProvider buildConfigInfoProvider) {
        // Because it needs a ChatEngine, everything the engine depends on must be resolvable
        // before this use case can be created.
        return Preconditions.checkNotNullFromProvides(module.provideGetUnreadMessageCountUseCase(runtimePermissions, chatEngine, buildConfigInfoProvider));
    }
}
