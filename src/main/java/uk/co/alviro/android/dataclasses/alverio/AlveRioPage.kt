/*
 * Names two pages and maps each to the string its toJson returns.
 */
package uk.co.alviro.android.dataclasses.alverio

enum class AlveRioPage {
    CREDIT_REPORT,
    SCORE_SIMULATOR;

    fun toJson(): String = when (this) {
        SCORE_SIMULATOR -> "ScoreSimulator"
        CREDIT_REPORT -> "CreditReport"
    }
}
