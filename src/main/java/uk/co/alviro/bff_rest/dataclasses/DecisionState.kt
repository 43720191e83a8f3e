/*
 * Lists the possible decision outcomes; each @Json name is the exact string read and written in
 * JSON, here equal to the constant name.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.Json

enum class DecisionState {
    @Json(name = "ACCEPTED")
    ACCEPTED,

    @Json(name = "REFERRAL_DOCS_REQUIRED")
    REFERRAL_DOCS_REQUIRED,

    @Json(name = "REFERRAL")
    REFERRAL,

    @Json(name = "REJECTED_DUPLICATE_APP")
    REJECTED_DUPLICATE_APP,

    @Json(name = "REJECTED")
    REJECTED,

    @Json(name = "TECHNICAL_REFERRAL")
    TECHNICAL_REFERRAL
}
