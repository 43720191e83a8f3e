/*
 * Lets callers run the integrity check without handling its errors: execute delegates to the
 * repository and catches any Exception, so the caller's coroutine carries on afterwards.
 */
package uk.co.alviro.creditcard.play_integrity.usecase

import app.webview2.WebViewEventListener
import uk.co.alviro.creditcard.play_integrity.repo.PlayIntegrityRepository

internal class VerifyIntegrityUseCase(
    private val integrityRepository: PlayIntegrityRepository,
    private val logger: WebViewEventListener,
) {
    // Failures of the integrity check are only logged.
    suspend fun execute(params: Unit) {
        try {
            integrityRepository.verifyIntegrity()
        } catch (e: Exception) {
            logger.logError(e)
        }
    }
}
