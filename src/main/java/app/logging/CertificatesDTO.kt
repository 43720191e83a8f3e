/*
 * Holds the optional ca_public and ds_public certificate strings from JSON.
 */
package app.logging

import com.google.gson.annotations.SerializedName

data class CertificatesDTO(
    @SerializedName("ca_public")
    var caPublicCertificate: String?,
    @SerializedName("ds_public")
    var dsPublicCertificate: String?
)
