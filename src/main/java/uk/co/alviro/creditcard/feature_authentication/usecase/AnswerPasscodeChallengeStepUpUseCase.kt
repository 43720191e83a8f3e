package uk.co.alviro.creditcard.feature_authentication.usecase

import app.passcode3.PasscodePayload
import uk.co.alviro.android.dataclasses.LogInBackData
import uk.co.alviro.creditcard.core.repo.OtpRepository

class AnswerPasscodeChallengeStepUpUseCase(
    private val authRepository: OtpRepository
) {
    /**
     * Submits the passcode challenge answer held in {@param payload}.
     *
     * @param payload the passcode challenge answer.
     *
     * @return [LogInBackData] with the outcome of the attempt.
     */
    suspend fun execute(payload: PasscodePayload): LogInBackData {
        // Fields are passed by position, so their order must match the LogInBackData constructor;
        // reordering it could silently swap same-typed values.
        return authRepository.checkDevice(payload).run {
            LogInBackData(
                accountLocked,
                success,
                remainingAttempts,
                message,
            )
        }
    }
}
