/*
 * Holds the closure screen's text and optional logo resource, built once by ClosureViewModel.
 */
package uk.co.alviro.creditcard.feature_start_up.closure

data class ClosureUIState(
    val logo: Int?,
    val title: String,
    val subTitle1: String,
    val subTitle2: String,
    val footer: String,
    val primaryCTAText: String,
    val secondaryCTAText: String,
)
