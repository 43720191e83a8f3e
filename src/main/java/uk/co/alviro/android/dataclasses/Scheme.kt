/*
 * Lists card schemes, mapping each constant to its capitalised JSON spelling.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.Json

enum class Scheme {
    @Json(name = "Visa") VISA,
    @Json(name = "Mastercard") MASTERCARD
}
