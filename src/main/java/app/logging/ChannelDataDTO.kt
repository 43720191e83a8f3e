/*
 * Builds the JSON payload for an app-channel SDK record from a MessageData, with SerializedName
 * giving each field its JSON key. The factory parses one string as a JSON object, translates the
 * status code and extension list into this file's enums, and passes the remaining values through
 * unchanged.
 */
package app.logging

import app.auth.model.ChallengeType
import app.auth.model.ChannelOptions
import app.auth.model.MessageData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.util.UUID

data class ChannelDataDTO(
    @SerializedName("channel")
    val channelType: ChannelType,
    @SerializedName("sdk_app_id")
    val sdkAppId: UUID,
    @SerializedName("sdk_max_timeout")
    val sdkMaxTimeoutMinutes: Int,
    @SerializedName("sdk_ephem_pub_key")
    val sdkEphemeralPubKey: JsonObject,
    @SerializedName("sdk_reference_number")
    val sdkReferenceNumber: String,
    @SerializedName("sdk_encrypted_data")
    val sdkEncryptedData: String,
    @SerializedName("sdk_transaction_id")
    val sdkTransactionId: UUID,
    @SerializedName("sdk_interface_type")
    val sdkInterfaceType: InterfaceType,
    @SerializedName("sdk_ui_elements")
    val sdkUiElements: List<UiElementType>
) {
    companion object ChannelDataFactory {
        fun create(
            channelData: MessageData,
            gson: Gson
        ): ChannelDataDTO {
            // Malformed JSON makes Gson throw JsonSyntaxException here, so create fails before any
            // mapping.
            val sdkEphemeralPubKeyJson = gson.fromJson(channelData.messageType, JsonObject::class.java)
            // There is no else branch, so the compiler demands a branch for every ChannelOptions
            // case; a new option needs one added here.
            val sdkInterfaceType =
                when (channelData.statusCode) {
                    ChannelOptions.OPTION_1 -> InterfaceType.NATIVE
                    ChannelOptions.OPTION_2 -> InterfaceType.HTML
                    ChannelOptions.OPTION_3 -> InterfaceType.BOTH
                }
            // Keeps the order, length and duplicates of extensions, and an empty list gives an
            // empty sdkUiElements.
            val sdkUiElements =
                channelData.extensions.map {
                    when (it) {
                        ChallengeType.TEXT -> UiElementType.TEXT
                        ChallengeType.SINGLE_SELECT -> UiElementType.SINGLE_SELECT
                        ChallengeType.MULTI_SELECT -> UiElementType.MULTI_SELECT
                        ChallengeType.OOB -> UiElementType.OOB
                        ChallengeType.HTML_OTHER -> UiElementType.HTML_OTHER
                    }
                }

            // Arguments are positional, so their order must follow the constructor's parameters;
            // the channel is always APP.
            return ChannelDataDTO(
                ChannelType.APP,
                channelData.transactionId,
                channelData.index,
                sdkEphemeralPubKeyJson,
                channelData.deviceInfo,
                channelData.deviceId,
                channelData.threeDsServerId,
                sdkInterfaceType,
                sdkUiElements
            )
        }
    }
}
