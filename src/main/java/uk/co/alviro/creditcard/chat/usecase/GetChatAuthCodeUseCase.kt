/*
 * Asks the OTP repository for the chat code and reduces its answer, either a plain string or the
 * REST response, to one string. Any other answer type counts as no code.
 */
package uk.co.alviro.creditcard.chat.usecase

import app.passcode3.AuthKeyRequest
import uk.co.alviro.android.dataclasses.ChatAuthCodeResponse
import uk.co.alviro.creditcard.core.repo.OtpRepository

/**
 * Gets the one-time code that signs the customer in to chat. An empty code is refused.
 */
class GetChatAuthCodeUseCase(private val otpRepository: OtpRepository) {

    suspend fun getChatAuthCode(authKeyRequest: AuthKeyRequest): String {
        // The repository answers with the code itself (GraphQL) or with the REST response.
        val code = when (val result = otpRepository.getChatAuthCode(authKeyRequest)) {
            is String -> result
            is ChatAuthCodeResponse -> result.data.code
            else -> null
        }
        // Null and empty both throw, so a caller never gets an empty code;
        // RefreshTokenAndReconnectUseCase catches and logs this.
        if (code.isNullOrEmpty()) throw IllegalStateException("No chat authorization code")
        return code
    }
}
