/*
 * Wraps a Retrofit service so that each backend call returns an APIResponse instead of a raw
 * Retrofit Response. Most methods pass their arguments straight to the service and hand the reply
 * to toApiResponse, which records the status code and request URL and fills either the error or
 * the data. getDecision and requestPennyDrop first serialise their payload with
 * HttpClientFactory.toJson. getDocument builds its own APIResponse so it can keep the response
 * headers and return the body as bytes. The client holds no state beyond the injected service.
 */
package uk.co.alviro.bff_rest

import retrofit2.Response
import uk.co.alviro.auth.APIResponse
import uk.co.alviro.auth.HttpClientFactory
import uk.co.alviro.auth.sessionrepository.Session
import uk.co.alviro.bff_rest.dataclasses.ApplicationDataClasses.ApplicationRequest
import uk.co.alviro.bff_rest.dataclasses.DecisionRequestData
import uk.co.alviro.bff_rest.dataclasses.DocumentFormat
import uk.co.alviro.bff_rest.dataclasses.IntegrityRequestData
import uk.co.alviro.bff_rest.dataclasses.PennyDropRequestData

class BFFRestAPIClient internal constructor(
    private val service: BFFRestClientFactory.RetrofitService
) {

    /**
     * The star projection lets every service method share this mapper whatever its body type.
     */
    private fun toApiResponse(response: Response<*>) = APIResponse(
        code = response.code(),
        requestUrl = response.raw().request.url
    ).apply {
        // A non-2xx reply sets only error, from the error body read as text. A successful one sets
        // only data, from the already-converted body, so callers can branch on isSuccessful alone.
        if (!response.isSuccessful) {
            isSuccessful = false
            error = response.errorBody()?.string()
            response.errorBody()?.close()
        } else {
            isSuccessful = true
            data = response.body()
        }
    }

    suspend fun getFeatures(
            appVersion: String,
            brand: String,
            platform: String,
            deviceId: String,
            tenant: String,
            session: Session?,
        ): APIResponse =
            mutableMapOf(
                "X-App-Version" to appVersion,
                "X-App-Brand" to brand,
                "X-App-Platform" to platform,
                "X-App-Device-Id" to deviceId,
                "X-App-Tenant" to tenant,
            ).apply {
                // Authorization is added only when a session exists, so a null session still
                // fetches features but sends just the five app headers.
                session?.let { put("authorization", it.authorizationHeader) }
            }.toMap()
                .let {
                    service.getFeatures(
                        headers = it
                    )
                }
                .let(::toApiResponse)

    /**
     * Takes no arguments, so no authorization or app headers are sent with this request.
     */
    suspend fun getContentRetailers() =
        service.getContentRetailers()
            .run(::toApiResponse)

    suspend fun getAppIntegrity(
        data: IntegrityRequestData,
        authorization: String
    ) = service.getIntegrityToken(authorization, data)
        .run(::toApiResponse)

    suspend fun createApplication(
        request: ApplicationRequest,
        authorization: String
    ) = service.createApplication(authorization, request)
        .run(::toApiResponse)

    suspend fun updateApplication(
        request: ApplicationRequest,
        applicationId: String,
        authorization: String
    ) = service.updateApplication(applicationId, authorization, request)
        .run(::toApiResponse)

    suspend fun getQuote(
        applicationId: String,
        authorization: String
    ) = service.checkEligibility(applicationId, authorization)
        .run(::toApiResponse)

    /**
     * The payload is converted to JSON here before the call, so the service receives the
     * serialised form rather than the data class.
     */
    suspend fun getDecision(
        applicationId: String,
        authorization: String,
        data: DecisionRequestData
    ) = HttpClientFactory.toJson(data).run {
        service.submitDecision(applicationId, authorization, this)
    }.run(::toApiResponse)

    suspend fun requestPennyDrop(
        applicationId: String,
        authorization: String,
        data: PennyDropRequestData
    ) = HttpClientFactory.toJson(data).run {
        service.submitPennyDrop(applicationId, authorization, this)
    }.run(::toApiResponse)

    suspend fun getDocumentAttachment(
        applicationId: String,
        authorization: String
    ) = service.getAttachment(applicationId, authorization)
        .run(::toApiResponse)

    /**
     * Any format other than PDF requests text/html.
     */
    suspend fun getDocument(
        applicationId: String,
        authorization: String,
        format: DocumentFormat,
        documentId: String
    ): APIResponse {
        // The Accept header selects the format the document is returned in
        val accept = if (format == DocumentFormat.PDF) "application/pdf" else "text/html"
        return service.downloadDocument(accept, documentId, applicationId, authorization)
            .run {
                // The error text is read and the error body closed before the response is
                // assembled. On failure body() is null, so data ends up null.
                val error = errorBody()?.string()
                errorBody()?.close()
                APIResponse(
                    code = code(),
                    isSuccessful = isSuccessful,
                    error = error,
                    data = body()?.bytes(),
                    requestUrl = raw().request.url,
                    headers = headers()
                )
            }
    }
}
