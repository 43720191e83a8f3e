/*
 * Holds the optional DS transaction and ds_id values.
 */
package app.logging

import com.google.gson.annotations.SerializedName

data class DsDTO(
    @SerializedName("transaction_id")
    var transactionId: String?,
    @SerializedName("ds_id")
    var directoryServerId: String?
)
