package uk.co.alviro.creditcard.library_api_acquisitions

import java.util.concurrent.TimeUnit
import mo.a_2
import mo.f_2
import mo.i
import mo.k_2
import mo.n_2
import mo.o_2
import mo.s_2
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit

object RetrofitServiceFactory {

    /**
     * Each call builds its own OkHttpClient, so clients from different calls share no connection
     * pool or dispatcher.
     */
    fun createService(baseUrl: String, authenticator: Authenticator?, interceptors: List<Interceptor>?): AcquisitionService {
        // All four limits are 30 s. callTimeout covers the whole call, including any retry the
        // authenticator triggers, so a refresh plus retry shares that budget.
        var httpClientBuilder = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .callTimeout(30L, TimeUnit.SECONDS)

        // Without an authenticator, OkHttp hands 401 and 403 responses straight back to the
        // caller.
        if (authenticator != null) {
            httpClientBuilder.authenticator(authenticator)
        }

        // Application interceptors run once per call, in list order, before the authenticator's
        // retry, so headers they add stay on the retried request. A null list adds none.
        interceptors?.forEach { interceptor ->
            httpClientBuilder.addInterceptor(interceptor)
        }

        var httpClient = httpClientBuilder.build()

        // Retrofit rejects a baseUrl that does not end in "/", and the relative paths below
        // resolve against it.
        return Retrofit.Builder()
            .client(httpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(lo.k_2.f())
            .build()
            .create(AcquisitionService::class.java)
    }

    /**
     * Every endpoint returns Response, so HTTP error codes arrive as values rather than
     * exceptions. Network failures and timeouts still throw.
     */
    public interface AcquisitionService {
        @k_2("Content-Type: application/json")
        @o_2("getaddress")
        suspend fun getAddress(
            @i("Authorization") authToken: String,
            @i("X-Correlation-ID") correlationID: String,
            @a_2 body: String
        ): Response<String>

        @k_2("Content-Type: application/json")
        @n_2("applicant")
        suspend fun updateApplicant(
            @i("Authorization") authToken: String,
            @i("X-Correlation-ID") correlationID: String,
            @a_2 body: String
        ): Response<String>

        @k_2("Content-Type: application/json")
        @o_2("applicant/register")
        suspend fun registerApplicant(
            @i("Authorization") authToken: String,
            @i("X-Correlation-ID") correlationID: String,
            @a_2 body: String
        ): Response<String>

        @k_2("Content-Type: application/json")
        @o_2("applicant")
        suspend fun createApplicant(
            @i("X-Correlation-ID") correlationID: String,
            @a_2 body: String
        ): Response<String>

        @k_2("Content-Type: application/json")
        @o_2("applicant/login")
        suspend fun loginApplicant(
            @i("X-Correlation-ID") correlationID: String,
            @a_2 body: String
        ): Response<String>

        @o_2("applicant/validatecontact")
        suspend fun validateContact(
            @i("Authorization") authToken: String,
            @i("X-Correlation-ID") correlationID: String
        ): Response<String>

        @k_2("Content-Type: application/json")
        @o_2("requestsmscodeforaml")
        suspend fun requestSmsCodeForAml(
            @i("Authorization") authToken: String,
            @i("X-Correlation-ID") correlationID: String
        ): Response<String>

        @k_2("Content-Type: application/json")
        @o_2("verifysmscodeforaml")
        suspend fun verifySmsCodeForAml(
            @i("Authorization") authToken: String,
            @i("X-Correlation-ID") correlationID: String,
            @a_2 body: String
        ): Response<String>

        @k_2("Content-Type: application/json")
        @o_2("applicant/quote")
        suspend fun getQuote(
            @i("Authorization") authToken: String,
            @i("X-Correlation-ID") correlationID: String
        ): Response<String>

        @k_2("Content-Type: application/json")
        @o_2("applicant/apply")
        suspend fun submitApplication(
            @i("Authorization") authToken: String,
            @i("X-Correlation-ID") correlationID: String,
            @a_2 body: String
        ): Response<String>

        @k_2("Content-Type: application/json")
        @o_2("applicant/board")
        suspend fun boardApplicant(
            @i("Authorization") authToken: String,
            @i("X-Correlation-ID") correlationID: String,
            @i("X-App-FCMToken") fcmToken: String,
            @a_2 body: String
        ): Response<String>

        /**
         * Returns the raw ResponseBody so the document is not read into a String. The caller must
         * close it to release the connection.
         */
        @f_2("applicant/document/{document}/{type}")
        suspend fun getApplicantDocument(
            @i("Authorization") authToken: String,
            @i("X-Correlation-ID") correlationID: String,
            @s_2("document") document: String,
            @s_2("type") type: String
        ): Response<ResponseBody>

        @k_2("Content-Type: application/json")
        @o_2("sendpennydropcode")
        suspend fun sendPennyDropCode(
            @i("Authorization") authToken: String,
            @i("X-Correlation-ID") correlationID: String,
            @a_2 body: String
        ): Response<String>

        @k_2("Content-Type: application/json")
        @o_2("validatepennydropcode")
        suspend fun validatePennyDropCode(
            @i("Authorization") authToken: String,
            @i("X-Correlation-ID") correlationID: String,
            @a_2 body: String
        ): Response<String>

        @k_2("Content-Type: application/json")
        @o_2("addresslookup")
        suspend fun lookupAddress(
            @i("Authorization") authToken: String,
            @i("X-Correlation-ID") correlationID: String,
            @a_2 body: String
        ): Response<String>

        @k_2("Content-Type: application/json")
        @o_2("refreshtoken")
        fun refreshTokenSync(
            @i("Authorization") authToken: String,
            @i("X-Correlation-ID") correlationID: String,
            @a_2 body: String
        ): Response<String>

        @k_2("Content-Type: application/json")
        @o_2("refreshtoken")
        suspend fun refreshToken(
            @i("Authorization") authToken: String,
            @i("X-Correlation-ID") correlationID: String,
            @a_2 body: String
        ): Response<String>

    }
}
