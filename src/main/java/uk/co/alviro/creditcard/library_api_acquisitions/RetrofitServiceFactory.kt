/*
 * Assembles the OkHttp client and Retrofit proxy for the acquisitions backend and declares its
 * endpoints. createService applies fixed timeouts, an optional authenticator and optional
 * interceptors, then binds AcquisitionService to the base URL. Bodies and replies travel as raw
 * strings through the scalars converter, so callers serialise JSON themselves and parse the
 * returned text. The suspend methods return Response, so HTTP error codes arrive as values rather
 * than exceptions. Only getApplicantDocument returns a raw body, and only refreshTokenSync is a
 * blocking Call.
 */
package uk.co.alviro.creditcard.library_api_acquisitions

import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

object RetrofitServiceFactory {

    /**
     * Each call builds a new OkHttpClient, so services created separately share no connection pool
     * or dispatcher.
     */
    fun createService(baseUrl: String, authenticator: Authenticator?, interceptors: List<Interceptor>?): AcquisitionService {
        // The 30-second call timeout spans the whole call. A 401, the authenticator's refresh work
        // and the resent request must all finish within those same 30 seconds.
        var httpClientBuilder = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .callTimeout(30L, TimeUnit.SECONDS)

        // Without an authenticator, a 401 or 403 is returned to the caller with no retry.
        if (authenticator != null) {
            httpClientBuilder.authenticator(authenticator)
        }

        // These are added as application interceptors in list order, so the first entry sees each
        // request first; a null list adds none.
        interceptors?.forEach { interceptor ->
            httpClientBuilder.addInterceptor(interceptor)
        }

        var httpClient = httpClientBuilder.build()

        // Retrofit rejects a base URL that does not end in "/", and the relative endpoint paths
        // below are resolved against it.
        return Retrofit.Builder()
            .client(httpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(AcquisitionService::class.java)
    }

    /**
     * Every path is relative to the base URL, and every method sends an X-Correlation-ID header
     * supplied by its caller.
     */
    public interface AcquisitionService {
        @Headers("Content-Type: application/json")
        @POST("getaddress")
        suspend fun getAddress(
            @Header("Authorization") authToken: String,
            @Header("X-Correlation-ID") correlationID: String,
            @Body body: String
        ): Response<String>

        @Headers("Content-Type: application/json")
        @PATCH("applicant")
        suspend fun updateApplicant(
            @Header("Authorization") authToken: String,
            @Header("X-Correlation-ID") correlationID: String,
            @Body body: String
        ): Response<String>

        @Headers("Content-Type: application/json")
        @POST("applicant/register")
        suspend fun registerApplicant(
            @Header("Authorization") authToken: String,
            @Header("X-Correlation-ID") correlationID: String,
            @Body body: String
        ): Response<String>

        /**
         * This endpoint and loginApplicant below take no Authorization header, unlike the rest.
         */
        @Headers("Content-Type: application/json")
        @POST("applicant")
        suspend fun createApplicant(
            @Header("X-Correlation-ID") correlationID: String,
            @Body body: String
        ): Response<String>

        @Headers("Content-Type: application/json")
        @POST("applicant/login")
        suspend fun loginApplicant(
            @Header("X-Correlation-ID") correlationID: String,
            @Body body: String
        ): Response<String>

        /**
         * It declares no body and no Content-Type header, so the POST goes out with an empty body.
         */
        @POST("applicant/validatecontact")
        suspend fun validateContact(
            @Header("Authorization") authToken: String,
            @Header("X-Correlation-ID") correlationID: String
        ): Response<String>

        /**
         * It declares a JSON content type but sends no body.
         */
        @Headers("Content-Type: application/json")
        @POST("requestsmscodeforaml")
        suspend fun requestSmsCodeForAml(
            @Header("Authorization") authToken: String,
            @Header("X-Correlation-ID") correlationID: String
        ): Response<String>

        @Headers("Content-Type: application/json")
        @POST("verifysmscodeforaml")
        suspend fun verifySmsCodeForAml(
            @Header("Authorization") authToken: String,
            @Header("X-Correlation-ID") correlationID: String,
            @Body body: String
        ): Response<String>

        @Headers("Content-Type: application/json")
        @POST("applicant/quote")
        suspend fun getQuote(
            @Header("Authorization") authToken: String,
            @Header("X-Correlation-ID") correlationID: String
        ): Response<String>

        @Headers("Content-Type: application/json")
        @POST("applicant/apply")
        suspend fun submitApplication(
            @Header("Authorization") authToken: String,
            @Header("X-Correlation-ID") correlationID: String,
            @Body body: String
        ): Response<String>

        /**
         * It also forwards the fcmToken argument as the X-App-FCMToken header.
         */
        @Headers("Content-Type: application/json")
        @POST("applicant/board")
        suspend fun boardApplicant(
            @Header("Authorization") authToken: String,
            @Header("X-Correlation-ID") correlationID: String,
            @Header("X-App-FCMToken") fcmToken: String,
            @Body body: String
        ): Response<String>

        /**
         * Retrofit URL-encodes both path segments. The result is an unconverted ResponseBody that
         * the caller must read and close.
         */
        @GET("applicant/document/{document}/{type}")
        suspend fun getApplicantDocument(
            @Header("Authorization") authToken: String,
            @Header("X-Correlation-ID") correlationID: String,
            @Path("document") document: String,
            @Path("type") type: String
        ): Response<ResponseBody>

        @Headers("Content-Type: application/json")
        @POST("sendpennydropcode")
        suspend fun sendPennyDropCode(
            @Header("Authorization") authToken: String,
            @Header("X-Correlation-ID") correlationID: String,
            @Body body: String
        ): Response<String>

        @Headers("Content-Type: application/json")
        @POST("validatepennydropcode")
        suspend fun validatePennyDropCode(
            @Header("Authorization") authToken: String,
            @Header("X-Correlation-ID") correlationID: String,
            @Body body: String
        ): Response<String>

        @Headers("Content-Type: application/json")
        @POST("addresslookup")
        suspend fun lookupAddress(
            @Header("Authorization") authToken: String,
            @Header("X-Correlation-ID") correlationID: String,
            @Body body: String
        ): Response<String>

        /**
         * This is the blocking Call form of refreshToken below, for callers that cannot suspend;
         * execute() runs it on the calling thread.
         */
        @Headers("Content-Type: application/json")
        @POST("refreshtoken")
        fun refreshTokenSync(
            @Header("Authorization") authToken: String,
            @Header("X-Correlation-ID") correlationID: String,
            @Body body: String
        ): Call<String>

        @Headers("Content-Type: application/json")
        @POST("refreshtoken")
        suspend fun refreshToken(
            @Header("Authorization") authToken: String,
            @Header("X-Correlation-ID") correlationID: String,
            @Body body: String
        ): Response<String>

    }
}
