/*
 * Creates the ChatSessionController from the ChatEngine plus use cases produced by other providers
 * here. These are the unread count use case from NotificationUseCaseProvider,
 * InitializeChatUseCase from ChatEventUseCaseProvider, InitializeChatHandler from
 * ChatStateUseCaseProvider and the EvdeDex intent mapper from ChatSessionProvider. Their own
 * dependencies therefore have to resolve first.
 */
package app.chat.di;

import android.content.Context;

import app.evdedex.bridge.EvdeDexIntentMapper;
import dagger.internal.Preconditions;
import chat.ChatSessionController;
import app.permissions.PermissionsProvider;
import app.permissions.RemoteConfig;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.chat.ChatEngine;
import uk.co.alviro.creditcard.chat.usecase.InitializeChatHandler;
import uk.co.alviro.creditcard.chat.usecase.InitializeChatUseCase;
import uk.co.alviro.creditcard.chat.usecase.PushMessageHandler;
import uk.co.alviro.creditcard.chat.usecase.RefreshTokenAndReconnectUseCase;
import uk.co.alviro.creditcard.chat.usecase.ChatIntentFilter;
import uk.co.alviro.creditcard.chat.usecase.UnreadMessageCountUseCase;
import uk.co.alviro.creditcard.chat.usecase.startchat.StartChatUseCase;
import uk.co.alviro.creditcard.core.NotificationManagerProvider;

public abstract class ChatStartControllerProvider implements Factory {
    public static ChatSessionController provideChatStartController(final ChatModule module, final StartChatUseCase getEngagementAuthUseCase, final EvdeDexIntentMapper evdeDexIntentMapper, final PermissionsProvider runtimePermission, final NotificationManagerProvider notificationManagerProvider, final RemoteConfig remoteConfig, final ChatEngine chatEngine, final Context context, final PushMessageHandler pushMessageHandler, final RefreshTokenAndReconnectUseCase refreshTokenAndReconnectUseCase, final UnreadMessageCountUseCase getUnreadMessageCountUseCase, final InitializeChatUseCase initialiseAuthChatUseCase, final InitializeChatHandler initializeChatHandler, final ChatIntentFilter startChatLauncher) {
        // Thirteen dependencies are forwarded unchanged to provideChatProvider, the module method
        // behind this controller, and a null return throws NullPointerException. The engine is
        // needed twice over: directly as chatEngine and indirectly through the unread count use
        // case, which is itself built from a ChatEngine.
        return Preconditions.checkNotNullFromProvides(module.provideChatProvider(getEngagementAuthUseCase, evdeDexIntentMapper, runtimePermission, notificationManagerProvider, remoteConfig, chatEngine, context, pushMessageHandler, refreshTokenAndReconnectUseCase, getUnreadMessageCountUseCase, initialiseAuthChatUseCase, initializeChatHandler, startChatLauncher));
    }
}
