package app.evdedex.bridge

import app.model.AccountDetailsSummary
import engagement.EngagementSpec

class EngagementListFactory {

    /**
     * A single spec keyed on customerNumber2, with a null second value.
     */
    fun createEngagementList(accountDetails: AccountDetailsSummary)
            : ArrayList<EngagementSpec> = arrayListOf(EngagementSpec(accountDetails.customerNumber2, null))

    /**
     * Still one spec, not an empty list.
     */
    fun createEmptyList(): ArrayList<EngagementSpec> = arrayListOf(EngagementSpec(null, null))
}
