/*
 * Holds the url, id, token and application identifier for a personal loan.
 */
package app.model

data class PersonalLoanData(
    val url: String,
    val id: String,
    val token: String,
    val applicationIdentifier: String
)
