/*
 * States that a penny-drop check can report. Each @Json name equals its constant's name, so the
 * JSON text matches the Kotlin name exactly.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.Json

enum class PennyDropState {
    @Json(name = "INITIATED") INITIATED,
    @Json(name = "AUTHENTICATED") AUTHENTICATED,
    @Json(name = "NO_MORE_CODES") NO_MORE_CODES,
    @Json(name = "INVALID_BANK_DETAILS") INVALID_BANK_DETAILS,
    @Json(name = "TOO_MANY_BANK_ACCOUNTS") TOO_MANY_BANK_ACCOUNTS,
    @Json(name = "FAILED") FAILED,
    @Json(name = "ERROR") ERROR,
}
