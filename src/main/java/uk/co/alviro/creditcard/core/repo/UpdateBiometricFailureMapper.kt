/*
 * Maps a biometric-failure APIResponse to BiometricFailureResponseData by passing it to the
 * repository's modelMapper.
 */
package uk.co.alviro.creditcard.core.repo

import uk.co.alviro.android.dataclasses.BiometricFailureResponseData
import uk.co.alviro.auth.APIResponse

internal class UpdateBiometricFailureMapper(private val imp: AuthRepositoryImp) :
    (APIResponse) -> BiometricFailureResponseData {
    override fun invoke(response: APIResponse): BiometricFailureResponseData {
        return imp.modelMapper.mapBiometricFailure(response)
    }
}
