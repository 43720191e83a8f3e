/*
 * Lists the possible quote outcomes; each @Json name equals its constant's name, so JSON strings
 * map to constants unchanged.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.Json

  enum class QuoteState {

    @Json(name="ACCEPTED")
    ACCEPTED,

    @Json(name="ACCEPTED_DOWNSELL")
    ACCEPTED_DOWNSELL,

    @Json(name="REFERRAL")
    REFERRAL,

    @Json(name="REJECTED_DUPLICATE_APP")
    REJECTED_DUPLICATE_APP,

    @Json(name="REJECTED")
    REJECTED,

    @Json(name="TECHNICAL_REFERRAL")
    TECHNICAL_REFERRAL,

    }
