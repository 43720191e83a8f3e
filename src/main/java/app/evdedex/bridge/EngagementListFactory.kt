package app.evdedex.bridge

import app.model.AccountDetailsSummary
import app.engagement.EngagementSpec

class EngagementListFactory {

    /**
     * A single spec keyed on the customer number, with a null second value.
     */
    fun createEngagementList(accountDetails: AccountDetailsSummary)
            : ArrayList<EngagementSpec> = arrayListOf(EngagementSpec(accountDetails.getCustomerNumber(), null))

    /**
     * Still one spec, not an empty list.
     */
    fun createEmptyList(): ArrayList<EngagementSpec> = arrayListOf(EngagementSpec(null, null))
}
