/*
 * Carries an account number, a consent flag and an AlveRioState together.
 */
package app.credit.types

import uk.co.alviro.creditcard.graphql.credit_coach.type.AlveRioState

data class AlveRioRegistrationInput(
  val accountNumber: String,
  val consentGiven: Boolean,
  val alveRioState: AlveRioState
)
