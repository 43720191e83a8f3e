/*
 * Defines the JSON shapes of an application request and its response, nested in one holder class
 * so they share a namespace. The request nests address and marketing-consent objects and uses
 * enums for fixed choices. Moshi's generated adapters map each property by its name and each enum
 * value by its constant name.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonClass

class ApplicationDataClasses {

    /**
     * Moshi generates this adapter at build time. Nullable properties read as null when absent,
     * but dependants is a non-null Int with no default, so a body without it fails to parse with a
     * JsonDataException.
     */
    @JsonClass(generateAdapter = true)
    data class ApplicationRequest(
        val marketingRef: String?,
        val title: ApplicationTitle?,
        val firstName: String?,
        val lastName: String?,
        val currentAddress: ApplicationAddress?,
        val previousAddress: ApplicationAddress?,
        val mobile: String?,
        val email: String?,
        val dateOfBirth: String?,
        val newDayMarketingConsent: ApplicationMarketingConsent?,
        val grossAnnualIncome: Double?,
        val otherHouseholdIncome: Double?,
        val accommodationCosts: Double?,
        val employmentStatus: ApplicationEmploymentStatus?,
        val dependants: Int,

        val financialSituation: ApplicationFinancialSituation?,
        val maritalStatus: ApplicationMaritalStatus?,
        val residentialStatus: ApplicationResidentialStatus?,
        val verificationId: String?
    )

    /**
     * Parsed by constant name, so the JSON must carry a value such as "MR" exactly. An
     * unrecognised string makes parsing fail rather than giving null.
     */
    enum class ApplicationTitle {
        DAME, DR, LADY, LORD, MISS, MR, MRS, MS, MX, PROF, REVEREND, SIR
    }

    /**
     * postcode and timeAtAddress are the only non-null properties here, so an address object
     * missing either is rejected during parsing. Every other part may be omitted.
     */
    @JsonClass(generateAdapter = true)
    data class ApplicationAddress(
        val flatNumber: String?,
        val houseName: String?,
        val houseNumber: String?,
        val street: String?,
        val district: String?,
        val town: String?,
        val postcode: String,
        val country: String?,
        val county: String?,
        val timeAtAddress: String
    )

    /**
     * Each channel is a nullable Boolean, so absent, true and false stay three distinct states.
     */
    @JsonClass(generateAdapter = true)
    data class ApplicationMarketingConsent(
        val email: Boolean?,
        val post: Boolean?,
        val sms: Boolean?,
        val phone: Boolean?,
        val online: Boolean?
    )

    enum class ApplicationEmploymentStatus {
        FULL_TIME,
        PART_TIME,
        SELF_EMPLOYED,
        STUDENT,
        CONTRACTOR,
        HOMEMAKER,
        RETIRED,
        UNEMPLOYED,
        OTHER,
        TEMPORARY,
        DISABILITY,
        ALLOWANCE,
        INDEPENDENT_MEANS
    }

    enum class ApplicationFinancialSituation {
        DECLINE, IMPROVE, STAY_SAME
    }

    enum class ApplicationMaritalStatus {
        MARRIED,
        SINGLE,
        DIVORCED_OR_DISSOLVED_CIVIL_PARTNERSHIP,
        WIDOWED,
        SEPARATED,
        CIVIL_PARTNERSHIP,
        COHABITING,
        TO_BE_MARRIED,
        OTHER
    }

    enum class ApplicationResidentialStatus {
        OWNER_OCCUPIER,
        JOINT_OWNER,
        TENANT_FURNISHED,
        TENANT_UNFURNISHED,
        COUNCIL_HOUSING,
        STUDENT_HOUSING,
        LIVING_WITH_PARENTS,
        OTHER_TENANT,
        OTHER
    }

    /**
     * Only id must be present in the JSON. customerRef and modifiedDate may be missing and then
     * stay null.
     */
    @JsonClass(generateAdapter = true)
    data class ApplicationResponse(
        val id: String,
        val customerRef: String?,
        val modifiedDate: String?
    )
}
