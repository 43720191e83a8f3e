/*
 * Card-saving states, each read and written by Moshi under the camel-case JSON string given in its
 * @Json annotation.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.Json

enum class SaveCardStatus {
    @Json(name = "requested")
    REQUESTED,

    @Json(name = "requestedAsDefault")
    REQUESTED_AS_DEFAULT,

    @Json(name = "limitReached")
    LIMIT_REACHED,

    @Json(name = "notRequested")
    NOT_REQUESTED,

    @Json(name = "successful")
    SUCCESSFUL,

    @Json(name = "unsuccessful")
    UNSUCCESSFUL
}
