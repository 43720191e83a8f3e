package uk.co.alviro.creditcard.shared_usecases

import app.permissions.RemoteConfig
import uk.co.alviro.creditcard.core.repo.NotificationRepository

/**
 * Applies the feature configuration fetched from the server when [refreshServer] is set,
 * the local one otherwise.
 */
class UpdateServerTogglesUseCase(
    private val featureRepository: NotificationRepository,
    private val remoteConfig: RemoteConfig,
) {
    suspend fun execute(refreshServer: Boolean) {
        // Only the true branch calls the repository, and its result is applied as returned.
        if (!refreshServer) {
            remoteConfig.resetToDefaults()
        } else {
            // If the fetch throws, the exception propagates and applyConfiguration is not called.
            val resConfig = featureRepository.fetchNotifications()
            remoteConfig.applyServerFlags(resConfig)
        }
    }
}
