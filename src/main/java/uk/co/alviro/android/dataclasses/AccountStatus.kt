/*
 * Account states, mapped by Moshi from the JSON strings Normal and Collections.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.Json

enum class AccountStatus {
    @Json(name = "Normal")
    NORMAL,
    @Json(name = "Collections")
    COLLECTIONS
}
