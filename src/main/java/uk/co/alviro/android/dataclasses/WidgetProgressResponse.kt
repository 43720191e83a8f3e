/*
 * Seven boolean progress flags. The annotation asks Moshi's code generator for an adapter that
 * requires every flag as non-null.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetProgressResponse(
    val statementPreferences: Boolean,
    val directDebit: Boolean,
    val alertsAndNotifications: Boolean,
    val mobileApp: Boolean,
    val aquaCreditChecker: Boolean,
    val creditLimit: Boolean,
    val cardActivation: Boolean
)
