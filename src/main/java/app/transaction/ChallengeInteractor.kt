/*
 * Builds and reuses the challenge service for the ACS of the current authentication session.
 * execute looks the service up in TransactionStore by the session's address value. It builds a new
 * one only when none is cached for that address, using the session's encryptor and the channel
 * config's reader, encoder and media type. It then runs the caller's block on the service, and
 * reset empties the store so the next execute builds afresh.
 */
package app.transaction

import app.auth.api.AuthenticationSession
import app.auth.api.StringConverter
import app.auth.errors.InternalException
import app.challenge.ChallengeResult
import app.challenge.ChallengeService
import app.challenge.result.ChallengeResponseHandler
import app.challenge.result.UnitResultHandler
import app.config.ChannelConfig
import app.core.crypto.jwe.AuthEvent
import com.google.gson.Gson
import java.security.Provider
import java.security.PublicKey
import threeds.core.engine.api.ThreeDsApi

/**
 * The 3DS2 transaction engine: the session state, its cryptography, and the challenge messages
 * exchanged with the ACS the session names.
 */
class ChallengeInteractor(
    private val sessionData: AuthenticationSession,
    private val store: TransactionStore,
    private val requestFactory: ChallengeRequestFactory,
    private val crypto: Lazy<ChannelConfig>,
    private val ui: ThreeDsApi,
    private val formatter: Gson,
    private val provider: Provider,
) {
    val session: AuthenticationSession
        get() = sessionData

    /**
     * crypto.value builds the ChannelConfig on first use and returns that same one afterwards.
     */
    val config: ChannelConfig
        get() = crypto.value

    /** Forgets the ACS of a previous attempt. */
    fun reset() {
        store.clear()
    }

    /** Encrypts the device data to the directory server key [publicKey], whose id is [keyId]. */
    fun createEncryptor(publicKey: PublicKey, keyId: String): StringConverter =
        config.createDecoder(AuthEvent(publicKey, keyId))

    /** Runs [block] on the challenge service of the session's ACS. */
    suspend fun <T> execute(block: suspend ChallengeService.() -> ChallengeResult<T>): ChallengeResult<T> {
        // The ACS address comes with the ACS's signed content (see AuthenticationSession.applyResponse).
        val acsUrl = sessionData.sdkTransactionId ?: throw InternalException("No ACS URL", "The session has no ACS URL")
        // The lambda runs only on a cache miss, so the encryptor and response handler are made
        // once per address and shared by later blocks.
        val service = store.get(acsUrl) {
            // The one encryptor serves both the reader and the encoder below.
            val encryptor = sessionData.createEncryptor(provider)
            ChallengeService(
                acsUrl,
                ui,
                ChallengeResponseHandler(
                    sessionData.errorCode,
                    formatter,
                    config.createReader(encryptor),
                    config.createEncoder(encryptor),
                    requestFactory,
                ),
                UnitResultHandler(),
                config.mediaType,
            )
        }
        // The block's ChallengeResult is returned unchanged, and anything the block throws passes
        // to the caller.
        return service.block()
    }
}
