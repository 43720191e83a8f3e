/*
 * Holds two reward point counts, both of which default to zero when omitted.
 */
package rewards

data class Rewards(
    val totalCashBackPoints: Int = 0,
    val cycleToDatePoints: Int = 0,
)
