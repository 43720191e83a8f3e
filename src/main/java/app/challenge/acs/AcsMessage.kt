/*
 * Base for ACS protocol messages. It carries the message type plus nullable transaction IDs and a
 * version under their JSON names, and it names a custom Gson adapter for the type.
 */
package app.challenge.acs

import com.garvatro.threeds.data.acs.AcsMessageJsonAdapter
import com.garvatro.threeds.data.acs.AcsMessageType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(AcsMessageJsonAdapter::class)
abstract class AcsMessage(
    @SerializedName("messageType") val messageType: AcsMessageType,
    @SerializedName("threeDSServerTransID") val threeDSServerTransId: String?,
    @SerializedName("acsTransID") val acsTransId: String?,
    @SerializedName("messageVersion") val messageVersion: String?,
    @SerializedName("sdkTransID") val sdkTransId: String?
)
