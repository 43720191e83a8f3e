/*
 * Holds a customer's identity and contact details as nullable strings, so any of them may be
 * absent or null in JSON.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Customer(
        val customerNumber: String?,
        val title: String?,
        val fullName: String?,
        val firstName: String?,
        val middleName: String?,
        val email: String?,
        val dob: String?,
        val dateOfBirth: String?,
        val homeTelephone: String?,
        val mobileTelephone: String?)
