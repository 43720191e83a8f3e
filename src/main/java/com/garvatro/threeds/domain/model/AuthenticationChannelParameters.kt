/*
 * Carries the transaction and SDK app identifiers, SDK reference number, timeout in minutes,
 * interface type and supported UI element types for an authentication channel.
 */
package com.garvatro.threeds.domain.model

import app.auth.model.ChallengeType
import app.auth.model.ChannelOptions
import com.garvatro.threeds.Application
import java.util.UUID

data class AuthenticationChannelParameters(
    val transactionId: UUID,
    val sdkAppId: UUID,
    val sdkReferenceNumber: String,
    val maxTimeoutMinutes: Int,
    val sdkInterfaceType: ChannelOptions,
    val sdkUiElements: List<ChallengeType>
) {
    /**
     * Joins each field after a label string, and the UI element list prints in the standard list
     * form, such as [A, B].
     */
    override fun toString() =
        Application.EzEtbCCx("") + transactionId + Application.EzEtbCCx("") + sdkAppId +
            Application.EzEtbCCx("") + sdkReferenceNumber +
            Application.EzEtbCCx("") + maxTimeoutMinutes +
            Application.EzEtbCCx("") + sdkInterfaceType +
            Application.EzEtbCCx("") + sdkUiElements + ""
}
