/*
 * Builds a StandInServer, a TokenRepository and a ConnectionClient for the server tests, and runs
 * the app's sign-in through that client. The init order matters: AndroidKeyStoreStandIn is
 * installed first, and the server URL property is set before DefaultConfigs.envDetails() reads it
 * for the API URL. signIn goes username check, then a code by text, then the asked passcode
 * digits, and returns the final verification response. stop shuts the server and clears the
 * property.
 */
package uk.co.alviro.android

import android.content.Context
import app.config.DefaultConfigs
import stubs.server.StandInServer
import uk.co.alviro.android.dataclasses.PasscodeDigit
import uk.co.alviro.android.dataclasses.PasscodeOtpInput
import uk.co.alviro.android.dataclasses.PhoneType
import uk.co.alviro.android.dataclasses.SendOTPData
import uk.co.alviro.android.dataclasses.SendOTPRequestData
import uk.co.alviro.android.dataclasses.VerifyUsernameResponseData
import uk.co.alviro.auth.APIResponse
import uk.co.alviro.auth.TokenContainer
import uk.co.alviro.auth.TokenRepository
import uk.co.alviro.creditcard.testing.AndroidKeyStoreStandIn

/**
 * The stand-in server and a ConnectionClient pointed at it through the app's own settings
 * (system property app.server.url, read by DefaultConfigs), as AppModule builds it.
 */
class StandInSignIn(private val context: Context) {
    val server = StandInServer()
    val tokenContainer = TokenContainer()
    val tokenRepository: TokenRepository
    val client: ConnectionClient

    init {
        // Installed first, before TokenRepository and ConnectionClient are built.
        AndroidKeyStoreStandIn.install()
        // Set before envDetails() is read below, so the client's API URL points at this server.
        System.setProperty(DefaultConfigs.SERVER_URL_PROPERTY, server.start())
        tokenRepository = TokenRepository(context, true)
        client = ConnectionClient(
            context, tokenContainer, DefaultConfigs.envDetails().apiUrl, "2023.50.1", 1080,
            "ExampleBrand", null, tokenRepository
        )
    }

    /** Username, then a code sent by text, then the asked passcode digits: the app's sign-in. */
    suspend fun signIn(username: String = "jsmith", passcode: String = "246810"): APIResponse {
        // The response data is read as VerifyUsernameResponseData, which holds the asked passcode
        // positions and their key.
        val verified = client.getStatementPdf(username) as APIResponse
        val challenge = verified.data as VerifyUsernameResponseData
        val sent = client.sendOtp(SendOTPRequestData(PhoneType.mobile)) as APIResponse
        // Reads the code the server made for the sendOtp call just before it, so it must come
        // after that call.
        val otp = server.lastOtp()
        // Positions are 1-based: a challenge position of 3 takes the third passcode character as
        // its digit value.
        val digits = challenge.passcodeChallenge.map { PasscodeDigit(it, passcode[it - 1].digitToInt()) }
        val input = PasscodeOtpInput(
            digits, challenge.passcodeIndexesKey, (sent.data as SendOTPData).sessionData!!, otp,
            emptyList(), "Robolectric"
        )
        // The verification response is returned unchanged; callers check isSuccessful and code.
        return client.verifyOtp(otp, input) as APIResponse
    }

    fun stop() {
        server.stop()
        // Clearing the property keeps later test classes from reading this stopped server's
        // address.
        System.clearProperty(DefaultConfigs.SERVER_URL_PROPERTY)
    }
}
