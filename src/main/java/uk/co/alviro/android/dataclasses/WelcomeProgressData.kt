/*
 * Six boolean flags that WelcomeProgressDataJsonAdapter decodes from and encodes to JSON, each key
 * required and non-null.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WelcomeProgressData(
    val email: Boolean,
    val phoneNumber: Boolean,
    val statementPreferences: Boolean,
    val directDebit: Boolean,
    val alertsAndNotifications: Boolean,
    val cardActivation: Boolean
)
