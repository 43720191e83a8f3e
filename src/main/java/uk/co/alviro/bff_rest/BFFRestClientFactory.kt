/*
 * Builds a Retrofit service for the backend on an OkHttp client whose connect, write, read and
 * whole-call timeouts are each 30 seconds, with any interceptors the caller supplies attached.
 * createApiClient wires the client, base URL and converters together, and the nested interface
 * declares the endpoints that Retrofit turns into suspend calls. Every endpoint returns a Response
 * wrapper, so callers check status codes and error bodies themselves rather than catching HTTP
 * errors.
 */
package uk.co.alviro.bff_rest

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import uk.co.alviro.bff_rest.dataclasses.ApplicationDataClasses.ApplicationRequest
import uk.co.alviro.bff_rest.dataclasses.ApplicationDataClasses.ApplicationResponse
import uk.co.alviro.bff_rest.dataclasses.AttachmentResponse
import uk.co.alviro.bff_rest.dataclasses.ContentRetailer
import uk.co.alviro.bff_rest.dataclasses.DecisionResponse
import uk.co.alviro.bff_rest.dataclasses.IntegrityRequestData
import uk.co.alviro.bff_rest.dataclasses.MobileFeatureConfiguration
import uk.co.alviro.bff_rest.dataclasses.PennyDropResponse
import uk.co.alviro.bff_rest.dataclasses.QuoteResponse
import java.util.concurrent.TimeUnit

object BFFRestClientFactory {
    
    /**
     * A null interceptor list adds none; otherwise they are added as application interceptors in
     * list order, so the first in the list sees each request first.
     */
    fun createApiClient(baseUrl: String, interceptors: MutableList<Interceptor>?): RetrofitService {
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .callTimeout(30, TimeUnit.SECONDS)
        interceptors?.forEach {
            client.addInterceptor(it)
        }
        return Retrofit.Builder()
            .client(client.build())
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(RetrofitService::class.java)
    }

    interface RetrofitService {
        /**
         * Paths without a leading slash, like this one and content/retailers, resolve under the
         * base URL's path, while the slash-prefixed ones below resolve from the host root; with a
         * base path of /api/ this gives /api/features but /applications.
         */
        @GET("features")
        suspend fun getFeatures(
            @HeaderMap headers: Map<String, String>
        ): Response<MobileFeatureConfiguration>
        
        @POST("/applications")
        suspend fun createApplication(
            @Header("X-App-Brand") brand: String,
            @Body applicationRequest: ApplicationRequest
        ): Response<ApplicationResponse>
        
        @PUT("/applications/{id}")
        suspend fun updateApplication(
            @Header("X-App-Brand") brand: String,
            @Path("id") id: String,
            @Body applicationRequest: ApplicationRequest
        ): Response<ApplicationResponse>
        
        @POST("/applications/{id}/eligibility")
        suspend fun checkEligibility(
            @Path("id") applicationId: String,
            @Header("X-App-Brand") brand: String
        ): Response<QuoteResponse>
        
        @POST("/applications/{id}/decision")
        suspend fun submitDecision(
            @Path("id") applicationId: String,
            @Header("X-App-Brand") brand: String,
            @Body requestBody: String
        ): Response<DecisionResponse>
        
        /**
         * Both path segments and both headers are required, and the raw ResponseBody is returned
         * so the caller decides how to read the document bytes.
         */
        @GET("/applications/{id}/documents/{documentType}")
        suspend fun downloadDocument(
            @Header("X-Document-Format") format: String,
            @Header("X-App-Brand") brand: String,
            @Path("id") applicationId: String,
            @Path("documentType") documentType: String,
        ): Response<ResponseBody>
        
        @GET("content/retailers")
        suspend fun getContentRetailers(): Response<List<ContentRetailer>>
        
        @POST("/applications/{id}/kycauthentications/pennydrop")
        suspend fun submitPennyDrop(
            @Path("id") applicationId: String,
            @Header("X-App-Brand") brand: String,
            @Body requestBody: String
        ): Response<PennyDropResponse>
        
        @POST("/attachment/{attachmentId}")
        suspend fun getAttachment(
            @Path("attachmentId") attachmentId: String,
            @Header("authorization") authHeader: String
        ): Response<AttachmentResponse>
        
        /**
         * Unit makes Retrofit discard the response body, so success is judged from the Response
         * status alone.
         */
        @POST("/integrity/token")
        suspend fun getIntegrityToken(
            @Header("authorization") authHeader: String,
            @Body integrityRequest: IntegrityRequestData
        ): Response<Unit>
    }
}
