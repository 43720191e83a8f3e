/*
 * Converts CompletedApplicantData to and from JSON using Moshi, with one delegate adapter for each
 * property type. fromJson matches each JSON name to an index, reads the value into a nullable
 * local, and notes in a bitmask which defaulted parameters appeared. When the object ends, it
 * checks that the required fields are present and builds the instance. It calls the primary
 * constructor when every defaulted parameter was supplied, and otherwise uses a reflectively found
 * defaults constructor that is cached across calls. toJson writes all seventeen properties back in
 * the same order as the names table.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The delegate adapters are resolved from the given Moshi once, at construction, and reused for
 * every read and write.
 */
internal class CompletedApplicantDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CompletedApplicantData>() {
    /**
     * Holds the reflectively found defaults constructor after the first lookup. If two threads
     * look it up at once, each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CompletedApplicantData>? = null

    /**
     * selectName returns a position in this list, so the when branches 0 to 16 in fromJson depend
     * on this exact order. Any insertion or reordering must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "applicationPlatform",
        "sourceCode",
        "title",
        "firstName",
        "lastName",
        "dateOfBirth",
        "maritalStatus",
        "consent",
        "email",
        "mobile",
        "addresses",
        "residentialStatus",
        "employmentStatus",
        "income",
        "partnersIncome",
        "financialDependents",
        "financialSituation"
    )
    /**
     * The last argument only labels lookup errors. This one adapter is shared by every property
     * read as non-null String, and each of its results is null-checked in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "applicationPlatform")
    /**
     * Same String conversion as stringAdapter, but typed nullable so that a JSON null for
     * sourceCode, title, financialDependents or financialSituation is stored as null rather than
     * raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sourceCode")
    private val marketingConsentAdapter: JsonAdapter<MarketingConsent> =
        moshi.adapter(MarketingConsent::class.java, emptySet(), "consent")
    private val listOfAddressWithHistoryAdapter: JsonAdapter<List<AddressWithHistory>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AddressWithHistory::class.java
            ),
            emptySet(),
            "addresses"
        )
    /**
     * Primitive int adapter for income. A JSON null read through it is rejected by the null check
     * in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "income")
    /**
     * Boxed Integer adapter, so partnersIncome can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "partnersIncome")

    override fun toString(): String =
        StringBuilder(44)
            .append("GeneratedJsonAdapter(")
            .append("CompletedApplicantData")
            .append(')')
            .toString()

    /**
     * Reads one JSON object. Unknown names are ignored. A present-but-null required field throws
     * unexpectedNull, and an absent required field throws missingProperty only after the whole
     * object has been consumed.
     */
    override fun fromJson(reader: JsonReader): CompletedApplicantData {
        reader.beginObject()

        // Each cleared bit marks a parameter with a default value that was present in the JSON
        var mask0 = -1
        // Every local starts as null so that "never seen" can be told apart from a read value.
        // Duplicate names simply overwrite the earlier value.
        var applicationPlatform: String? = null
        var sourceCode: String? = null
        var title: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var dateOfBirth: String? = null
        var maritalStatus: String? = null
        var consent: MarketingConsent? = null
        var email: String? = null
        var mobile: String? = null
        var addresses: List<AddressWithHistory>? = null
        var residentialStatus: String? = null
        var employmentStatus: String? = null
        var income: Int? = null
        var partnersIncome: Int? = null
        var financialDependents: String? = null
        var financialSituation: String? = null

        while (reader.hasNext()) {
            // Returns -1 for any name not in options, including names that differ only in case.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and then its whole value, which may be a nested object or array,
                    // are discarded so that the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    applicationPlatform =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "applicationPlatform",
                                "applicationPlatform",
                                reader
                            )
                    // Clears bit 0, recording that applicationPlatform was supplied.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    sourceCode = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value was JSON null. An explicit null for
                    // sourceCode therefore reaches the constructor as null instead of falling back
                    // to its default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // title has no mask bit, so an absent title and a null title both end up as null.
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 ->
                    firstName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "firstName",
                            "firstName",
                            reader
                        )
                4 ->
                    lastName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "lastName",
                            "lastName",
                            reader
                        )
                5 ->
                    dateOfBirth = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "dateOfBirth",
                            "dateOfBirth",
                            reader
                        )
                6 ->
                    maritalStatus =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "maritalStatus",
                                "maritalStatus",
                                reader
                            )
                7 ->
                    consent = marketingConsentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "consent",
                            "consent",
                            reader
                        )
                8 ->
                    email = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("email", "email", reader)
                9 ->
                    mobile = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "mobile",
                            "mobile",
                            reader
                        )
                10 ->
                    addresses = listOfAddressWithHistoryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "addresses",
                            "addresses",
                            reader
                        )
                11 ->
                    residentialStatus =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "residentialStatus",
                                "residentialStatus",
                                reader
                            )
                12 ->
                    employmentStatus =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "employmentStatus",
                                "employmentStatus",
                                reader
                            )
                // Unboxed on construction; a missing income is caught later by missingProperty.
                13 ->
                    income = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "income",
                            "income",
                            reader
                        )
                // Optional and without a mask bit, so absent and null both give null.
                14 -> partnersIncome = nullableIntAdapter.fromJson(reader)
                15 -> financialDependents = nullableStringAdapter.fromJson(reader)
                16 -> financialSituation = nullableStringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace. This must happen before any missingProperty is raised, so
        // that the reader's path in the error points at this object.
        reader.endObject()
        // Only bits 0 and 1 track defaults. For example, if both names were present, the mask
        // becomes -1 with 0x1 and 0x2 cleared, which is 0xfffffffc, and this branch runs. If only
        // applicationPlatform was present, the mask is 0xfffffffe and the reflective path is
        // taken. The cast of applicationPlatform is sound here because bit 0 being clear means the
        // non-null read at branch 0 succeeded.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, so the primary constructor can be called directly
            return CompletedApplicantData(
                applicationPlatform = applicationPlatform as String,
                sourceCode = sourceCode,
                title = title,
                firstName =
                firstName
                    ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName =
                lastName
                    ?: throw Util.missingProperty("lastName", "lastName", reader),
                dateOfBirth =
                dateOfBirth
                    ?: throw Util.missingProperty("dateOfBirth", "dateOfBirth", reader),
                maritalStatus =
                maritalStatus
                    ?: throw Util.missingProperty("maritalStatus", "maritalStatus", reader),
                consent =
                consent
                    ?: throw Util.missingProperty("consent", "consent", reader),
                email =
                email
                    ?: throw Util.missingProperty("email", "email", reader),
                mobile =
                mobile
                    ?: throw Util.missingProperty("mobile", "mobile", reader),
                addresses =
                addresses
                    ?: throw Util.missingProperty("addresses", "addresses", reader),
                residentialStatus =
                residentialStatus
                    ?: throw Util.missingProperty(
                        "residentialStatus",
                        "residentialStatus",
                        reader
                    ),
                employmentStatus =
                employmentStatus
                    ?: throw Util.missingProperty(
                        "employmentStatus",
                        "employmentStatus",
                        reader
                    ),
                income =
                income
                    ?: throw Util.missingProperty("income", "income", reader),
                partnersIncome = partnersIncome,
                financialDependents = financialDependents,

                financialSituation = financialSituation
            )
        }
        // Otherwise the synthetic defaults constructor fills in the missing values
        val localConstructor: Constructor<CompletedApplicantData> =
            this.constructorRef ?: CompletedApplicantData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                MarketingConsent::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the parameter types listed above: the seventeen values, then mask0 as
        // the int, then the marker. applicationPlatform or sourceCode may be null here; their set
        // bit tells the constructor to substitute its default. Adding a property requires updating
        // options, the when branches, both constructor calls, this type list and toJson together.
        return localConstructor.newInstance(
            applicationPlatform,
            sourceCode,
            title,
            firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
            dateOfBirth ?: throw Util.missingProperty("dateOfBirth", "dateOfBirth", reader),
            maritalStatus ?: throw Util.missingProperty("maritalStatus", "maritalStatus", reader),
            consent ?: throw Util.missingProperty("consent", "consent", reader),
            email ?: throw Util.missingProperty("email", "email", reader),
            mobile ?: throw Util.missingProperty("mobile", "mobile", reader),
            addresses ?: throw Util.missingProperty("addresses", "addresses", reader),
            residentialStatus
                ?: throw Util.missingProperty("residentialStatus", "residentialStatus", reader),
            employmentStatus
                ?: throw Util.missingProperty("employmentStatus", "employmentStatus", reader),
            income ?: throw Util.missingProperty("income", "income", reader),
            partnersIncome,
            financialDependents,
            financialSituation,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Writes every property under its options name, in the same order. Whether nulls for optional
     * fields appear in the output is governed by the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, data: CompletedApplicantData?) {
        // A null object is refused outright; callers that may pass null must use the nullSafe
        // wrapper.
        if (data == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("applicationPlatform")
        stringAdapter.toJson(writer, data.applicationPlatform)
        writer.name("sourceCode")
        nullableStringAdapter.toJson(writer, data.sourceCode)
        writer.name("title")
        nullableStringAdapter.toJson(writer, data.title)
        writer.name("firstName")
        stringAdapter.toJson(writer, data.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, data.lastName)
        writer.name("dateOfBirth")
        stringAdapter.toJson(writer, data.dateOfBirth)
        writer.name("maritalStatus")
        stringAdapter.toJson(writer, data.maritalStatus)
        writer.name("consent")
        marketingConsentAdapter.toJson(writer, data.consent)
        writer.name("email")
        stringAdapter.toJson(writer, data.email)
        writer.name("mobile")
        stringAdapter.toJson(writer, data.mobile)
        writer.name("addresses")
        listOfAddressWithHistoryAdapter.toJson(writer, data.addresses)
        writer.name("residentialStatus")
        stringAdapter.toJson(writer, data.residentialStatus)
        writer.name("employmentStatus")
        stringAdapter.toJson(writer, data.employmentStatus)
        writer.name("income")
        // income is always a number, so it is always written.
        intAdapter.toJson(writer, data.income)
        writer.name("partnersIncome")
        nullableIntAdapter.toJson(writer, data.partnersIncome)
        writer.name("financialDependents")
        nullableStringAdapter.toJson(writer, data.financialDependents)
        writer.name("financialSituation")
        nullableStringAdapter.toJson(writer, data.financialSituation)
        // Closes the object opened at the start of toJson; the writer must be balanced before it
        // is used further.
        writer.endObject()
    }
}
