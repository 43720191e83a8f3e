/*
 * Wraps the Play Integrity API: builds an IntegrityTokenRequest carrying the given nonce, suspends
 * until the task completes via await, and returns the token string, with a failed task surfacing
 * as an exception from await.
 */
package uk.co.alviro.creditcard.play_integrity.repo

import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityTokenRequest
import kotlinx.coroutines.tasks.await

internal class IntegrityTokenManagerImpl(
    private val integrityManager: IntegrityManager,
) : PlayIntegrityTokenRequester {
    override suspend fun getIntegrityToken(nonce: String): String {

        val request = IntegrityTokenRequest.builder()
            .setNonce(nonce)
            .build()

        return integrityManager.requestIntegrityToken(request).await().token()
    }
}
