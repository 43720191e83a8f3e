/*
 * Adapts the acquisition service calls to the AcquisitionApi interface. Where an endpoint takes a
 * body, the method first turns its arguments into JSON with HttpClientFactory.toJson. It then
 * calls the matching service method with the auth token and, in most cases, a correlation ID. The
 * result is wrapped as an APIResponse by parseResponse, which is given the response class expected
 * for that endpoint. Only refreshAcquisitionToken blocks instead of suspending, and only
 * getDocument builds its APIResponse by hand instead of calling parseResponse.
 */
package uk.co.alviro.creditcard.library_api_acquisitions

import uk.co.alviro.auth.APIResponse
import uk.co.alviro.android.mobile_api.parseResponse
import uk.co.alviro.auth.HttpClientFactory
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.AddressLookupRequest
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.AddressLookupResponse
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.ApplicantLoginResponse
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.ApplicantPostResponse
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.ApplicationRequest
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.ApplicationResponseData
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.BoardingRequest
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.BoardingResponseData
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.CodeAndPhoneNumber
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.CodeRequest
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.ContactValidationResponse
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.EligibilityEnquiryResponse
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.GetAddressRequest
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.GetAddressResponse
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.PartialApplicantData
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.PassCodeResponse
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.RefreshAcquisitionTokenRequest
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.RefreshAcquisitionTokenResponse
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.SendOTPResponse
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.SendPennyDropCodeRequest
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.SendPennyDropCodeResponse
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.ValidatePennyDropCodeRequest
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.ValidatePennyDropCodeResponse
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.VerifyAMLResponse
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.VerifyOTPRequest

/**
 * Holds no state besides the injected service, and each method makes exactly one service call, so
 * the methods have no call-order dependency inside this class.
 */
class AcquisitionAPIClient(private val service: RetrofitServiceFactory.AcquisitionService) : AcquisitionApi {

    /**
     * Every method here passes false as the third parseResponse argument, so all of them get the
     * same parsing behaviour and differ only in the class the body is mapped to.
     */
    override suspend fun applyForCredit(authToken: String, correlationID: String, request: ApplicationRequest): APIResponse {
        val requestBody = HttpClientFactory.toJson(request)
        val response = service.submitApplication(authToken, correlationID, requestBody)
        return parseResponse(response, ApplicationResponseData::class.java, false)
    }

    /**
     * Sends no body: the token and correlation ID are the only inputs, and the call goes to the
     * service's getQuote method.
     */
    override suspend fun checkEligibility(authToken: String, correlationID: String): APIResponse {
        val response = service.getQuote(authToken, correlationID)
        return parseResponse(response, EligibilityEnquiryResponse::class.java, false)
    }

    /**
     * The address ID travels inside a JSON body wrapped in GetAddressRequest, not as a separate
     * service argument.
     */
    override suspend fun getAddress(authToken: String, correlationID: String, addressId: String): APIResponse {
        val requestBody = HttpClientFactory.toJson(GetAddressRequest(addressId))
        val response = service.getAddress(authToken, correlationID, requestBody)
        return parseResponse(response, GetAddressResponse::class.java, false)
    }

    // The document is returned as raw bytes instead of a parsed body
    suspend fun getDocument(authToken: String, correlationID: String, applicantId: String, documentId: String): APIResponse {
        // Unlike signBoardAndRegister, both IDs go to the service as separate arguments and no
        // JSON body is built; this method is not an override, so callers need the concrete
        // AcquisitionAPIClient type to reach it.
        val response = service.getApplicantDocument(authToken, correlationID, applicantId, documentId)
        // The success body and error body are each read once here; whichever one is absent yields
        // null, so a failed call has null data and a successful one usually has a null error. The
        // request URL comes from the underlying raw HTTP request.
        return APIResponse(
            code = response.code(),
            data = response.body()?.bytes(),
            isSuccessful = response.isSuccessful,
            error = response.errorBody()?.string(),
            headers = response.headers(),
            requestUrl = response.raw().request.url
        )
    }

    /**
     * Takes no correlation ID; the passcode and mobile number are wrapped in CodeAndPhoneNumber in
     * that order, so swapping the two String arguments would not be caught by the compiler.
     */
    override suspend fun login(authToken: String, passcode: String, mobileNumber: String): APIResponse {
        val requestBody = HttpClientFactory.toJson(CodeAndPhoneNumber(passcode, mobileNumber))
        val response = service.loginApplicant(authToken, requestBody)
        return parseResponse(response, ApplicantLoginResponse::class.java, false)
    }

    /**
     * The postcode is wrapped in AddressLookupRequest; the parsed result is an
     * AddressLookupResponse, while resolving one ID from it goes through getAddress.
     */
    override suspend fun lookupAddress(authToken: String, correlationID: String, postcode: String): APIResponse {
        val requestBody = HttpClientFactory.toJson(AddressLookupRequest(postcode))
        val response = service.lookupAddress(authToken, correlationID, requestBody)
        return parseResponse(response, AddressLookupResponse::class.java, false)
    }

    /**
     * Creates the applicant without a correlation ID and shares ApplicantPostResponse with
     * updateApplicant, which sends the same PartialApplicantData type to a different endpoint.
     */
    override suspend fun postApplication(authToken: String, data: PartialApplicantData): APIResponse {
        val requestBody = HttpClientFactory.toJson(data)
        val response = service.createApplicant(authToken, requestBody)
        return parseResponse(response, ApplicantPostResponse::class.java, false)
    }

    /**
     * Not suspend: execute() runs the request synchronously and blocks the calling thread until a
     * response or an exception arrives, so it must not be called where blocking is forbidden.
     */
    override fun refreshAcquisitionToken(authToken: String, correlationID: String, refreshAcquisitionTokenRequest: RefreshAcquisitionTokenRequest): APIResponse {
        val requestBody = HttpClientFactory.toJson(refreshAcquisitionTokenRequest)
        val response = service.refreshTokenSync(authToken, correlationID, requestBody).execute()
        return parseResponse(response, RefreshAcquisitionTokenResponse::class.java, false)
    }

    /**
     * Suspend counterpart of refreshAcquisitionToken, with the same request and response types but
     * a different service method.
     */
    override suspend fun refreshAcquisitionTokenAsync(authToken: String, correlationID: String, request: RefreshAcquisitionTokenRequest): APIResponse {
        val requestBody = HttpClientFactory.toJson(request)
        val response = service.refreshToken(authToken, correlationID, requestBody)
        return parseResponse(response, RefreshAcquisitionTokenResponse::class.java, false)
    }

    /**
     * No body is sent; the reply is parsed as SendOTPResponse, and the code the user receives is
     * checked later by verifyOTPForAML.
     */
    override suspend fun requestSMSCodeForAML(authToken: String, correlationID: String): APIResponse {
        val response = service.requestSmsCodeForAml(authToken, correlationID)
        return parseResponse(response, SendOTPResponse::class.java, false)
    }

    /**
     * The account number and sort code come before the token and correlation ID here, unlike most
     * methods; since all four are Strings, a positional mix-up compiles silently.
     */
    override suspend fun sendPenny(bankAccount: String, sortCode: String, authToken: String, correlationID: String): APIResponse {
        val requestBody = HttpClientFactory.toJson(SendPennyDropCodeRequest(bankAccount, sortCode))
        val response = service.sendPennyDropCode(authToken, correlationID, requestBody)
        return parseResponse(response, SendPennyDropCodeResponse::class.java, false)
    }

    /**
     * The passcode and user ID are wrapped in CodeRequest and sent to the service's
     * registerApplicant endpoint. The token and correlation ID come last, as in sendPenny.
     */
    override suspend fun setPasscode(passcode: String, userId: String, authToken: String, correlationID: String): APIResponse {
        val requestBody = HttpClientFactory.toJson(CodeRequest(passcode, userId))
        val response = service.registerApplicant(authToken, correlationID, requestBody)
        return parseResponse(response, PassCodeResponse::class.java, false)
    }

    /**
     * The applicant ID goes to the service as its own argument, beside the serialized
     * BoardingRequest body.
     */
    override suspend fun signBoardAndRegister(authToken: String, correlationID: String, applicantId: String, request: BoardingRequest): APIResponse {
        val requestBody = HttpClientFactory.toJson(request)
        val response = service.boardApplicant(authToken, correlationID, applicantId, requestBody)
        return parseResponse(response, BoardingResponseData::class.java, false)
    }

    /**
     * Unlike postApplication, this call carries a correlation ID.
     */
    override suspend fun updateApplicant(authToken: String, correlationID: String, data: PartialApplicantData): APIResponse {
        val requestBody = HttpClientFactory.toJson(data)
        val response = service.updateApplicant(authToken, correlationID, requestBody)
        return parseResponse(response, ApplicantPostResponse::class.java, false)
    }

    /**
     * Body-less call whose reply is parsed as ContactValidationResponse.
     */
    override suspend fun validateContactDetails(authToken: String, correlationID: String): APIResponse {
        val response = service.validateContact(authToken, correlationID)
        return parseResponse(response, ContactValidationResponse::class.java, false)
    }

    /**
     * The caller builds the VerifyOTPRequest and it is serialized unchanged.
     */
    override suspend fun verifyOTPForAML(authToken: String, correlationID: String, request: VerifyOTPRequest): APIResponse {
        val requestBody = HttpClientFactory.toJson(request)
        val response = service.verifySmsCodeForAml(authToken, correlationID, requestBody)
        return parseResponse(response, VerifyAMLResponse::class.java, false)
    }

    /**
     * The transaction code is wrapped in ValidatePennyDropCodeRequest, and the token and
     * correlation ID again come after the code argument.
     */
    override suspend fun verifyPennyDropTransactionCode(transactionCode: String, authToken: String, correlationID: String): APIResponse {
        val requestBody = HttpClientFactory.toJson(ValidatePennyDropCodeRequest(transactionCode))
        val response = service.validatePennyDropCode(authToken, correlationID, requestBody)
        return parseResponse(response, ValidatePennyDropCodeResponse::class.java, false)
    }

}
