package app.device.info

import com.garvatro.threeds.Application
import com.google.gson.annotations.SerializedName

/**
 * Payload class for device data reporting, serialized with Gson.
 */
data class DeviceDataPayload(
    @SerializedName(value = "DD")
    val data: Map<String, Any>?,
    @SerializedName(value = "DPNA")
    val properties: Map<String, String>?,
    @SerializedName(value = "SW")
    val software: List<String>?,
    @SerializedName(value = "DV")
    val version: String,
) {
    /**
     * Returns a string representation of the DeviceDataPayload containing all field values.
     *
     * @return String representation with all payload data
     */
    override fun toString(): String =
        "${Application.decryptString("")}$data${Application.decryptString("")}$properties${Application.decryptString("")}$software${Application.decryptString("")}$version"
}
