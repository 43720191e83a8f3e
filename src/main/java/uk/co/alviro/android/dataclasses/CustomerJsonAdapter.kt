/*
 * Reads and writes Customer as a flat JSON object of ten optional string fields, sharing one
 * nullable String adapter for all of them. Reading never fails on a missing or null key; such a
 * key just leaves its property null. Writing emits the ten names in a fixed order and passes null
 * values through to the writer.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomerJsonAdapter(moshi: Moshi) : JsonAdapter<Customer>() {
    /**
     * The order here must match the 0 to 9 branches in fromJson; reordering one without the other
     * would put values into the wrong properties.
     */
    private val options = JsonReader.Options.of("customerNumber", "title", "fullName", "firstName", "middleName",
            "email", "dob", "dateOfBirth", "homeTelephone", "mobileTelephone")

    /**
     * One adapter serves every field because all ten are String?, even though the field name given
     * for the lookup is customerNumber.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "customerNumber")

    override fun fromJson(reader: JsonReader): Customer {
        var customerNumber: String? = null
        var title: String? = null
        var fullName: String? = null
        var firstName: String? = null
        var middleName: String? = null
        var email: String? = null
        var dob: String? = null
        var dateOfBirth: String? = null
        var homeTelephone: String? = null
        var mobileTelephone: String? = null
        reader.beginObject()
        // A key seen twice keeps its last value, and a JSON null assigns null, so
        // {"email":"a","email":null} yields email null.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> customerNumber = this.nullableStringAdapter.fromJson(reader)
                1 -> title = this.nullableStringAdapter.fromJson(reader)
                2 -> fullName = this.nullableStringAdapter.fromJson(reader)
                3 -> firstName = this.nullableStringAdapter.fromJson(reader)
                4 -> middleName = this.nullableStringAdapter.fromJson(reader)
                5 -> email = this.nullableStringAdapter.fromJson(reader)
                6 -> dob = this.nullableStringAdapter.fromJson(reader)
                7 -> dateOfBirth = this.nullableStringAdapter.fromJson(reader)
                8 -> homeTelephone = this.nullableStringAdapter.fromJson(reader)
                9 -> mobileTelephone = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // selectName does not consume an unknown name, so skipName must come before
                    // skipValue, which discards the value together with any nested content.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Locals that were never set are still null here, so {} produces a Customer with all ten
        // properties null.
        return Customer(
                customerNumber = customerNumber,
                title = title,
                fullName = fullName,
                firstName = firstName,
                middleName = middleName,
                email = email,
                dob = dob,
                dateOfBirth = dateOfBirth,
                homeTelephone = homeTelephone,
                mobileTelephone = mobileTelephone
        )
    }

    override fun toJson(writer: JsonWriter, customer: Customer?) {
        if (customer == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customerNumber")
        // Null properties are also handed to the writer; whether the name is written then depends
        // on the writer's serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, customer.customerNumber)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, customer.title)
        writer.name("fullName")
        this.nullableStringAdapter.toJson(writer, customer.fullName)
        writer.name("firstName")
        this.nullableStringAdapter.toJson(writer, customer.firstName)
        writer.name("middleName")
        this.nullableStringAdapter.toJson(writer, customer.middleName)
        writer.name("email")
        this.nullableStringAdapter.toJson(writer, customer.email)
        writer.name("dob")
        this.nullableStringAdapter.toJson(writer, customer.dob)
        writer.name("dateOfBirth")
        this.nullableStringAdapter.toJson(writer, customer.dateOfBirth)
        writer.name("homeTelephone")
        this.nullableStringAdapter.toJson(writer, customer.homeTelephone)
        writer.name("mobileTelephone")
        this.nullableStringAdapter.toJson(writer, customer.mobileTelephone)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Customer)"
    }
}
