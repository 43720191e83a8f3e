package state

import uk.co.alviro.creditcard.interest_relief.model.InterestReliefStatus

/**
 * What the interest relief screens show: the offer status once fetched (INITIALISED before the
 * first check), whether a request is running, the last failure and whether the opt-in went through.
 */
data class InterestReliefState(
    val status: InterestReliefStatus = InterestReliefStatus.INITIALISED,
    val isLoading: Boolean = false,
    val error: Exception? = null,
    val optedIn: Boolean = false,
)
