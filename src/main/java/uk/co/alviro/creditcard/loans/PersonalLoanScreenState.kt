package uk.co.alviro.creditcard.loans

import app.model.PersonalLoanData

/**
 * Defaults give the first state: INITIALISATION, null personalLoanData, isPreselected true.
 */
data class PersonalLoanScreenState(
    val screenState: ScreenState = ScreenState.INITIALISATION,
    val personalLoanData: PersonalLoanData? = null,
    val isPreselected: Boolean = true,
    val isAqua: Boolean = false
)
