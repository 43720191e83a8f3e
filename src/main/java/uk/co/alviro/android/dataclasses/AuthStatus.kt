/*
 * Lists authentication states; Moshi maps ThreeDSAuthentication to "3DSAuthentication" and the
 * others by name.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.Json

/**
 * Enum for describing Authentication Status
 */
enum class AuthStatus {
  @Json(name = "3DSAuthentication")
  ThreeDSAuthentication,

  @Json(name = "PaymentAuthorized")
  PaymentAuthorized,

  @Json(name = "DeviceDataCollection")
  DeviceDataCollection
}
