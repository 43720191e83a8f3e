/*
 * Hands the given LoginParams unchanged to the repository's verification submit and returns its
 * result.
 */
package uk.co.alviro.creditcard.feature_authentication.usecase

import app.passcode3.LoginParams
import uk.co.alviro.creditcard.core.repo.OtpRepository

class SubmitSecurityAnswerUseCase(
    private val authRepository: OtpRepository
) {
    suspend fun submitSecurityAnswer(loginParams: LoginParams) =
        authRepository.submitVerification(loginParams)
}
