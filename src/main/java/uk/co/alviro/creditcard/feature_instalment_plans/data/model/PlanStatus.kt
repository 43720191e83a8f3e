/*
 * Lists the states an instalment plan can have in the app.
 */
package uk.co.alviro.creditcard.feature_instalment_plans.data.model

enum class PlanStatus {
    ACTIVE,
    COMPLETE,
    CANCELLED,
    UNKNOWN
}
