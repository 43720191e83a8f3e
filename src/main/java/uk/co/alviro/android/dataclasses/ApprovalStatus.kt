package uk.co.alviro.android.dataclasses

import com.squareup.moshi.Json

/**
 * Enum for describing Approval Status
 */
enum class ApprovalStatus {
  /**
   * Wire values are lowercase, unlike the constant names.
   */
  @Json(name = "approved")
  APPROVED,
  @Json(name = "declined")
  DECLINED,
  @Json(name = "failed")
  FAILED,
}
