/*
 * Declares the app-facing acquisition calls, which take only what the applicant entered; unlike
 * AcquisitionApi, no token or correlation id is passed in. All but reset, sendRequest and
 * postEvent suspend, so those three can be called where no coroutine is running. Every call
 * returns an APIResponse for the caller to inspect.
 */
package uk.co.alviro.creditcard.library_api_acquisitions

import uk.co.alviro.auth.APIResponse
import uk.co.alviro.auth.sessionrepository.Session
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.PartialApplicantData

/**
 * The acquisitions (card application) calls as the app makes them: each one resolves the
 * acquisition session itself, so callers pass only the request data.
 */
interface AcquisitionsApi {
    suspend fun getAddress(addressId: String): APIResponse

    suspend fun getDocument(applicationId: String, documentId: String): APIResponse

    suspend fun lookupAddress(postcode: String): APIResponse

    suspend fun postApplicant(partialApplicantData: PartialApplicantData): APIResponse

    /**
     * requestTokenRefresh is the suspending refresh; sendRequest takes the same three inputs
     * without suspending.
     */
    suspend fun requestTokenRefresh(deviceID: String, devicePlatform: String, session: Session): APIResponse

    suspend fun requestSMSCodeForAML(): APIResponse

    suspend fun sendPenny(accountNumber: String, sortCode: String): APIResponse

    suspend fun setPasscode(password: String, passwordConfirmation: String): APIResponse

    suspend fun signBoardAndRegister(applicationId: String): APIResponse

    suspend fun updateApplicant(partialApplicantData: PartialApplicantData): APIResponse

    suspend fun validateContactDetails(): APIResponse

    suspend fun verifyOTPForAML(smsCode: String): APIResponse

    suspend fun verifyPennyDropTransactionCode(penniesNumber: String): APIResponse

    /** Starts a new correlation id for the calls that follow. */
    fun reset()

    /** Refreshes the acquisition token without suspending (used by the OkHttp authenticator). */
    fun sendRequest(deviceId: String, deviceInfo: String, session: Session): APIResponse

    /** Points the client at another acquisitions URL. */
    fun postEvent(newAcquisitionAPIUrl: String, extraHeaders: Map<String, String>?)
}
