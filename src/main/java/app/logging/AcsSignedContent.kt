/*
 * Holds the ACS URL and its ephemeral public key; Gson hands the key to ECKeyDeserializer instead
 * of its default field mapping, producing a nimbus ECKey.
 */
package app.logging

import com.garvatro.sessions.data.model.ECKeyDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.nimbusds.jose.jwk.ECKey

data class AcsSignedContent(
    @SerializedName("acsURL")
    var acsURL: String,
    @SerializedName("acsEphemPubKey")
    @JsonAdapter(ECKeyDeserializer::class)
    var acsEphemPubKey: ECKey
)
