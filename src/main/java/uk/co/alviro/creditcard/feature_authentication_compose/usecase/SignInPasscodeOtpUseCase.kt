/*
 * Signs in with a passcode and an OTP. It reads the device's info pairs and takes the
 * "description" entry as the device name. It copies the passcode digits, index key, session data
 * and OTP into the repository's own input type, then joins the verification result and the
 * device-id call into one Boolean. The passcode module's PasscodeOtpInput has the same name as the
 * repository's, so it is imported under an alias.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.usecase

import passcode.PasscodeOtpInput as PasscodeOtpInput2
import app.core2.DeviceBinder2
import uk.co.alviro.android.dataclasses.PasscodeDigit
import uk.co.alviro.android.dataclasses.PasscodeOtpInput
import uk.co.alviro.creditcard.core.repo.OtpRepository

class SignInPasscodeOtpUseCase (private val authRepository: OtpRepository,
                                private val deviceBinder: DeviceBinder2,
                           ) {

    suspend fun execute(input: PasscodeOtpInput2): Boolean {
        val deviceInfo = deviceBinder.getDeviceInfo()
        // The first pair keyed "description" supplies the name, and if no pair has that key the
        // name is "unknown".
        val name = deviceInfo.firstOrNull { pair ->
            pair.key == "description"
        }?.value ?: "unknown"
        // `and` runs the second repository call even when verification returned false
        val response = authRepository.verifyPasscode(
            PasscodeOtpInput(
                passcodeDetails = input.passcodeDigits.map { PasscodeDigit(it.passcodeDigitNumber, it.passcodeDigitValue) },
                passcodeIndexesKey = input.passcodeIndexesKey,
                sessionData = input.sessionData,
                otp = input.otp,
                deviceInfo = deviceInfo,
                description = name
            )
        ) and authRepository.getDeviceId()
        return response
    }


}
