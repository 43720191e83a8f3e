package uk.co.alviro.android.dataclasses

/**
 * The data of a logout reply; the app reads nothing from it.
 */
data class LogoutData(
    val message: String? = null
)
