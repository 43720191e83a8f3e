/*
 * Tracks which named features a user may use. updateEntitlements keeps the names whose value is
 * "allow", and each has* check tests membership in that list until reset empties it.
 */
package app.permissions

import java.util.Collections

class Entitlements {

    /**
     * Swapped for a new list on every update or reset; no list is ever added to in place.
     */
    private var entitlements: List<String> =
        Collections.synchronizedList(emptyList<String>())

    fun hasAccountSummary() = entitlements.contains("accountSummary")

    fun hasAdditionalCardHolders() = entitlements.contains("additionalCardHolders")

    fun hasBalanceTransfer() = entitlements.contains("balanceTransfer")

    fun hasCardActivation() = entitlements.contains("cardActivation")

    fun hasEOffers() = entitlements.contains("eOffers")

    fun hasMakeAPayment() = entitlements.contains("makeAPayment")

    fun hasManageDirectDebit() = entitlements.contains("manageDirectDebit")

    fun hasMoneyTransfer() = entitlements.contains("moneyTransfer")

    fun hasRedeemVouchers() = entitlements.contains("redeemVouchers")

    fun hasRewardsTermsPage() = entitlements.contains("rewardsTermsPage")

    @Synchronized
    fun reset() {
        entitlements = Collections.synchronizedList(emptyList<String>())
    }

    @Synchronized
    fun updateEntitlements(userEntitlements: Map<String, String>) {
        // Keep only the entitlements whose value is "allow", ignoring case
        val allowedEntitlements = mutableMapOf<String, String>()
        for (entry in userEntitlements) {
            if (entry.value.equals("allow", ignoreCase = true)) {
                allowedEntitlements[entry.key] = entry.value
            }
        }
        // Keys come from a map, so each entitlement appears once; e.g.
        // {"eOffers":"Allow","makeAPayment":"deny"} leaves only eOffers.
        entitlements = Collections.synchronizedList(allowedEntitlements.keys.toList())
    }
}
