package com.garvatro.threeds.domain.model

import com.garvatro.threeds.Application
import com.google.gson.Gson
import app.auth.api.ConfigSource
import app.auth.api.StringConverter
import app.auth.errors.InternalException
import app.auth.model.MessageData
import kotlin.reflect.KMutableProperty1

/**
 * Builder class used to simplify the creation of [MessageData] objects
 */
class ChannelDataBuilder(
    private val deviceInfoProvider: ConfigSource,
    private val gson: Gson,
) {
    private var publicKeyJWK: String? = null
    private var encryptor: StringConverter? = null
    private var authenticationParameters: AuthenticationChannelParameters? = null

    /**
     * Creates the channel data holding the encrypted device information, then clears the builder
     */
    @Throws(InternalException::class)
    fun build(): MessageData {
        val encryptor = requireValue(ChannelDataBuilder::encryptor)
        val publicKeyJWK = requireValue(ChannelDataBuilder::publicKeyJWK)
        return requireValue(ChannelDataBuilder::authenticationParameters).let { parameters ->
            val deviceInfo = deviceInfoProvider.getConfig()
            val deviceConfigJson = gson.toJson(deviceInfo)
            val encryptedDeviceConfig = encryptor.convert(deviceConfigJson)

            MessageData(
                transactionId = parameters.sdkAppId,
                index = parameters.maxTimeoutMinutes,
                messageType = publicKeyJWK,
                deviceInfo = parameters.sdkReferenceNumber,
                deviceId = encryptedDeviceConfig,
                threeDsServerId = parameters.transactionId,
                statusCode = parameters.sdkInterfaceType,
                extensions = parameters.sdkUiElements
            )
        }.also {
            this.publicKeyJWK = null
            this.encryptor = null
            authenticationParameters = null
        }
    }

    fun withAuthenticationParameters(authenticationParameters: AuthenticationChannelParameters) = apply {
        this.authenticationParameters = authenticationParameters
    }

    /**
     * Sets the [StringConverter] used to encrypt the generated device information
     */
    fun withEncryptor(encryptor: StringConverter) = apply {
        this.encryptor = encryptor
    }

    /**
     * Sets the public key in JWK format
     */
    fun withPublicKeyJWK(publicKeyJWK: String) = apply {
        this.publicKeyJWK = publicKeyJWK
    }

    /**
     * @param field property of this class
     * @throws IllegalStateException when value has not been set
     */
    private fun <T> requireValue(field: KMutableProperty1<ChannelDataBuilder, T?>): T {
        return checkNotNull(field.get(this)) {
            Application.EzEtbCCx("") + field.name + Application.EzEtbCCx("")
        }
    }
}
