/*
 * Immutable snapshot of the rewards screen; the defaults describe a loading screen with no error,
 * zero points and no pending navigation.
 */
package uk.co.alviro.creditcard.rewards.composables

data class RewardsScreenState(
    val screenState: ScreenState = ScreenState.LOADING,
    val errorState: ErrorState = ErrorState.NONE,
    val totalCashBackPoints: Int = 0,
    val cycleToDatePoints: Int = 0,
    val pointsValue: Double = 0.0,
    val pendingNavigation: PendingNavigation? = null
)
