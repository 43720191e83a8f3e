/*
 * Clears the stored OTP through the repository and passes that result to
 * EnterPasscodeBoundUseCaseFactory.createUseCase, returning what it builds.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.usecases

import uk.co.alviro.creditcard.core.repo.OtpRepository

class GetPasscodeDigitsUseCase(
    private val authRepository: OtpRepository
) {
    suspend fun execute(params: Unit) =
        EnterPasscodeBoundUseCaseFactory.createUseCase(authRepository.clearOtp())
}
