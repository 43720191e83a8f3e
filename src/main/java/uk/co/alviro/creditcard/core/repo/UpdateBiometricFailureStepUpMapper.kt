/*
 * Maps step-up biometric-failure responses with the same mapBiometricFailure call that the
 * non-step-up mapper uses.
 */
package uk.co.alviro.creditcard.core.repo

import uk.co.alviro.android.dataclasses.BiometricFailureResponseData
import uk.co.alviro.auth.APIResponse

internal class UpdateBiometricFailureStepUpMapper(private val imp: AuthRepositoryImp) :
    (APIResponse) -> BiometricFailureResponseData {
    override fun invoke(response: APIResponse): BiometricFailureResponseData {
        return imp.modelMapper.mapBiometricFailure(response)
    }
}
