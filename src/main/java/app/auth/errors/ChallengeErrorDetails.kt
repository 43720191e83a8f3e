/*
 * Holds one error report for the authentication flow: a detail, a description, a code, an optional
 * message type, and a component that defaults to THREEDS_SDK. The fields are private and are read
 * through getters. The exception classes in this package read the code and description to build
 * their detail text.
 */
package app.auth.errors

import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.ChallengeErrorComponent
import com.garvatro.threeds.domain.model.ChallengeErrorMessageType

/**
 * Model class holding information about specific error occurred while
 * authentication process
 */
class ChallengeErrorDetails(
    private val detail: String,
    private val description: String,
    private val code: String,
    private val messageType: ChallengeErrorMessageType? = null,
    private val component: ChallengeErrorComponent = ChallengeErrorComponent.THREEDS_SDK
) {

    /**
     * Each preset is created once, the first time its holder object is accessed. This preset
     * leaves messageType null and component at its default.
     */
    object EmptyDetailsHolder {
        val EMPTY = ChallengeErrorDetails(
            detail = Application.EzEtbCCx(""),
            description = Application.EzEtbCCx(""),
            code = Application.EzEtbCCx("")
        )
    }

    object ChallengeResponseDetailsHolder {
        /**
         * This is the only preset that sets messageType, which it sets to CHALLENGE_RESPONSE.
         */
        val CHALLENGE_RESPONSE = ChallengeErrorDetails(
            detail = Application.EzEtbCCx(""),
            description = Application.EzEtbCCx(""),
            code = Application.EzEtbCCx(""),
            messageType = ChallengeErrorMessageType.CHALLENGE_RESPONSE
        )
    }

    object DefaultDetailsHolder {
        val DEFAULT = ChallengeErrorDetails(
            detail = Application.EzEtbCCx(""),
            description = Application.EzEtbCCx(""),
            code = Application.EzEtbCCx("")
        )
        val SECONDARY = ChallengeErrorDetails(
            detail = Application.EzEtbCCx(""),
            description = Application.EzEtbCCx(""),
            code = Application.EzEtbCCx("")
        )
    }

    fun getDetail() = detail

    fun getComponent() = component

    fun getDescription() = description

    fun getCode() = code

    fun getMessageType() = messageType

    /**
     * Two instances are equal only when all five fields match. A null messageType equals another
     * null.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is ChallengeErrorDetails) false
        else if (detail != other.detail) false
        else if (description != other.description) false
        else if (code != other.code) false
        else if (messageType != other.messageType) false
        else component == other.component
    }

    /**
     * Hashes the same five fields that equals compares, with a null messageType contributing 0.
     * This keeps equal instances' hashes equal.
     */
    override fun hashCode(): Int {
        var result = detail.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + (messageType?.hashCode() ?: 0)
        result = 31 * result + component.hashCode()
        return result
    }

    override fun toString(): String {
        // An unset messageType prints as "null".
        return "${Application.EzEtbCCx("")}$detail${Application.EzEtbCCx("")}$description${Application.EzEtbCCx("")}$code${Application.EzEtbCCx("")}$messageType${Application.EzEtbCCx("")}$component"
    }
}
