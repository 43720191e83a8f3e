/*
 * Wires one Apollo query. Apollo reads id, name and document to send it, writes no variables, and
 * parses the reply through AccountWrapperAdapter into AccountData. The root field and its
 * selections describe the shape of that reply, so they have to change together with the document
 * text.
 */
package operations

import app.graphql.adapters2.AccountWrapperAdapter
import app.graphql.selections.AccountQuerySelections
import app.schema.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The direct-debit view of the account: boost amount, own-brand flag and the holder's names.
 * No variables, so every instance stands for the same request.
 */
class ProductData : Query<ProductData.AccountData> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Empty because the document declares no variables to write.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<AccountData> = AccountWrapperAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryType.type).selections(AccountQuerySelections.INSTANCE.rootSelections).build()

    /**
     * Any two ProductData objects are equal, and hashCode is the class's own hash, so the two stay
     * consistent; null or any other class compares unequal.
     */
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == ProductData::class.java

    override fun hashCode(): Int = ProductData::class.hashCode()

    /**
     * account itself is non-null, but every field below it may be null. Readers must handle a
     * reply that lacks the boost amount, the product details or the holder.
     */
    data class AccountData(val account: ProductDataPayload) : Query.Data

    data class ProductDataPayload(
        val boostAmount: Double?,
        val productDetails: OwnBrandData?,
        val accountHolder: FullNameData?,
    )

    data class OwnBrandData(val isOwnBrand: Boolean?)

    data class FullNameData(val fullName: String?, val firstName: String?)

    companion object {
        const val OPERATION_ID: String = "180652ac1004e7fe1e331ce7e14e4f31521be078b7e2cb1fde743a6a755345cf"

        const val OPERATION_NAME: String = "ProductData"

        /**
         * Rebuilt on each read; it selects exactly the fields declared in ProductDataPayload,
         * OwnBrandData and FullNameData.
         */
        val OPERATION_DOCUMENT: String
            get() = "query ProductData { account { boostAmount productDetails { isOwnBrand } accountHolder { fullName firstName } } }"
    }
}
