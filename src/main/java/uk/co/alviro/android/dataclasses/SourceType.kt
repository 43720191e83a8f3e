/*
 * Moshi reads and writes these constants by their @Json names, so BACKOFFICE appears as
 * "BackOffice".
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.Json

enum class SourceType {
    @Json(name = "Web")
    WEB,
    @Json(name = "Mobile")
    MOBILE,
    @Json(name = "BackOffice")
    BACKOFFICE,
    @Json(name = "IVR")
    IVR
}
