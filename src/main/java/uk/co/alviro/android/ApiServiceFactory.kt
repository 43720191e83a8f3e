/*
 * Declares a backend's HTTP endpoints as a Retrofit interface and builds working clients for it. A
 * caller passes a base URL, an optional OkHttp Authenticator and optional interceptors to
 * createService. createService wraps them in a fresh OkHttpClient with fixed 30-second limits and
 * gives that client to Retrofit, which turns the interface into a live implementation. Every
 * endpoint sends and receives raw strings, so the caller builds and parses any JSON, and
 * credentials travel as per-call Authorization arguments instead of being stored here. No state is
 * kept between calls, and each createService call yields an independent client.
 */
package uk.co.alviro.android

import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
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
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * A singleton with no fields, so there is no shared mutable state between callers and
 * createService can be called any number of times. Nothing is cached. Two calls with the same
 * arguments produce two separate OkHttpClient instances, each with its own connection pool and
 * dispatcher, and they do not reuse each other's connections. Code that wants one set of pooled
 * connections has to keep the returned service and reuse it rather than calling createService
 * again.
 */
object ApiServiceFactory {

    interface ApiService {

        /**
         * Blocking form of the token refresh. It returns a Call that the caller runs with
         * execute() on the current thread, or with enqueue() and a callback. This suits code that
         * cannot suspend, such as an OkHttp Authenticator callback. A Call runs only once:
         * executing it again throws IllegalStateException, so each attempt needs a new Call, or
         * one made with clone(). The request goes through the same client as every other method,
         * so the authenticator and interceptors given to createService apply to it too.
         */
        @POST("refreshtoken")
        @Headers("Content-Type: application/json")
        fun refreshTokenCall(
            @Body refreshTokenRequest: String
        ): Call<String>

        /**
         * Coroutine form of the same refreshtoken request. Because it returns Response, Retrofit
         * hands back the response for any HTTP status, including 401 or 500. The caller must
         * therefore check isSuccessful and read errorBody itself. Only transport failures, such as
         * timeouts or dropped connections, arrive as thrown IOExceptions. The body is the raw
         * response text, since the scalars converter does no parsing. Every suspend method in the
         * interface follows this same split between statuses in the response and exceptions for
         * network errors.
         */
        @POST("refreshtoken")
        @Headers("Content-Type: application/json")
        suspend fun refreshToken(
            @Body body: String
        ): Response<String>?

        @POST("signinbypasscodeotptoken")
        @Headers("Content-Type: application/json")
        suspend fun signInByPasscodeOtpToken(
            @Header("Authorization") authorization: String,
            @Header("X-App-FCMToken") otpToken: String,
            @Body body: String
        ): Response<String>?

        @POST("signinbytokenpasscode")
        @Headers("Content-Type: application/json")
        suspend fun signInByTokenPasscode(
            @Header("Authorization") authorization: String,
            @Header("X-App-FCMToken") otpToken: String,
            @Body body: String
        ): Response<String>?

        @POST("otp/send")
        @Headers("Content-Type: application/json")
        suspend fun sendOtp(
            @Header("Authorization") authorization: String,
            @Body sendOtpRequest: String
        ): Response<String>?

        @POST("otp/resend")
        @Headers("Content-Type: application/json")
        suspend fun resendOtp(
            @Header("Authorization") authorization: String,
            @Body resendOtpRequest: String
        ): Response<String>?

        @POST("verifyusername")
        @Headers("Content-Type: application/json")
        suspend fun verifyUsername(
            @Body verifyUsernameRequest: String
        ): Response<String>?

        @POST("signinbyusernamepassword")
        @Headers("Content-Type: application/json")
        suspend fun signInByUsernamePassword(
            @Body userCredentials: String
        ): Response<String>?

        @POST("signinbiometric")
        @Headers("Content-Type: application/json")
        suspend fun signInBiometric(
            @Header("Authorization") authorization: String,
            @Header("X-App-FCMToken") deviceId: String,
            @Body biometricInput: String
        ): Response<String>?

        @POST("device/createdevice")
        @Headers("Content-Type: application/json")
        suspend fun createDevice(
            @Header("Authorization") authorization: String,
            @Body deviceDetails: String
        ): Response<String>?

        @POST("logout")
        @Headers("Content-Type: application/json")
        suspend fun logout(
            @Header("Authorization") authorization: String,
            @Header("X-App-FCMToken") deviceId: String,
            @Body logoutRequest: String
        ): Response<String>?

        @POST("device/updatebiometricfailure")
        @Headers("Content-Type: application/json")
        suspend fun updateBiometricFailure(
            @Header("Authorization") authorization: String,
            @Body biometricFailureData: String
        ): Response<String>?

        @GET("account/details")
        suspend fun getAccountDetails(@Header("Authorization") token: String): Response<String>?

        @GET("credithistory/getuserregistration")
        @Headers("Content-Type: application/json")
        suspend fun getCreditHistoryRegistration(
            @Header("Authorization") authorization: String
        ): Response<String>?

        @POST("credithistory/registernewuser")
        @Headers("Content-Type: application/json")
        suspend fun registerCreditHistoryUser(
            @Header("Authorization") authorization: String
        ): Response<String>?

        @POST("credithistory/unregisteruser")
        @Headers("Content-Type: application/json")
        suspend fun unregisterCreditHistoryUser(
            @Header("Authorization") authorization: String
        ): Response<String>?

        @POST("credithistory/updateuserregistration")
        @Headers("Content-Type: application/json")
        suspend fun updateCreditHistoryRegistration(
            @Header("Authorization") authorization: String,
            @Body updateUserRegistrationRequest: String
        ): Response<String>?

        @GET("cardsactivation/cards")
        @Headers("Content-Type: application/json")
        suspend fun getActivationCards(
            @Header("Authorization") token: String
        ): Response<String>?

        @GET("cardsactivation/getcardsnumbers")
        @Headers("Content-Type: application/json")
        suspend fun getCardsNumbers(
            @Header("Authorization") token: String
        ): Response<String>?

        @GET("account/accountsummarydetailed")
        suspend fun getAccountSummaryDetailed(@Header("Authorization") token: String): Response<String>?

        @GET("welcomeportal/checkwelcomescreenstatus")
        @Headers("Content-Type: application/json")
        suspend fun checkWelcomeScreenStatus(
            @Header("Authorization") authorization: String
        ): Response<String>?

        @GET("notification?interstitial=true&banner=false")
        @Headers("Content-Type: application/json")
        suspend fun getNotificationsInterstitial(
            @Header("Authorization") authorization: String
        ): Response<String>?

        @GET("notification?interstitial=false&banner=true")
        @Headers("Content-Type: application/json")
        suspend fun getNotificationsBanner(
            @Header("Authorization") authorization: String
        ): Response<String>?

        @GET("notification?interstitial=true&banner=true")
        @Headers("Content-Type: application/json")
        suspend fun getNotificationsBoth(
            @Header("Authorization") authorization: String
        ): Response<String>?

        @POST("notification/dismiss")
        @Headers("Content-Type: application/json")
        suspend fun dismissNotification(
            @Header("Authorization") authorization: String,
            @Body body: String
        ): Response<String>?

        @PATCH("transactions/authorisations")
        @Headers("Content-Type: application/json")
        suspend fun updateAuthorisations(
            @Header("Authorization") authorization: String,
            @Body verifyPendingAuthorisationTransactionRequest: String
        ): Response<String>?

        @GET("welcomeportal/getwidgetsprogress")
        @Headers("Content-Type: application/json")
        suspend fun getWelcomePortalWidgetsProgress(
            @Header("Authorization") authorization: String
        ): Response<String>?

        @GET("accountsetup/getwidgetsprogress")
        @Headers("Content-Type: application/json")
        suspend fun getAccountSetupWidgetsProgress(
            @Header("Authorization") authorization: String
        ): Response<String>?

        @GET("statements/statementdates")
        @Headers("Content-Type: application/json")
        suspend fun getStatementDates(
            @Header("Authorization") authorization: String
        ): Response<String>?

        @GET("statements/{occurenceId}/transactionswithco2")
        @Headers("Content-Type: application/json")
        suspend fun getStatementTransactionsWithCo2(
            @Path("occurenceId") statementId: String,
            @Header("Authorization") authorization: String
        ): Response<String>?

        @GET("statements/{statementId}/overview")
        @Headers("Content-Type: application/json")
        suspend fun getStatementOverview(
            @Path("statementId") statementId: String,
            @Header("Authorization") authorization: String
        ): Response<String>?

        @GET("statements/{occurenceId}/transactions")
        @Headers("Content-Type: application/json")
        suspend fun getStatementTransactions(
            @Path("occurenceId") statementId: String,
            @Header("Authorization") authorization: String
        ): Response<String>?

        @GET("account/cvv")
        suspend fun getAccountCvv(@Header("Authorization") token: String): Response<String>?

        @GET("account/fulldetails")
        suspend fun getAccountFullDetails(@Header("Authorization") token: String): Response<String>?

        @GET
        @Headers("Content-Type: application/text")
        suspend fun getUrl(@Url fullUrl: String): Response<String>?

        @GET("credithistory/creditviewurl/{page}")
        @Headers("Content-Type: application/json")
        suspend fun getCreditViewUrl(
            @Header("Authorization") authorization: String,
            @Path("page") bodyRequest: String
        ): Response<String>?

        @PATCH("inbox/markmessageasread")
        @Headers("Content-Type: application/json")
        suspend fun markMessageAsRead(
            @Header("Authorization") authorization: String,
            @Query("documentId") bankMessageId: String
        ): Response<String>?

        @POST("pdfstatements/getstatement")
        @Headers("Content-Type: application/json")
        suspend fun getPdfStatement(
            @Body body: String,
            @Header("Authorization") authorization: String
        ): Response<String>?

        @GET("payments/getsavedcards")
        @Headers("Content-Type: application/json")
        suspend fun getSavedCards(
            @Header("Authorization") token: String
        ): Response<String>?

        @POST("payments")
        @Headers("Content-Type: application/json")
        suspend fun createPayment(
            @Header("Authorization") authorization: String,
            @Body createPaymentSessionRequest: String
        ): Response<String>?

        @GET("payments/sessions/{sessionId}")
        @Headers("Content-Type: application/json")
        suspend fun getPaymentSession(
            @Header("Authorization") authorisation: String,
            @Path("sessionId") paymentId: String,
            @Query("idempotencyKey") token: String?
        ): Response<String>?

        @PUT("payments/session/{sessionId}")
        @Headers("Content-Type: application/json")
        suspend fun updatePaymentSession(
            @Header("Authorization") authorisation: String,
            @Path("sessionId") paymentId: String,
            @Query("idempotencyKey") token: String?,
            @Body createPaymentSessionRequest: String
        ): Response<String>?

        @PUT("welcomeportal/updatewelcomescreenstatus")
        @Headers("Content-Type: application/json")
        suspend fun updateWelcomeScreenStatus(
            @Header("Authorization") authorization: String,
            @Body request: String
        ): Response<String>?

        @PUT("welcomeportal/updatesinglewidgetprogress")
        @Headers("Content-Type: application/json")
        suspend fun updateSingleWidgetProgress(
            @Header("Authorization") authorization: String,
            @Body widgetProgressRequest: String
        ): Response<String>?

        @POST("fasterpayments/createpayment")
        @Headers("Content-Type: application/json")
        suspend fun createFasterPayment(
            @Header("Authorization") authorization: String,
            @Body createPaymentRequest: String
        ): Response<String>?

        @GET("fasterpayments/getpaymentamounts")
        @Headers("Content-Type: application/json")
        suspend fun getFasterPaymentAmounts(
            @Header("Authorization") authorization: String
        ): Response<String>?

        @GET("fasterpayments/retrievepaymentstatus")
        @Headers("Content-Type: application/json")
        suspend fun getFasterPaymentStatus(
            @Header("Authorization") authorization: String,
            @Query("paymentId") paymentId: String
        ): Response<String>?

        @GET("discovery")
        suspend fun discoverDevice(
            @Query("hardwareId") deviceId: String,
            @Query("osVariant") os: String,
            @Query("osVersion") osVersion: String,
            @Query("appBuildVersion") appBuildVersion: String,
            @Query("appReleaseVersion") appReleaseVersion: String,
            @Query("deviceModel") deviceModel: String,
            @Query("display") deviceScreenResolution: String,
            @Query("brand") deviceBrand: String
        ): Response<String>?

        @POST("devicebinding/generate")
        @Headers("Content-Type: application/json")
        suspend fun generateDeviceBinding(
            @Header("Authorization") authorization: String,
            @Body request: String
        ): Response<String>?

        @POST("devicebinding/validate")
        @Headers("Content-Type: application/json")
        suspend fun validateDeviceBinding(
            @Header("Authorization") authorization: String,
            @Body request: String
        ): Response<String>?

        @GET("transactions/unstatemented")
        @Headers("Content-Type: application/json")
        suspend fun getUnstatementedTransactions(
            @Header("Authorization") authorization: String
        ): Response<String>?

        @GET("transactions/unstatementedwithco2")
        @Headers("Content-Type: application/json")
        suspend fun getUnstatementedTransactionsWithCo2(
            @Header("Authorization") authorization: String
        ): Response<String>?


        @GET("preference/getstatementdeliverypref")
        @Headers("Content-Type: application/json")
        suspend fun getStatementDeliveryPref(
            @Header("Authorization") authorization: String
        ): Response<String>?


        @POST("directdebit/validatebankdetails")
        @Headers("Content-Type: application/json")
        suspend fun validateBankDetails(
            @Header("Authorization") authorization: String,
            @Body direct_debit: String
        ): Response<String>?

        @GET("cardsloststolen/getcardstoreportlostandstolen")
        @Headers("Content-Type: application/json")
        suspend fun getCardsToReportLostOrStolen(
            @Header("Authorization") token: String,
        ): Response<String>?

        @POST("cardsloststolen/reportcardloststolen")
        @Headers("Content-Type: application/json")
        suspend fun reportCardLostOrStolen(
            @Body request: String,
            @Header("Authorization") authorization: String
        ): Response<String>?

        @POST("payments/makecarddefault")
        @Headers("Content-Type: application/json")
        suspend fun makeCardDefault(
            @Header("Authorization") authorisation: String,
            @Body makeCardDefaultRequestData: String
        ): Response<String>?

        @POST("payments/deletesavedcard")
        @Headers("Content-Type: application/json")
        suspend fun deleteSavedCard(
            @Header("Authorization") authorisation: String,
            @Body deleteSavedCardRequestData: String
        ): Response<String>?

        @GET("getpasscodechallengestepup")
        suspend fun getPasscodeChallengeStepUp(@Header("Authorization") authorization: String): Response<String>?

        @POST("answerpasscodechallengestepup")
        @Headers("Content-Type: application/json")
        suspend fun answerPasscodeChallengeStepUp(
            @Header("Authorization") authorization: String,
            @Body passcodeInput: String
        ): Response<String>?

        @GET("getpasscodedigits")
        suspend fun getPasscodeDigits(
            @Header("Authorization") authorization: String
        ): Response<String>?

        @POST("device/updatebiometricfailurestepup")
        @Headers("Content-Type: application/json")
        suspend fun updateBiometricFailureStepUp(
            @Header("Authorization") authorization: String,
            @Body biometricFailureData: String
        ): Response<String>?

        @POST("preference/updatestatementdeliverypref")
        @Headers("Content-Type: application/json")
        suspend fun updateStatementDeliveryPref(
            @Header("Authorization") authorization: String,
            @Body updateStatementsDeliveryRequest: String
        ): Response<String>?

        @POST("preference/getmarketingpref")
        @Headers("Content-Type: application/json")
        suspend fun getMarketingPref(
            @Header("Authorization") authorization: String,
            @Body bodyRequest: String
        ): Response<String>?

        @POST("preference/updatemarketingpref")
        @Headers("Content-Type: application/json")
        suspend fun updateMarketingPref(
            @Header("Authorization") authorization: String,
            @Body request: String
        ): Response<String>?

        @PUT("directdebit/updatedirectdebit")
        @Headers("Content-Type: application/json")
        suspend fun updateDirectDebit(
            @Header("Authorization") authorization: String,
            @Body setUpDirectDebitRequest: String
        ): Response<String>?

        @POST("authorizationcode")
        @Headers("Content-Type: application/json")
        suspend fun postAuthorizationCode(
            @Header("Authorization") authorization: String,
            @Body request: String
        ): Response<String>?

        @GET("credithistory/getcreditsummary")
        @Headers("Content-Type: application/json")
        suspend fun getCreditSummary(
            @Header("Authorization") authorization: String
        ): Response<String>?

        @GET("features/getfeatures")
        @Headers("Content-Type: application/json")
        suspend fun getFeatures(
            @Header("Authorization") authorization: String
        ): Response<String>?

        @POST("creditlimitincrease/requestcreditlimitincrease")
        @Headers("Content-Type: application/json")
        suspend fun requestCreditLimitIncrease(
            @Header("Authorization") token: String
        ): Response<String>?

        @POST("account/setspendcap")
        @Headers("Content-Type: application/json")
        suspend fun setSpendCap(
            @Header("Authorization") authorization: String,
            @Body spendCapRequest: String
        ): Response<String>?

        @GET("transactions/authorisations")
        @Headers("Content-Type: application/json")
        suspend fun getAuthorisations(
            @Header("Authorization") authorization: String
        ): Response<String>?
    }

    fun createService(
        baseUrl: String,
        authenticator: Authenticator?,
        interceptors: List<Interceptor>?
    ): ApiService {
        // Each phase limit is 30 seconds. Connect covers setting up the TCP and TLS connection,
        // and write and read apply to each individual socket operation, so a slow response that
        // keeps delivering bytes restarts the read timer. callTimeout caps the whole call from
        // start to finish, including DNS, redirects, retries and any request repeated after the
        // authenticator answers a 401. For example, a 12-second connect followed by a 20-second
        // wait for the response stays inside both phase limits. The call timeout still cancels it
        // at 30 seconds, and it surfaces as an InterruptedIOException.
        val okHttpBuilder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .callTimeout(30, TimeUnit.SECONDS)

        // OkHttp consults the authenticator only when a response comes back 401. If it returns a
        // new request, that request is sent in place of the failed one; if it returns null, the
        // 401 goes to the caller. With no authenticator given, the builder keeps OkHttp's default,
        // which never retries, so every 401 reaches the calling code unchanged. The repeated
        // request stays inside the same call, so its time counts against the 30-second
        // callTimeout.
        authenticator?.let { okHttpBuilder.authenticator(it) }

        // Interceptors are added as application interceptors in list order. The first one sees the
        // request first and the response last, wrapping every interceptor after it. Application
        // interceptors run once per call, outside OkHttp's own retry, redirect and authenticator
        // handling, so a request repeated after a 401 does not pass through them a second time. A
        // null or empty list adds nothing, and an interceptor listed twice runs twice. Since this
        // runs before build(), later changes to the caller's list do not affect the client.
        interceptors?.forEach { okHttpBuilder.addInterceptor(it) }

        // Every method takes and returns String, so the scalars converter has to handle
        // String both for request bodies and for responses. Retrofit's built-in converters do not
        // cover String bodies.
        return Retrofit.Builder()
            .client(okHttpBuilder.build())
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
