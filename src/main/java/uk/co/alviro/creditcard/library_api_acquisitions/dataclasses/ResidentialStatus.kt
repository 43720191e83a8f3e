/*
 * Residential status choices; toString gives readable labels such as "Private tenant", while
 * name() still returns the constant name.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

enum class ResidentialStatus {
    HOME_OWNER,
    PRIVATE_TENANT,
    COUNCIL_TENANT,
    LIVING_WITH_PARENTS,
    OTHER;

    override fun toString(): String {
        return when (this) {
            HOME_OWNER -> "Homeowner"
            PRIVATE_TENANT -> "Private tenant"
            COUNCIL_TENANT -> "Council tenant"
            LIVING_WITH_PARENTS -> "Living with parents"
            OTHER -> "Other"
        }
    }
}
