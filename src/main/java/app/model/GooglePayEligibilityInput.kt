/*
 * Eligibility check inputs; nullable flags default to null, kept distinct from false.
 */
package app.model

data class GooglePayEligibilityInput(
    val forceUpdate: Boolean = false,
    val ignoreIfCardIsInWallet: Boolean = false,
    val hasNonFrozenActivePrimaryCard: Boolean? = null,
    val matchesFraudOrBlockCode: Boolean? = null,
    val idiq: Boolean? = null
)
