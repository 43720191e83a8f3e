/*
 * Works out which navigation event follows the splash screen. It first fetches notifications,
 * applies them to remote config as server flags and resets chat state. It then picks the first
 * match in this order: maintenance, then a deep link, then the current auth state. Only the
 * AUTHENTICATED state reaches resolveDestination, which also checks the payments activity and chat
 * status. A BrandClosedError thrown during any of this becomes the closure screen, and every other
 * exception is rethrown.
 */
package uk.co.alviro.creditcard.feature_start_up.usecase

import appstate.AppStateContract
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import app.navigation2.NavigationEvent
import app.navigation2.NavigationEvent.Back
import app.navigation2.NavigationEvent.DeepLink
import navigation.NavigationEvents
import uk.co.alviro.creditcard.core.BrandClosedError
import uk.co.alviro.creditcard.core.NotificationManagerProvider
import uk.co.alviro.creditcard.core.repo.NotificationRepository
import uk.co.alviro.creditcard.core.repo.OtpRepository
import uk.co.alviro.creditcard.navigation.AppNavigator.AuthState

class NextScreenFromSplashUseCase(
    private val appState: AppStateContract,
    private val remoteConfig: RemoteConfig,
    private val userPermissions: PermissionsProvider,
    private val notificationManager: NotificationManagerProvider,
    private val authRepository: OtpRepository,
    private val featureRepository: NotificationRepository,
) {
    suspend fun execute(input: NextScreenInput): NavigationEvent {
        return try {
            val features = featureRepository.fetchNotifications()
            remoteConfig.applyServerFlags(features)
            appState.resetChatOnSwitch()
            when {
                userPermissions.isMaintenanceEnabled() -> NavigationEvents.MAIN_MAINTENANCE
                // A deep link is followed before auth state is checked, so it wins even when a
                // passcode or sign-in would otherwise be required.
                input.deepLink != null -> DeepLink(input.deepLink)
                else -> when (appState.currentAuthState()) {
                    AuthState.PASSCODE_REQUIRED -> NavigationEvents.MAIN_START_PASSCODE
                    AuthState.UNLOCK_ACCOUNT_REQUIRED -> NavigationEvents.MAIN_START_LOGIN
                    AuthState.AUTHENTICATION_REQUIRED -> NavigationEvents.MAIN_START_SIGN_IN_CODE
                    AuthState.ONBOARDING_RESET,
                    AuthState.ONBOARDING,
                    AuthState.REQUIRES_ACTIVATION_WITH_GPAY -> NavigationEvents.MAIN_START_ONBOARDING
                    // Strong customer authentication returns Back rather than a start screen.
                    AuthState.SCA_REQUIRED -> Back
                    AuthState.AUTHENTICATED -> resolveDestination(input.isTaskRoot)
                }
            }
        } catch (e: Exception) {
            // Only BrandClosedError is turned into a navigation event, and all other failures
            // propagate to the caller.
            if (e is BrandClosedError) {
                NavigationEvents.MAIN_CLOSURE
            } else {
                throw e
            }
        }
    }

    private fun resolveDestination(isTaskRoot: Boolean): NavigationEvent {
        // The && short-circuits, so when the splash is the task root the payments activity is
        // never queried. For example, isTaskRoot=false with a recent payments activity gives
        // FINISH even if chat is pending.
        val paymentsRunning = !isTaskRoot && isPaymentsActivityRunning()
        val chatPending = isChatPending()
        if (paymentsRunning) {
            return NavigationEvents.FINISH
        }
        return if (chatPending) {
            NavigationEvents.MAIN_MORE
        } else {
            NavigationEvents.MAIN_HOME
        }
    }

    private fun isPaymentsActivityRunning(): Boolean {
        return appState.isActivityRecent("uk.co.alviro.creditcard.payments.PaymentsActivity")
    }

    private fun isChatPending(): Boolean {
        // Chat is pending only when all three hold: the repository reports unverified,
        // notifications are enabled, and the current channel id equals the Chat type.
        return !authRepository.isVerified() &&
            notificationManager.areNotificationsEnabled() &&
            notificationManager.notificationChannelId == NotificationManagerProvider.NotificationType.Chat.type
    }
}
