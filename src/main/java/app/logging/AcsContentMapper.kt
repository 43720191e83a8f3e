/*
 * Builds the ACS key info. If the ACS object has signed content, AcsValidator checks it against
 * the optional certificate, Gson parses the result, and its URL and ephemeral public key are
 * copied out. The transaction id is carried over in every case.
 */
package app.logging

import app.auth.model.EphemeralKeyInfo
import app.logging.AcsSignedContent
import app.logging.AcsValidator
import com.google.gson.Gson
import java.security.cert.X509Certificate

class AcsContentMapper(
    val acsValidator: AcsValidator,
    val gson: Gson
) {

    fun maybeGetAcsInfo(acs: AcsDTO, certificate: X509Certificate?): EphemeralKeyInfo {
        // With no signed content, both the URL and the key stay null instead of failing.
        val signedContent = acs.signedContent?.let { validateAndGetSignedContent(it, certificate) }
        return EphemeralKeyInfo(
            acs.transactionId,
            signedContent?.acsURL,
            signedContent?.acsEphemPubKey?.toECPublicKey()
        )
    }

    private fun validateAndGetSignedContent(signedContentJWS: String, certificate: X509Certificate?): AcsSignedContent {
        val signedContentJson = acsValidator.validate(signedContentJWS, certificate)

        // Malformed signed content JSON is reported as protocol error 3506
        return withThreeDsErrors("ThreeDS2ProtocolError: 3506") {
            gson.fromJson(signedContentJson, AcsSignedContent::class.java)
        }
    }
}
