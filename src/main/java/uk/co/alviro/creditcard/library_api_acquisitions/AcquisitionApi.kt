/*
 * Declares the raw acquisitions calls. Each takes the authorisation token and, for most, a
 * correlation id, and returns an APIResponse. Request bodies come in as dataclasses types, while
 * lookup values such as a postcode, an address id or an applicant id come as plain strings.
 * DataHolder lets a caller reach a reply's payload without knowing its concrete type.
 */
package uk.co.alviro.creditcard.library_api_acquisitions

import uk.co.alviro.auth.APIResponse
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.ApplicationRequest
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.BoardingRequest
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.PartialApplicantData
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.RefreshAcquisitionTokenRequest
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.VerifyOTPRequest

/**
 * One call per acquisitions endpoint, each given the authorisation header and correlation id.
 */
interface AcquisitionApi {
    /** A response envelope whose payload sits in data. */
    interface DataHolder {
        /**
         * Typed Any? so one holder serves every payload; callers must cast it to the type they
         * expect, and it may be null.
         */
        val data: Any?
    }

    suspend fun applyForCredit(authToken: String, correlationID: String, request: ApplicationRequest): APIResponse

    suspend fun checkEligibility(authToken: String, correlationID: String): APIResponse

    suspend fun getAddress(authToken: String, correlationID: String, addressId: String): APIResponse

    /**
     * Unlike most calls here, login and postApplication take no correlation id.
     */
    suspend fun login(authToken: String, passcode: String, mobileNumber: String): APIResponse

    suspend fun lookupAddress(authToken: String, correlationID: String, postcode: String): APIResponse

    suspend fun postApplication(authToken: String, data: PartialApplicantData): APIResponse

    /**
     * This is the only call that does not suspend, so it can be made outside a coroutine and
     * returns once the reply is in. refreshAcquisitionTokenAsync is the suspending form taking the
     * same request.
     */
    fun refreshAcquisitionToken(authToken: String, correlationID: String, refreshAcquisitionTokenRequest: RefreshAcquisitionTokenRequest): APIResponse

    suspend fun refreshAcquisitionTokenAsync(authToken: String, correlationID: String, request: RefreshAcquisitionTokenRequest): APIResponse

    suspend fun requestSMSCodeForAML(authToken: String, correlationID: String): APIResponse

    suspend fun sendPenny(bankAccount: String, sortCode: String, authToken: String, correlationID: String): APIResponse

    suspend fun setPasscode(passcode: String, userId: String, authToken: String, correlationID: String): APIResponse

    suspend fun signBoardAndRegister(authToken: String, correlationID: String, applicantId: String, request: BoardingRequest): APIResponse

    suspend fun updateApplicant(authToken: String, correlationID: String, data: PartialApplicantData): APIResponse

    suspend fun validateContactDetails(authToken: String, correlationID: String): APIResponse

    suspend fun verifyOTPForAML(authToken: String, correlationID: String, request: VerifyOTPRequest): APIResponse

    suspend fun verifyPennyDropTransactionCode(transactionCode: String, authToken: String, correlationID: String): APIResponse
}
