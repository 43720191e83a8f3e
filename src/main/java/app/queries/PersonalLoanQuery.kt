/*
 * Defines a variable-free Apollo query for the account's personal loan and the code that parses
 * its response. rootField describes the selection tree: data, then account, then personalLoan and
 * its three string fields. Three nested adapters mirror that tree: ResultAdapter reads "account"
 * through PayloadAdapter, which reads the nullable "personalLoan" through LoanAdapter. Each
 * adapter handles only the names inside an object, and the obj() wrapper around it consumes the
 * braces.
 */
package app.queries

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import graphql.types.AccountType
import graphql.types.PersonalLoanType
import graphql.types.QueryType
import graphql.types.StringType

/**
 * The personal-loan application of the signed-in account: its id, the token for the partner's
 * page and the application identifier. No variables, so every instance stands for the same request.
 */
class PersonalLoanQuery : Query<PersonalLoanQuery.PersonalLoanQueryResult> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Nothing is written because the query declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    /**
     * obj() wraps ResultAdapter so the reader enters and leaves the response object around the
     * name loop.
     */
    override fun adapter(): Adapter<PersonalLoanQueryResult> = ResultAdapter.obj()

    /**
     * Only account is marked non-null here, matching the non-null payload; personalLoan and the
     * leaf strings stay nullable, matching the nullable adapters below.
     */
    override fun rootField(): CompiledField {
        val loanFields = listOf("id", "token", "applicationIdentifier")
            .map { CompiledField.Builder(it, StringType.getStringType()).build() }
        val accountFields = listOf(
            CompiledField.Builder("personalLoan", PersonalLoanType.getPersonalLoanType()).selections(loanFields).build()
        )
        return CompiledField.Builder("data", QueryType.getQueryType())
            .selections(listOf(CompiledField.Builder("account", AccountType.getAccountType().notNull()).selections(accountFields).build()))
            .build()
    }

    /**
     * With no variables, any two PersonalLoanQuery instances are equal, but the exact class
     * comparison makes a subclass instance unequal.
     */
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == PersonalLoanQuery::class.java

    /**
     * Every instance shares the class's hash, so this agrees with equals.
     */
    override fun hashCode(): Int = PersonalLoanQuery::class.hashCode()

    /** Data of the query: "account". */
    data class PersonalLoanQueryResult(val payload: PersonalLoanQueryPayload) : Query.Data

    /** The account: its "personalLoan", null when the customer has no application. */
    data class PersonalLoanQueryPayload(val data: PersonalLoanQueryData?)

    /**
     * Each field is null when the response gives null or leaves the field out.
     */
    data class PersonalLoanQueryData(
        val id: String?,
        val token: String?,
        val applicationIdentifier: String?,
    )

    private object ResultAdapter : Adapter<PersonalLoanQueryResult> {
        private val RESPONSE_NAMES = listOf("account")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalLoanQueryResult {
            // If "account" never appears, payload stays null and the payload!! below throws
            // NullPointerException.
            var payload: PersonalLoanQueryPayload? = null
            while (true) {
                // selectName gives the position of the next name in RESPONSE_NAMES; any other
                // result ends the loop and builds the result.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> payload = PayloadAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> return PersonalLoanQueryResult(payload!!)
                }
            }
        }

        /**
         * Only the name and value are written here; the object's braces come from the obj()
         * wrapper that called this.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalLoanQueryResult) {
            writer.name("account")
            PayloadAdapter.obj().toJson(writer, customScalarAdapters, value.payload)
        }
    }

    private object PayloadAdapter : Adapter<PersonalLoanQueryPayload> {
        private val RESPONSE_NAMES = listOf("personalLoan")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalLoanQueryPayload {
            // A missing "personalLoan" key leaves data null, the same as an explicit JSON null.
            var data: PersonalLoanQueryData? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() returns null for a JSON null before the object wrapper would try
                    // to open it.
                    0 -> data = LoanAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return PersonalLoanQueryPayload(data)
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalLoanQueryPayload) {
            writer.name("personalLoan")
            // A null data is written as a JSON null under "personalLoan".
            LoanAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.data)
        }
    }

    private object LoanAdapter : Adapter<PersonalLoanQueryData> {
        private val RESPONSE_NAMES = listOf("id", "token", "applicationIdentifier")

        /**
         * The branch numbers follow RESPONSE_NAMES. Reading "token" gives 1 and fills token, so
         * reordering the list without the branches would put values in the wrong fields.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalLoanQueryData {
            var id: String? = null
            var token: String? = null
            var applicationIdentifier: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> applicationIdentifier = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return PersonalLoanQueryData(id, token, applicationIdentifier)
                }
            }
        }

        /**
         * All three names are always written, null values included.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalLoanQueryData) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("token")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)
            writer.name("applicationIdentifier")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.applicationIdentifier)
        }
    }

    companion object {
        const val OPERATION_ID: String = "6e6a4d7c08aa88fd07b4a5962bb9387b9394083dafae1c4d63fffb65bf8351fa"

        const val OPERATION_NAME: String = "PersonalLoanQuery"

        /**
         * The text asks for the same fields as rootField and the adapters, so a field added here
         * needs all three changed.
         */
        val OPERATION_DOCUMENT: String
            get() = "query PersonalLoanQuery { account { personalLoan { id token applicationIdentifier } } }"
    }
}
