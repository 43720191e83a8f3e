/*
 * Groups the nullable acsUrl, paReq, md and termUrl values that make up a 3-D Secure 1 challenge
 * request.
 */
package com.garvatro.threeds.domain.model

import com.garvatro.threeds.Application

data class ThreeDS1ChallengeRequest(
    val acsUrl: String?,
    val paReq: String?,
    val md: String?,
    val termUrl: String?
) {
    override fun toString(): String {
        // Any null field prints as the word null.
        return Application.decodeString("") +
                acsUrl + Application.decodeString("") + paReq +
                Application.decodeString("") + md +
                Application.decodeString("") + termUrl + ""
    }
}
