/*
 * Declares the nonce, challenge and integrity calls, plus a header setup that also takes the
 * service URL.
 */
package uk.co.alviro.bff_rest

import uk.co.alviro.bff_rest.dataclasses.IntegrityRequestData

/**
 * Only addHeaders and clearIntegrity are plain calls. The rest are suspend functions.
 */
interface BffRestApi {
    /**
     * The headers map may be null.
     */
    fun addHeaders(headers: Map<String, String>?, newBffRestUrl: String)

    suspend fun fetchNonce(deviceId: String): Any?

    suspend fun getChallenge(): Any?

    suspend fun submitIntegrity(integrityRequestData: IntegrityRequestData): Any?

    fun clearIntegrity()
}
