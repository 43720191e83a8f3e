/*
 * The id field, not the constant name, holds the code, and each id is a different letter.
 */
package com.garvatro.threeds.domain.model

/** The EMV 3DS component that reports an error, with its one-letter protocol id. */
enum class ChallengeErrorComponent(val id: String) {
    THREEDS_SDK("C"),
    THREEDS_SERVER("S"),
    DIRECTORY_SERVER("D"),
    ACS("A")
}
