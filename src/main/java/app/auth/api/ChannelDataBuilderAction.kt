/*
 * Function object that hands a public key string and a StringConverter to the wrapped
 * ChannelDataBuilder, setting the key first.
 */
package app.auth.api

import com.garvatro.threeds.domain.model.ChannelDataBuilder

class ChannelDataBuilderAction(
    private val builder: ChannelDataBuilder
) : (String, StringConverter) -> Unit {
    override fun invoke(
        publicKey: String,
        encryptor: StringConverter
    ) {
        builder.withPublicKeyJWK(publicKey)
        builder.withEncryptor(encryptor)
    }
}
