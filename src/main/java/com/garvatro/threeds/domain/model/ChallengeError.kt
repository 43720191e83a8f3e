/*
 * Holds one challenge error: the transaction identifiers of the exchange alongside a component,
 * code, description, detail and message type. Callers either set every field directly or pass a
 * ChallengeErrorDetails to the secondary constructor.
 */
package com.garvatro.threeds.domain.model

import app.auth.model.Identifier
import app.auth.errors.ChallengeErrorDetails
import java.util.UUID

/**
 * All identifiers and the message version may be null. Among the error fields, only the message
 * type may be null.
 */
data class ChallengeError(
    val threeDSServerTransId: String?,
    val acsTransId: String?,
    val messageVersion: Identifier?,
    val sdkTransId: UUID?,
    val dsTransId: String?,
    val errorComponent: ChallengeErrorComponent,
    val errorCode: String,
    val errorDescription: String,
    val errorDetail: String,
    val errorMessageType: ChallengeErrorMessageType?,
) {

    /**
     * Copies the five error fields from the details object through its getters, so callers pass
     * only the identifiers and one details instance.
     */
    constructor(
        threeDSServerTransId: String?,
        acsTransId: String?,
        messageVersion: Identifier?,
        sdkTransId: UUID?,
        dsTransId: String?,
        challengeErrorDetails: ChallengeErrorDetails,
    ) : this(
        threeDSServerTransId = threeDSServerTransId,
        acsTransId = acsTransId,
        messageVersion = messageVersion,
        sdkTransId = sdkTransId,
        dsTransId = dsTransId,
        errorComponent = challengeErrorDetails.getComponent(),
        errorCode = challengeErrorDetails.getCode(),
        errorDescription = challengeErrorDetails.getDescription(),
        errorDetail = challengeErrorDetails.getDetail(),
        errorMessageType = challengeErrorDetails.getMessageType(),
    )
}
