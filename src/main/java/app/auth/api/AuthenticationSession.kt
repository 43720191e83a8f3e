/*
 * Holds the mutable state of one authentication session around fixed constructor values.
 * applyResponse copies ids, status and key data from a response and marks the session
 * authenticated. createChallengeParameters and createEncryptor then read those fields and throw
 * InternalException when a required one is null. reset clears the transaction fields but leaves
 * the authenticated flag and the constructor values as they are. equals and hashCode look only at
 * constructor properties.
 */
package app.auth.api

import app.auth.errors.InternalException
import app.auth.model.AuthenticationResult2
import app.auth.model.ChallengeType
import app.auth.model.ChannelOptions
import app.auth.model.Identifier
import app.auth.model.StringTriple
import app.core.Endpoints
import app.core.TelemetryReporter
import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.AuthenticationChannelParameters
import com.garvatro.threeds.domain.model.ChallengeParameters
import com.nimbusds.jose.jwk.ECKey
import app.core.crypto.EcEphemeralKey
import app.core.crypto.jwe.JweEncryptor
import java.security.Provider
import java.security.interfaces.ECPublicKey
import java.util.UUID

class AuthenticationSession(
    val config: StringTriple,
    val messageVersionId: UUID,
    val sdkReferenceId: UUID,
    val applicationId: String,
    val timeout: Int,
    var errorCode: String?,
) {
    /**
     * Passed as is to ChallengeParameters but narrowed with toByte for JweEncryptor, so values
     * above 127 wrap there, e.g. 200 becomes -56.
     */
    var counter: Int = 0
    var retryCount: Int = 0
    var transactionId: String? = null
    var transactionStatus: Identifier? = null
    var acsTransactionId: String? = null
    var sdkPublicKey: ECPublicKey? = null
    var threeDsServerTransactionId: String? = null
    var sdkTransactionId: String? = null
    var ephemeralKey: ECKey? = null

    var authenticated = false
    /**
     * Built once at construction from the constructor values, with default channel options and
     * every ChallengeType constant listed.
     */
    val channelParameters = AuthenticationChannelParameters(
        messageVersionId,
        sdkReferenceId,
        applicationId,
        timeout,
        ChannelOptions.DEFAULT,
        enumValues<ChallengeType>().toList(),
    )

    /**
     * Passes only after applyResponse has set the flag; reset does not clear it.
     */
    fun checkAuthenticated() {
        if (!authenticated) {
            throw InternalException(Application.EzEtbCCx(""), Application.EzEtbCCx(""))
        }
    }

    /**
     * Keys appear only as hashCode values, and any null field is concatenated as the text "null";
     * trimMargin runs on the whole joined string.
     */
    fun logState(state: String) {
        TelemetryReporter.logEvent(
            (Application.EzEtbCCx("") + state +
                Application.EzEtbCCx("") + ephemeralKey?.hashCode() +
                Application.EzEtbCCx("") + transactionId +
                Application.EzEtbCCx("") + threeDsServerTransactionId +
                Application.EzEtbCCx("") + acsTransactionId +
                Application.EzEtbCCx("") + sdkPublicKey?.hashCode() +
                Application.EzEtbCCx("") + sdkTransactionId +
                Application.EzEtbCCx("") + transactionStatus +
                Application.EzEtbCCx("")).trimMargin()
        )
    }

    /**
     * Checks acsTransactionId, then sdkPublicKey, then ephemeralKey, and the first one that is
     * null throws InternalException.
     */
    fun createEncryptor(provider: Provider): JweEncryptor {
        val acsKeyId = acsTransactionId ?: throw InternalException(Application.EzEtbCCx(""), Application.EzEtbCCx(""))
        return JweEncryptor(
            sdkPublicKey ?: throw InternalException(Application.EzEtbCCx(""), Application.EzEtbCCx("")),
            EcEphemeralKey(requireEphemeralKey()),
            applicationId,
            acsKeyId,
            counter.toByte(),
            provider
        )
    }

    /**
     * identifier and sdkTransactionId overwrite their fields even when null, while the server id
     * and key fields change only when pair.first or keyInfo is non-null.
     */
    fun applyResponse(response: AuthenticationResult2) {
        this.transactionStatus = response.identifier
        this.transactionId = response.sdkTransactionId
        response.pair?.first
            ?.let { this.threeDsServerTransactionId = it }
        response.keyInfo
            ?.run {
                this@AuthenticationSession.acsTransactionId = keyId
                sdkPublicKey = publicKey
                sdkTransactionId = keyName
            }
        this.authenticated = true
    }

    /**
     * Leaves authenticated, errorCode and channelParameters untouched, so checkAuthenticated still
     * passes after a reset.
     */
    fun reset() {
        counter = 0
        retryCount = 0
        ephemeralKey = null
        threeDsServerTransactionId = null
        sdkPublicKey = null
        acsTransactionId = null
        transactionId = null
        sdkTransactionId = null
        transactionStatus = null
    }

    /**
     * A null status yields false, and any status other than Endpoints.primaryServer yields false.
     */
    fun isFrictionless(): Boolean =
        transactionStatus?.let { it == Endpoints.primaryServer } ?: false

    /**
     * A missing acsTransactionId throws InternalException, but a null transactionId or
     * transactionStatus fails through !! with NullPointerException instead.
     */
    fun createChallengeParameters(): ChallengeParameters {
        checkAuthenticated()
        val acsId = acsTransactionId ?: throw InternalException(
            Application.EzEtbCCx(""), Application.EzEtbCCx("")
        )
        return ChallengeParameters(
            transactionId!!,
            acsId,
            transactionStatus!!,
            messageVersionId,
            counter,
            errorCode,
            threeDsServerTransactionId
        )
    }

    fun requireEphemeralKey(): ECKey =
        ephemeralKey ?: throw InternalException(Application.EzEtbCCx(""), Application.EzEtbCCx(""))


    /**
     * Rebuilds the key from its curve and public point only, so the exported JSON holds no private
     * component.
     */
    fun exportPublicKeyJson(): String =
        requireEphemeralKey().let {
            ECKey.Builder(it.curve, it.toECPublicKey())
                .build()
                .toJSONString()
        }

    /**
     * Mutable transaction state is ignored, so two sessions at different stages compare equal if
     * their constructor values match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthenticationSession) return false

        if (config != other.config) return false
        if (messageVersionId != other.messageVersionId) return false
        if (sdkReferenceId != other.sdkReferenceId) return false
        if (applicationId != other.applicationId) return false
        if (timeout != other.timeout) return false
        if (errorCode != other.errorCode) return false

        return true
    }

    /**
     * Combines the same fields as equals with the factor 31; a null errorCode contributes 0.
     */
    override fun hashCode(): Int {
        var result = config.hashCode()
        result = 31 * result + messageVersionId.hashCode()
        result = 31 * result + sdkReferenceId.hashCode()
        result = 31 * result + applicationId.hashCode()
        result = 31 * result + timeout
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return Application.EzEtbCCx("") + config +
            Application.EzEtbCCx("") + messageVersionId +
            Application.EzEtbCCx("") + sdkReferenceId +
            Application.EzEtbCCx("") + applicationId +
            Application.EzEtbCCx("") + timeout +
            Application.EzEtbCCx("") + errorCode + ""
    }
}
