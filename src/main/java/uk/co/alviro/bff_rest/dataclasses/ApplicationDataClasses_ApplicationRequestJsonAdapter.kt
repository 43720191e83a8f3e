/*
 * Converts the JSON object for an ApplicationRequest to and from the Kotlin value. fromJson walks
 * the object once, matches each name against the options table and stores the value in a local.
 * Only after endObject does it build the request, so the order of members does not matter. Nested
 * values such as the title, the two addresses, the consent object and the status fields go through
 * adapters the constructor obtains from the Moshi instance, so their format is decided there. Of
 * the nineteen properties only dependants is required; toJson writes all nineteen names in the
 * same fixed order.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import uk.co.alviro.bff_rest.dataclasses.ApplicationDataClasses.ApplicationAddress
import uk.co.alviro.bff_rest.dataclasses.ApplicationDataClasses.ApplicationEmploymentStatus
import uk.co.alviro.bff_rest.dataclasses.ApplicationDataClasses.ApplicationFinancialSituation
import uk.co.alviro.bff_rest.dataclasses.ApplicationDataClasses.ApplicationMaritalStatus
import uk.co.alviro.bff_rest.dataclasses.ApplicationDataClasses.ApplicationMarketingConsent
import uk.co.alviro.bff_rest.dataclasses.ApplicationDataClasses.ApplicationRequest
import uk.co.alviro.bff_rest.dataclasses.ApplicationDataClasses.ApplicationResidentialStatus
import uk.co.alviro.bff_rest.dataclasses.ApplicationDataClasses.ApplicationTitle

/**
 * Moshi adapter for an application request
 */
public class ApplicationDataClasses_ApplicationRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApplicationRequest>() {
    /**
     * Each local starts null and is overwritten each time its name appears, so a repeated member
     * keeps its last value and a member that never appears stays null.
     */
    public override fun fromJson(reader: JsonReader): ApplicationRequest {
        var marketingRef: String? = null
        var title: ApplicationTitle? = null
        var firstName: String? = null
        var lastName: String? = null
        var currentAddress: ApplicationAddress? = null
        var previousAddress: ApplicationAddress? = null
        var mobile: String? = null
        var email: String? = null
        var dateOfBirth: String? = null
        var newDayMarketingConsent: ApplicationMarketingConsent? = null
        var grossAnnualIncome: Double? = null
        var otherHouseholdIncome: Double? = null
        var accommodationCosts: Double? = null
        var employmentStatus: ApplicationEmploymentStatus? = null
        var dependants: Int? = null
        var financialSituation: ApplicationFinancialSituation? = null
        var maritalStatus: ApplicationMaritalStatus? = null
        var residentialStatus: ApplicationResidentialStatus? = null
        var verificationId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the position in options, or -1 for an unknown name. "dependants" is
            // the fifteenth entry and lands in branch 14, so the branch numbers and that list must
            // change together.
            when (reader.selectName(options)) {
                0 -> marketingRef = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableApplicationTitleAdapter.fromJson(reader)
                2 -> firstName = nullableStringAdapter.fromJson(reader)
                3 -> lastName = nullableStringAdapter.fromJson(reader)
                // currentAddress and previousAddress share one adapter, so both accept the same
                // nested shape, and either may be null or absent.
                4 -> currentAddress = nullableApplicationAddressAdapter.fromJson(reader)
                5 -> previousAddress = nullableApplicationAddressAdapter.fromJson(reader)
                6 -> mobile = nullableStringAdapter.fromJson(reader)
                7 -> email = nullableStringAdapter.fromJson(reader)
                8 -> dateOfBirth = nullableStringAdapter.fromJson(reader)
                9 -> newDayMarketingConsent = nullableApplicationMarketingConsentAdapter.fromJson(reader)
                // The income and cost figures are read as Double, so a JSON number such as 25000
                // becomes 25000.0, and a null or missing member leaves the value null.
                10 -> grossAnnualIncome = nullableDoubleAdapter.fromJson(reader)
                11 -> otherHouseholdIncome = nullableDoubleAdapter.fromJson(reader)
                12 -> accommodationCosts = nullableDoubleAdapter.fromJson(reader)
                13 -> employmentStatus = nullableApplicationEmploymentStatusAdapter.fromJson(reader)
                // dependants is the only property that rejects null: a JSON null stops parsing
                // with an exception that names the property and the reader path.
                14 -> dependants = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dependants", "dependants",
                        reader)
                15 -> financialSituation = nullableApplicationFinancialSituationAdapter.fromJson(reader)
                16 -> maritalStatus = nullableApplicationMaritalStatusAdapter.fromJson(reader)
                17 -> residentialStatus = nullableApplicationResidentialStatusAdapter.fromJson(reader)
                18 -> verificationId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name first puts the reader on the value. skipValue then passes
                    // over the whole value, including nested objects or arrays, so the loop
                    // resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A request without dependants fails here through missingProperty; every other property
        // may be absent and is passed on as null.
        return ApplicationRequest(
            marketingRef = marketingRef,
            title = title,
            firstName = firstName,
            lastName = lastName,
            currentAddress = currentAddress,
            previousAddress = previousAddress,
            mobile = mobile,
            email = email,
            dateOfBirth = dateOfBirth,
            newDayMarketingConsent = newDayMarketingConsent,
            grossAnnualIncome = grossAnnualIncome,
            otherHouseholdIncome = otherHouseholdIncome,
            accommodationCosts = accommodationCosts,
            employmentStatus = employmentStatus,
            dependants = dependants ?: throw Util.missingProperty("dependants", "dependants", reader),
            financialSituation = financialSituation,
            maritalStatus = maritalStatus,
            residentialStatus = residentialStatus,
            verificationId = verificationId
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ApplicationRequest?): Unit {
        // A null request cannot be written directly; nullable requests need a nullSafe wrapper
        // around this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still passed to their adapters; the writer's serializeNulls setting
        // decides whether a null member shows in the output.
        writer.beginObject()
        writer.name("marketingRef")
        nullableStringAdapter.toJson(writer, value_.marketingRef)
        writer.name("title")
        nullableApplicationTitleAdapter.toJson(writer, value_.title)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("currentAddress")
        // Nested objects are written by the same delegate adapters used for reading, so any change
        // in their format shows on both sides.
        nullableApplicationAddressAdapter.toJson(writer, value_.currentAddress)
        writer.name("previousAddress")
        nullableApplicationAddressAdapter.toJson(writer, value_.previousAddress)
        writer.name("mobile")
        nullableStringAdapter.toJson(writer, value_.mobile)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("dateOfBirth")
        nullableStringAdapter.toJson(writer, value_.dateOfBirth)
        writer.name("newDayMarketingConsent")
        nullableApplicationMarketingConsentAdapter.toJson(writer, value_.newDayMarketingConsent)
        writer.name("grossAnnualIncome")
        nullableDoubleAdapter.toJson(writer, value_.grossAnnualIncome)
        writer.name("otherHouseholdIncome")
        nullableDoubleAdapter.toJson(writer, value_.otherHouseholdIncome)
        writer.name("accommodationCosts")
        nullableDoubleAdapter.toJson(writer, value_.accommodationCosts)
        writer.name("employmentStatus")
        nullableApplicationEmploymentStatusAdapter.toJson(writer, value_.employmentStatus)
        writer.name("dependants")
        // dependants is a non-null Int, so it is always written as a number.
        intAdapter.toJson(writer, value_.dependants)
        writer.name("financialSituation")
        nullableApplicationFinancialSituationAdapter.toJson(writer, value_.financialSituation)
        writer.name("maritalStatus")
        nullableApplicationMaritalStatusAdapter.toJson(writer, value_.maritalStatus)
        writer.name("residentialStatus")
        nullableApplicationResidentialStatusAdapter.toJson(writer, value_.residentialStatus)
        writer.name("verificationId")
        nullableStringAdapter.toJson(writer, value_.verificationId)
        writer.endObject()
    }

    /**
     * These positions are the when-branch numbers in fromJson, so inserting or reordering a name
     * shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("marketingRef", "title", "firstName", "lastName",
            "currentAddress", "previousAddress", "mobile", "email", "dateOfBirth", "newDayMarketingConsent",
            "grossAnnualIncome", "otherHouseholdIncome", "accommodationCosts", "employmentStatus", "dependants",
            "financialSituation", "maritalStatus", "residentialStatus", "verificationId")

    /**
     * This adapter is used for all seven String properties; the last argument names only the first
     * property that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "marketingRef")

    private val nullableApplicationTitleAdapter: JsonAdapter<ApplicationTitle?> =
            moshi.adapter<ApplicationTitle?>(ApplicationTitle::class.java, emptySet(), "title")

    /**
     * One adapter serves both address properties.
     */
    private val nullableApplicationAddressAdapter: JsonAdapter<ApplicationAddress?> =
            moshi.adapter<ApplicationAddress?>(ApplicationAddress::class.java, emptySet(), "currentAddress")

    private val nullableApplicationMarketingConsentAdapter: JsonAdapter<ApplicationMarketingConsent?> =
            moshi.adapter<ApplicationMarketingConsent?>(ApplicationMarketingConsent::class.java, emptySet(),
            "newDayMarketingConsent")

    /**
     * javaObjectType asks for the boxed java.lang.Double, so the adapter type matches the three
     * nullable Double? figures.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
            emptySet(), "grossAnnualIncome")

    private val nullableApplicationEmploymentStatusAdapter: JsonAdapter<ApplicationEmploymentStatus?> =
            moshi.adapter<ApplicationEmploymentStatus?>(ApplicationEmploymentStatus::class.java, emptySet(),
            "employmentStatus")

    /**
     * Int::class.java is the primitive int class here, which matches the non-null Int property
     * dependants.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "dependants")

    private val nullableApplicationFinancialSituationAdapter:
            JsonAdapter<ApplicationFinancialSituation?> =
            moshi.adapter<ApplicationFinancialSituation?>(ApplicationFinancialSituation::class.java, emptySet(),
            "financialSituation")

    private val nullableApplicationMaritalStatusAdapter: JsonAdapter<ApplicationMaritalStatus?> =
            moshi.adapter<ApplicationMaritalStatus?>(ApplicationMaritalStatus::class.java, emptySet(),
            "maritalStatus")

    private val nullableApplicationResidentialStatusAdapter: JsonAdapter<ApplicationResidentialStatus?> =
            moshi.adapter<ApplicationResidentialStatus?>(ApplicationResidentialStatus::class.java, emptySet(),
            "residentialStatus")

    /**
     * 63 is the exact length of the result: 21 characters for the prefix, 41 for the class name
     * and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(63) {
            append("GeneratedJsonAdapter(").append("ApplicationDataClasses.ApplicationRequest").append(')')
        }
}
