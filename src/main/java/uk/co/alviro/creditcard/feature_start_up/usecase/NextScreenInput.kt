/*
 * Carries the optional deep link and task-root flag into the splash use case.
 */
package uk.co.alviro.creditcard.feature_start_up.usecase

data class NextScreenInput(
    val deepLink: String?,
    val isTaskRoot: Boolean,
)
