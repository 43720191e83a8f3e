/*
 * Converts PartialApplicantData to and from JSON objects with Moshi. fromJson matches each name
 * against the options table, reads known values with shared delegate adapters and skips unknown
 * names, while a bitmask records which defaulted properties were present. If all of them were
 * present, the primary constructor is called directly. Otherwise Kotlin's default-argument
 * constructor is looked up once by reflection, cached in constructorRef, and given the mask so it
 * fills in defaults for the absent ones. toJson writes all seventeen properties in the same order
 * as the options table.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PartialApplicantDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PartialApplicantData>() {
  /**
   * selectName returns a name's index in this list, or -1 if the name is not in it. The when
   * branches in fromJson and the mask bit positions both follow this order, so reordering the list
   * means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "applicationPlatform", "sourceCode", "title", "firstName", "lastName", "dateOfBirth",
      "maritalStatus", "consent", "email", "mobile", "addresses", "residentialStatus",
      "employmentStatus", "income", "partnersIncome", "financialDependents", "financialSituation")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
      "applicationPlatform")

  /**
   * This is the same String lookup as stringAdapter, shared by every nullable String property; the
   * sourceCode argument only names the property in Moshi's error messages and does not restrict
   * the adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "sourceCode")

  private val marketingConsentAdapter: JsonAdapter<MarketingConsent> =
      moshi.adapter(MarketingConsent::class.java, kotlin.collections.emptySet(), "consent")

  private val nullableListOfAddressWithHistoryAdapter: JsonAdapter<List<AddressWithHistory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AddressWithHistory::class.java),
      kotlin.collections.emptySet(), "addresses")

  /**
   * Int::class.javaObjectType asks for the boxed Integer adapter so that a JSON null can be held;
   * income and partnersIncome share it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      kotlin.collections.emptySet(), "income")

  @Volatile
  private var constructorRef: Constructor<PartialApplicantData>? = null

  override fun fromJson(reader: JsonReader): PartialApplicantData {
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
    // A cleared bit marks a property that was read; properties left set take the constructor's defaults
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unrecognized name: both the name and its value are consumed, so extra JSON fields
          // are ignored rather than failing the read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // applicationPlatform may be absent but not null: an explicit JSON null makes the
          // delegate return null, and unexpectedNull is thrown.
          applicationPlatform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applicationPlatform",
              "applicationPlatform", reader)
          // Clearing bit 0 tells the default constructor to keep the value read instead of its
          // default. Each later branch clears the bit equal to its option index.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          sourceCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          dateOfBirth = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          maritalStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        // consent has no default, so bit 7 is never cleared. An explicit null fails here, and an
        // absent name is caught later by missingProperty.
        7 -> consent = marketingConsentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consent", "consent",
            reader)
        8 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          mobile = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          addresses = nullableListOfAddressWithHistoryAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          residentialStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          employmentStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          income = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          partnersIncome = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          financialDependents = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          financialSituation = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
      }
    }
    reader.endObject()
    // Every property with a default was present, so the primary constructor can be used directly
    if (mask0 == -130944) {
      // The cast holds because bit 0 is cleared only after a non-null read.
      return PartialApplicantData(
          applicationPlatform = applicationPlatform as String,
          sourceCode = sourceCode,
          title = title,
          firstName = firstName,
          lastName = lastName,
          dateOfBirth = dateOfBirth,
          maritalStatus = maritalStatus,
          consent = consent ?: throw Util.missingProperty("consent", "consent", reader),
          email = email,
          mobile = mobile,
          addresses = addresses,
          residentialStatus = residentialStatus,
          employmentStatus = employmentStatus,
          income = income,
          partnersIncome = partnersIncome,
          financialDependents = financialDependents,
          financialSituation = financialSituation
      )
    }
    // The default-argument constructor takes the 17 properties, then the Int mask, then a marker
    // parameter. These types must match the declared parameter types exactly, or
    // getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<PartialApplicantData> = this.constructorRef
        ?: PartialApplicantData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            MarketingConsent::class.java, String::class.java, String::class.java, List::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Each defaulted parameter whose mask bit is still set takes its default. For example, JSON
    // holding only applicationPlatform and consent leaves bits 1–6 and 8–16 set, so those 15
    // properties are defaulted; the trailing null fills the marker slot.
    return localConstructor.newInstance(
        applicationPlatform,
        sourceCode,
        title,
        firstName,
        lastName,
        dateOfBirth,
        maritalStatus,
        consent ?: throw Util.missingProperty("consent", "consent", reader),
        email,
        mobile,
        addresses,
        residentialStatus,
        employmentStatus,
        income,
        partnersIncome,
        financialDependents,
        financialSituation,
        mask0,
        null
    )
  }

  /**
   * A null value is rejected rather than written; callers that need JSON null wrap this adapter
   * with nullSafe(). Null property values still go to the delegates, and whether they appear in
   * the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: PartialApplicantData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("applicationPlatform")
    stringAdapter.toJson(writer, value.applicationPlatform)
    writer.name("sourceCode")
    nullableStringAdapter.toJson(writer, value.sourceCode)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value.lastName)
    writer.name("dateOfBirth")
    nullableStringAdapter.toJson(writer, value.dateOfBirth)
    writer.name("maritalStatus")
    nullableStringAdapter.toJson(writer, value.maritalStatus)
    writer.name("consent")
    marketingConsentAdapter.toJson(writer, value.consent)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("mobile")
    nullableStringAdapter.toJson(writer, value.mobile)
    writer.name("addresses")
    nullableListOfAddressWithHistoryAdapter.toJson(writer, value.addresses)
    writer.name("residentialStatus")
    nullableStringAdapter.toJson(writer, value.residentialStatus)
    writer.name("employmentStatus")
    nullableStringAdapter.toJson(writer, value.employmentStatus)
    writer.name("income")
    nullableIntAdapter.toJson(writer, value.income)
    writer.name("partnersIncome")
    nullableIntAdapter.toJson(writer, value.partnersIncome)
    writer.name("financialDependents")
    nullableStringAdapter.toJson(writer, value.financialDependents)
    writer.name("financialSituation")
    nullableStringAdapter.toJson(writer, value.financialSituation)
    writer.endObject()
  }

  /**
   * 42 is the exact length of the built string: 21 for the prefix, 20 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("PartialApplicantData").append(')')
  }
}
