/*
 * Carries the tokens, expiry, contact numbers and passcode challenge returned after username
 * verification. Moshi generates its adapter, and mobile and landline are the only fields that
 * accept JSON null.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyUsernameResponseData(val accessToken: String,
                                      val expiresIn: Int,
                                      val tokenType: String,
                                      val refreshToken: String,
                                      val strongCustomerAuthentication: Boolean,
                                      val mobile: String?,
                                      val landline: String?,
                                      val passcodeChallenge: IntArray,
                                      val passcodeIndexesKey: String,
                                      val passcodeLength: Int)
