/*
 * Implements ApiClient by forwarding each call to the matching ApiService endpoint and turning the
 * reply into an APIResponse typed by a response class, through parseResponse, parseResponseChecked
 * or parseRawResponse. Request objects are turned into JSON strings with HttpClientFactory.toJson
 * before they reach the service, and most calls pass the session's authorization header. The one
 * piece of shared state is the injected TokenContainer. The sign-in and refresh methods write an
 * access token into it only when their reply is successful, while logout overwrites it once the
 * server call returns, whatever the outcome. Every method is a suspend function except
 * refreshToken, which blocks on a synchronous call instead.
 */
package uk.co.alviro.android.mobile_api

import uk.co.alviro.android.ApiServiceFactory.ApiService
import uk.co.alviro.android.dataclasses.AccountDetailsResponse
import uk.co.alviro.android.dataclasses.AccountFullDetailsResponse
import uk.co.alviro.android.dataclasses.AccountSummaryResponseWrapper
import uk.co.alviro.android.dataclasses.ActiveCardListResponse
import uk.co.alviro.android.dataclasses.BindDeviceInfo
import uk.co.alviro.android.dataclasses.BindDeviceResponse
import uk.co.alviro.android.dataclasses.BiometricFailureData
import uk.co.alviro.android.dataclasses.BiometricFailureResponse
import uk.co.alviro.android.dataclasses.BiometricInput
import uk.co.alviro.android.dataclasses.BiometricResponse
import uk.co.alviro.android.dataclasses.CVVDataWrapper
import uk.co.alviro.android.dataclasses.CardNumberListResponse
import uk.co.alviro.android.dataclasses.CardsLostStolenResponse
import uk.co.alviro.android.dataclasses.ChatAuthCodeRequest
import uk.co.alviro.android.dataclasses.ChatAuthCodeResponse
import uk.co.alviro.android.dataclasses.CreatePaymentRequest
import uk.co.alviro.android.dataclasses.CreatePaymentResponse
import uk.co.alviro.android.dataclasses.CreditLimitData
import uk.co.alviro.android.dataclasses.DeleteSavedCardRequestData
import uk.co.alviro.android.dataclasses.DeleteSavedCardResponse
import uk.co.alviro.android.dataclasses.DeviceBindingValidateResponse
import uk.co.alviro.android.dataclasses.DeviceValidateData
import uk.co.alviro.android.dataclasses.DiscoveryResponse
import uk.co.alviro.android.dataclasses.FeaturesResponse
import uk.co.alviro.android.dataclasses.GetPayOnlineAmountResponse
import uk.co.alviro.android.dataclasses.GetPaymentStatusRequest
import uk.co.alviro.android.dataclasses.GetPaymentStatusResponse
import uk.co.alviro.android.dataclasses.GetStatementsDeliveryResponse
import uk.co.alviro.android.dataclasses.LogInBackResponse
import uk.co.alviro.android.dataclasses.LogoutRequest
import uk.co.alviro.android.dataclasses.LogoutResponse
import uk.co.alviro.android.dataclasses.LostAndStolenReportResponse
import uk.co.alviro.android.dataclasses.LostAndStolenRequest
import uk.co.alviro.android.dataclasses.MakeCardDefaultRequestData
import uk.co.alviro.android.dataclasses.MakeCardDefaultResponse
import uk.co.alviro.android.dataclasses.MarkMessageAsReadResponseWrapper
import uk.co.alviro.android.dataclasses.MarketingPreferencesRequest
import uk.co.alviro.android.dataclasses.MarketingPreferencesResponseWrapper
import uk.co.alviro.android.dataclasses.NotificationPreferencesUpdateRequest
import uk.co.alviro.android.dataclasses.NotificationPreferencesUpdateResponseWrapper
import uk.co.alviro.android.dataclasses.OtpResponseBody
import uk.co.alviro.android.dataclasses.PDFStatement
import uk.co.alviro.android.dataclasses.PDFStatementResponse
import uk.co.alviro.android.dataclasses.PasscodeDigitsResponse
import uk.co.alviro.android.dataclasses.PasscodeInput
import uk.co.alviro.android.dataclasses.PasscodeOtpInput
import uk.co.alviro.android.dataclasses.PaymentResponse
import uk.co.alviro.android.dataclasses.PendingAuthorisationTransactionsResponseWrapper
import uk.co.alviro.android.dataclasses.PostPaymentRequestData
import uk.co.alviro.android.dataclasses.RefreshToken
import uk.co.alviro.android.dataclasses.RequestOTPResponse
import uk.co.alviro.android.dataclasses.ResendOTPRequestData
import uk.co.alviro.android.dataclasses.ResendOTPResponse
import uk.co.alviro.android.dataclasses.SavedCardsResponse
import uk.co.alviro.android.dataclasses.SendOTPRequestData
import uk.co.alviro.android.dataclasses.SetSpendCapRequest
import uk.co.alviro.android.dataclasses.SetUpDirectDebitRequest
import uk.co.alviro.android.dataclasses.SetUpDirectDebitResponse
import uk.co.alviro.android.dataclasses.SignInOtpResponse
import uk.co.alviro.android.dataclasses.SignInResponse
import uk.co.alviro.android.dataclasses.SingleWidgetProgressRequest
import uk.co.alviro.android.dataclasses.SingleWidgetProgressResponse
import uk.co.alviro.android.dataclasses.SpendingCapResponseWrapper
import uk.co.alviro.android.dataclasses.StatementDateResponse
import uk.co.alviro.android.dataclasses.StatementOverviewResponse
import uk.co.alviro.android.dataclasses.TransactionResponse
import uk.co.alviro.android.dataclasses.UpdateStatementsDeliveryRequest
import uk.co.alviro.android.dataclasses.UpdateStatementsDeliveryResponse
import uk.co.alviro.android.dataclasses.UpdateWelcomeScreenRequest
import uk.co.alviro.android.dataclasses.UserCredentials
import uk.co.alviro.android.dataclasses.ValidateDirectDebitRequest
import uk.co.alviro.android.dataclasses.ValidateDirectDebitResponse
import uk.co.alviro.android.dataclasses.VerifyAuthorisationTransactionResponseWrapper
import uk.co.alviro.android.dataclasses.VerifyPendingAuthorisationTransactionRequest
import uk.co.alviro.android.dataclasses.VerifyUsernameRequest
import uk.co.alviro.android.dataclasses.VerifyUsernameResponse
import uk.co.alviro.android.dataclasses.WelcomePortalProgressResponse
import uk.co.alviro.android.dataclasses.WelcomePortalStatusResponse
import uk.co.alviro.android.dataclasses.WidgetProgressResponse
import uk.co.alviro.android.dataclasses.alverio.CreateDeviceResponse
import uk.co.alviro.android.dataclasses.alverio.AlveRioCreditSummaryWrapper
import uk.co.alviro.android.dataclasses.alverio.AlveRioPage
import uk.co.alviro.android.dataclasses.alverio.AlveRioRegisterUserWrapper
import uk.co.alviro.android.dataclasses.alverio.AlveRioResponseURLWrapper
import uk.co.alviro.android.dataclasses.alverio.AlveRioUpdateUserRegistrationResponse
import uk.co.alviro.android.dataclasses.alverio.AlveRioUpdateUserRegistrationWrapper
import uk.co.alviro.android.dataclasses.alverio.AlveRioUserConsentWrapper
import uk.co.alviro.android.dataclasses.notifications.BannerResponse
import uk.co.alviro.android.dataclasses.notifications.BannersInterstitialResponse
import uk.co.alviro.android.dataclasses.notifications.DismissNotificationRequest
import uk.co.alviro.android.dataclasses.notifications.DismissNotificationResponse
import uk.co.alviro.android.dataclasses.notifications.InterstitialResponse
import uk.co.alviro.auth.APIResponse
import uk.co.alviro.auth.DeviceDetails
import uk.co.alviro.auth.HttpClientFactory
import uk.co.alviro.auth.TokenContainer
import uk.co.alviro.auth.TokenContainerHelper
import uk.co.alviro.auth.sessionrepository.Session

/**
 * Keeps no mutable state of its own. Token writes made here go into whatever TokenContainer
 * instance the caller passes in, so any other holder of that same instance sees them.
 */
class MobileAPIClient(
    private val service: ApiService,
    private val tokenContainer: TokenContainer
) : ApiClient {

    /**
     * Sends device facts as separate named arguments rather than as a JSON body, and renames some
     * of them on the way: hardwareId goes as deviceId, osVariant as os and display as
     * deviceScreenResolution. No Session or authorization header is involved, so the call needs
     * nothing from a prior sign-in.
     */
    override suspend fun getDiscovery(deviceDetails: DeviceDetails): APIResponse =
        parseResponse(
            service.discoverDevice(
                deviceId = deviceDetails.hardwareId,
                os = deviceDetails.osVariant,
                osVersion = deviceDetails.osVersion,
                appBuildVersion = deviceDetails.appBuildVersion,
                appReleaseVersion = deviceDetails.appReleaseVersion,
                deviceModel = deviceDetails.deviceModel,
                deviceScreenResolution = deviceDetails.display,
                deviceBrand = deviceDetails.brand
            ),
            DiscoveryResponse::class.java
        )

    /**
     * Uses the checked parser with the flag set to false. getWidgetProgress,
     * updateBiometricFailure, updateBiometricFailureStepUp, getActiveCardList, getCardNumbers,
     * alveRioGetCreditSummary and creditLimitIncreases do the same, and these should change
     * together.
     */
    override suspend fun getFeatures(currentSession: Session): APIResponse =
        parseResponseChecked(
            service.getFeatures(
                authorization = currentSession.authorizationHeader
            ),
            FeaturesResponse::class.java,
            false
        )

    /**
     * Reads only the interstitial notification endpoint. getBanners and getBannersInterstitial
     * call separate endpoints and parse into their own classes, so a change to one of these
     * payload types does not carry over to the others.
     */
    override suspend fun getInterstitial(currentSession: Session): APIResponse =
        parseResponse(
            service.getNotificationsInterstitial(
                authorization = currentSession.authorizationHeader
            ),
            InterstitialResponse::class.java
        )

    /**
     * Although this is a read, it sends a JSON body built from the request along with the header.
     * Its reply type also differs from updateMarketingPreferences, which parses into
     * NotificationPreferencesUpdateResponseWrapper.
     */
    override suspend fun getMarketingPreferences(
        currentSession: Session,
        request: MarketingPreferencesRequest
    ): APIResponse =
        parseResponse(
            service.getMarketingPref(
                authorization = currentSession.authorizationHeader,
                bodyRequest = HttpClientFactory.toJson(request)
            ),
            MarketingPreferencesResponseWrapper::class.java
        )

    /**
     * Wraps the bare statement id in a PDFStatement and sends it as the JSON body.
     * getStatementOverview, by contrast, passes its id as a separate argument.
     */
    override suspend fun getPDFStatement(
        accountStatementId: String,
        currentSession: Session
    ): APIResponse =
        parseResponse(
            service.getPdfStatement(
                body = HttpClientFactory.toJson(PDFStatement(accountStatementId)),
                authorization = currentSession.authorizationHeader
            ),
            PDFStatementResponse::class.java
        )

    /**
     * Shares PasscodeDigitsResponse with getPasscodeDigits, so both endpoints must return a shape
     * that class accepts. The matching answer is sent through answerPasscodeChallengeStepUp.
     */
    override suspend fun getPasscodeChallengeStepUp(currentSession: Session): APIResponse =
        parseResponse(
            service.getPasscodeChallengeStepUp(
                authorization = currentSession.authorizationHeader
            ),
            PasscodeDigitsResponse::class.java
        )

    /**
     * Needs only the session header. Like the other reads, it leaves the token container
     * untouched.
     */
    override suspend fun getPasscodeDigits(currentSession: Session): APIResponse =
        parseResponse(
            service.getPasscodeDigits(
                authorization = currentSession.authorizationHeader
            ),
            PasscodeDigitsResponse::class.java
        )

    /**
     * Takes no request data, so the session header alone decides what the server returns.
     */
    override suspend fun getPayOnlineAmounts(currentSession: Session): APIResponse =
        parseResponse(
            service.getFasterPaymentAmounts(
                authorization = currentSession.authorizationHeader
            ),
            GetPayOnlineAmountResponse::class.java
        )

    /**
     * The payment-session calls take a raw authorisation string and a separate session token
     * instead of a Session, so callers must supply both themselves. getPaymentSessionStatus,
     * postPayment and putPaymentSession all parse into PaymentResponse.
     */
    override suspend fun getPaymentSessionStatus(
        authorisation: String,
        paymentId: String,
        sessionToken: String
    ): APIResponse =
        parseResponse(
            service.getPaymentSession(
                authorisation = authorisation,
                paymentId = paymentId,
                token = sessionToken
            ),
            PaymentResponse::class.java
        )

    /**
     * Only paymentId is read from the request object and passed as its own argument; no JSON body
     * is built here.
     */
    override suspend fun getPaymentStatus(
        currentSession: Session,
        getPaymentStatusRequest: GetPaymentStatusRequest
    ): APIResponse =
        parseResponse(
            service.getFasterPaymentStatus(
                authorization = currentSession.authorizationHeader,
                paymentId = getPaymentStatusRequest.paymentId
            ),
            GetPaymentStatusResponse::class.java
        )

    /**
     * Reads from getAuthorisations. verifyPendingAuthorisationTransaction posts back to the
     * separate updateAuthorisations endpoint.
     */
    override suspend fun getPendingAuthorisationTransactions(currentSession: Session): APIResponse =
        parseResponse(
            service.getAuthorisations(authorization = currentSession.authorizationHeader),
            PendingAuthorisationTransactionsResponseWrapper::class.java
        )

    /**
     * Takes the header string directly rather than a Session and passes it positionally as the
     * service's only argument. makeCardDefault and deleteSavedCard follow the same raw-header
     * style.
     */
    override suspend fun getSavedCards(idTokenHeader: String): APIResponse =
        parseResponse(service.getSavedCards(idTokenHeader), SavedCardsResponse::class.java)

    override suspend fun getStatementDates(currentSession: Session): APIResponse =
        parseResponse(
            service.getStatementDates(
                authorization = currentSession.authorizationHeader
            ),
            StatementDateResponse::class.java
        )

    /**
     * This is the read side of updateStatementDeliveryPreferences. The two use different classes:
     * GetStatementsDeliveryResponse here and UpdateStatementsDeliveryResponse there.
     */
    override suspend fun getStatementDeliveryPreferences(currentSession: Session): APIResponse =
        parseResponse(
            service.getStatementDeliveryPref(
                authorization = currentSession.authorizationHeader
            ),
            GetStatementsDeliveryResponse::class.java
        )

    /**
     * statementId travels as its own argument next to the header. getTransactionsFromStatement and
     * getTransactionsWithCO2FromStatement take it the same way.
     */
    override suspend fun getStatementOverview(
        statementId: String,
        currentSession: Session
    ): APIResponse =
        parseResponse(
            service.getStatementOverview(
                statementId = statementId,
                authorization = currentSession.authorizationHeader
            ),
            StatementOverviewResponse::class.java
        )

    /**
     * All four transaction fetches, with or without CO2 and with or without a statement id, parse
     * into TransactionResponse. That class must therefore accept every reply shape these endpoints
     * send.
     */
    override suspend fun getTransactionsFromStatement(
        statementId: String,
        currentSession: Session
    ): APIResponse =
        parseResponse(
            service.getStatementTransactions(
                statementId = statementId,
                authorization = currentSession.authorizationHeader
            ),
            TransactionResponse::class.java
        )

    override suspend fun getTransactionsWithCO2FromStatement(
        statementId: String,
        currentSession: Session
    ): APIResponse =
        parseResponse(
            service.getStatementTransactionsWithCo2(
                statementId = statementId,
                authorization = currentSession.authorizationHeader
            ),
            TransactionResponse::class.java
        )

    /**
     * Same response class as the statement-based fetches, but the request is selected only by the
     * session header, with no statement id.
     */
    override suspend fun getUnstatementedTransactions(currentSession: Session): APIResponse =
        parseResponse(
            service.getUnstatementedTransactions(
                authorization = currentSession.authorizationHeader
            ),
            TransactionResponse::class.java
        )

    override suspend fun getUnstatementedTransactionsWithCO2(currentSession: Session): APIResponse =
        parseResponse(
            service.getUnstatementedTransactionsWithCo2(
                authorization = currentSession.authorizationHeader
            ),
            TransactionResponse::class.java
        )

    /**
     * Shares WelcomePortalStatusResponse with updateWelcomePortalStatus, so the read reply and the
     * update reply must have the same shape.
     */
    override suspend fun getWelcomePortalStatus(currentSession: Session): APIResponse =
        parseResponse(
            service.checkWelcomeScreenStatus(
                authorization = currentSession.authorizationHeader
            ),
            WelcomePortalStatusResponse::class.java
        )

    /**
     * Uses plain parseResponse. getWidgetProgress reads a different progress endpoint through the
     * checked parser with the false flag.
     */
    override suspend fun getWelcomeProgress(currentSession: Session): APIResponse =
        parseResponse(
            service.getWelcomePortalWidgetsProgress(
                authorization = currentSession.authorizationHeader
            ),
            WelcomePortalProgressResponse::class.java
        )

    /**
     * This is one of the checked-parser callers listed on getFeatures. Keep its flag value in step
     * with theirs.
     */
    override suspend fun getWidgetProgress(currentSession: Session): APIResponse =
        parseResponseChecked(
            service.getAccountSetupWidgetsProgress(
                authorization = currentSession.authorizationHeader
            ),
            WidgetProgressResponse::class.java,
            false
        )

    /**
     * Sends the session's refresh token in a LogoutRequest body, with deviceId and the header
     * passed as separate arguments.
     */
    override suspend fun logout(currentSession: Session, deviceId: String): APIResponse {
        // The reply is parsed and held first, so it can still be returned after the local token
        // has been overwritten.
        val response = parseResponse(
            service.logout(
                authorization = currentSession.authorizationHeader,
                deviceId = deviceId,
                logoutRequest = HttpClientFactory.toJson(LogoutRequest(currentSession.refreshToken))
            ),
            LogoutResponse::class.java
        )
        // Runs as soon as the server call returns, whether or not response is successful, so a
        // failed logout still resets the local token. If service.logout throws, execution never
        // reaches this line and the old token stays. The value written is a fixed literal, not
        // derived from any session.
        tokenContainer.setToken("e30.e30.")
        return response
    }

    /**
     * Takes a raw authorisation string rather than a Session, like deleteSavedCard. Named
     * arguments make the order in which body and header are passed irrelevant.
     */
    override suspend fun makeCardDefault(authorisation: String, request: MakeCardDefaultRequestData): APIResponse =
        parseResponse(
            service.makeCardDefault(
                makeCardDefaultRequestData = HttpClientFactory.toJson(request),
                authorisation = authorisation
            ),
            MakeCardDefaultResponse::class.java
        )

    /**
     * The message id goes to the service as bankMessageId, and no body is sent.
     */
    override suspend fun markMessageAsRead(
        currentSession: Session,
        messageId: String
    ): APIResponse =
        parseResponse(
            service.markMessageAsRead(
                authorization = currentSession.authorizationHeader,
                bankMessageId = messageId
            ),
            MarkMessageAsReadResponseWrapper::class.java
        )

    /**
     * A successful answer does not write any token here, unlike the sign-in methods. The reply is
     * read as LogInBackResponse, and the caller is left to act on it.
     */
    override suspend fun answerPasscodeChallengeStepUp(
        currentSession: Session,
        passcodeInput: PasscodeInput
    ): APIResponse =
        parseResponse(
            service.answerPasscodeChallengeStepUp(
                authorization = currentSession.authorizationHeader,
                passcodeInput = HttpClientFactory.toJson(passcodeInput)
            ),
            LogInBackResponse::class.java
        )

    /**
     * Sends PostPaymentRequestData to createPayment. putPaymentSession later sends the same body
     * type to updatePaymentSession, along with a paymentId and a session token.
     */
    override suspend fun postPayment(
        currentSession: Session,
        request: PostPaymentRequestData
    ): APIResponse =
        parseResponse(
            service.createPayment(
                authorization = currentSession.authorizationHeader,
                createPaymentSessionRequest = HttpClientFactory.toJson(request)
            ),
            PaymentResponse::class.java
        )

    /**
     * Sends BindDeviceInfo as JSON to generateDeviceBinding. deviceBindingValidate checks a
     * binding through a separate endpoint using its own DeviceValidateData.
     */
    override suspend fun bindDevice(
        currentSession: Session,
        request: BindDeviceInfo
    ): APIResponse =
        parseResponse(
            service.generateDeviceBinding(
                authorization = currentSession.authorizationHeader,
                request = HttpClientFactory.toJson(request)
            ),
            BindDeviceResponse::class.java
        )

    /**
     * Unlike postPayment, this needs no Session. The authorisation, paymentId and sessionToken are
     * passed straight through, and the same PostPaymentRequestData type is sent as the body.
     */
    override suspend fun putPaymentSession(
        authorisation: String,
        paymentId: String,
        sessionToken: String,
        request: PostPaymentRequestData
    ): APIResponse =
        parseResponse(
            service.updatePaymentSession(
                authorisation = authorisation,
                paymentId = paymentId,
                token = sessionToken,
                createPaymentSessionRequest = HttpClientFactory.toJson(request)
            ),
            PaymentResponse::class.java
        )

    /**
     * Sends the whole DeviceDetails object as JSON, whereas getDiscovery spreads selected fields
     * into separate arguments.
     */
    override suspend fun createDevice(
        currentSession: Session,
        deviceDetails: DeviceDetails
    ): APIResponse =
        parseResponse(
            service.createDevice(
                authorization = currentSession.authorizationHeader,
                deviceDetails = HttpClientFactory.toJson(deviceDetails)
            ),
            CreateDeviceResponse::class.java
        )

    /**
     * Not a suspend function: it calls execute() on the call object returned by refreshTokenCall
     * and blocks the calling thread until the reply arrives. Because Android forbids network work
     * on the main thread, it has to be called from a background thread. refreshTokenAsync sends
     * the same RefreshToken body through a suspend endpoint instead.
     */
    override fun refreshToken(currentSession: Session): APIResponse {
        val response = parseResponse(
            service.refreshTokenCall(
                refreshTokenRequest = HttpClientFactory.toJson(RefreshToken(currentSession.refreshToken))
            ).execute(),
            SignInResponse::class.java
        )
        // Only a successful reply replaces the stored token. On failure the previous token is left
        // as it was.
        if (response.isSuccessful) {
            // data is cast to a nullable Session. A null value passes the cast, and the safe call
            // then hands null to setToken.
            val session = response.data as Session?
            TokenContainerHelper.setToken(session?.accessToken, tokenContainer)
        }
        return response
    }

    /**
     * Posts CreatePaymentRequest to createFasterPayment. getPaymentStatus later reads from the
     * matching getFasterPaymentStatus endpoint by paymentId.
     */
    override suspend fun createPayment(
        currentSession: Session,
        request: CreatePaymentRequest
    ): APIResponse =
        parseResponse(
            service.createFasterPayment(
                authorization = currentSession.authorizationHeader,
                createPaymentRequest = HttpClientFactory.toJson(request)
            ),
            CreatePaymentResponse::class.java
        )

    /**
     * Sending and resending an OTP use separate request types and separate endpoints, and each
     * parses into its own response class.
     */
    override suspend fun requestOTP(
        currentSession: Session,
        sendOTPRequestData: SendOTPRequestData
    ): APIResponse =
        parseResponse(
            service.sendOtp(
                authorization = currentSession.authorizationHeader,
                sendOtpRequest = HttpClientFactory.toJson(sendOTPRequestData)
            ),
            RequestOTPResponse::class.java
        )

    override suspend fun resendOTP(
        currentSession: Session,
        request: ResendOTPRequestData
    ): APIResponse =
        parseResponse(
            service.resendOtp(
                authorization = currentSession.authorizationHeader,
                resendOtpRequest = HttpClientFactory.toJson(request)
            ),
            ResendOTPResponse::class.java
        )

    /**
     * The request object is serialised as a whole and parsed back into SpendingCapResponseWrapper.
     */
    override suspend fun setSpendingCap(
        currentSession: Session,
        setSpendCapRequest: SetSpendCapRequest
    ): APIResponse =
        parseResponse(
            service.setSpendCap(
                authorization = currentSession.authorizationHeader,
                spendCapRequest = HttpClientFactory.toJson(setSpendCapRequest)
            ),
            SpendingCapResponseWrapper::class.java
        )

    /**
     * Only the nested setUpDirectDebitData is serialised, not the wrapper, so the JSON body is the
     * inner object alone. validateDirectDebit does the same with validateDirectDebitData.
     */
    override suspend fun setUpDirectDebit(
        currentSession: Session,
        setUpDirectDebitRequest: SetUpDirectDebitRequest
    ): APIResponse =
        parseResponse(
            service.updateDirectDebit(
                authorization = currentSession.authorizationHeader,
                setUpDirectDebitRequest = HttpClientFactory.toJson(setUpDirectDebitRequest.setUpDirectDebitData)
            ),
            SetUpDirectDebitResponse::class.java
        )

    /**
     * Needs no existing session: the credentials go as JSON with no authorization header. On
     * success, the access token from the returned Session becomes the stored token.
     */
    override suspend fun signIn(request: UserCredentials): APIResponse {
        val response = parseResponse(
            service.signInByUsernamePassword(
                userCredentials = HttpClientFactory.toJson(request)
            ),
            SignInResponse::class.java
        )
        // When sign-in fails, the container keeps whatever it held before. A failed attempt
        // therefore does not clear an earlier token.
        if (response.isSuccessful) {
            val session = response.data as Session?
            TokenContainerHelper.setToken(session?.accessToken, tokenContainer)
        }
        return response
    }

    /**
     * accountId and nonce travel together in a BiometricInput body, while deviceId and the header
     * are passed as separate arguments.
     */
    override suspend fun signInBiometric(
        currentSession: Session,
        deviceId: String,
        accountId: String,
        nonce: String
    ): APIResponse {
        val response = parseResponse(
            service.signInBiometric(
                authorization = currentSession.authorizationHeader,
                deviceId = deviceId,
                biometricInput = HttpClientFactory.toJson(BiometricInput(accountId, nonce))
            ),
            BiometricResponse::class.java
        )
        // On success, the token stored is the accessToken of the Session passed in, not one taken
        // from the reply. The reply's data is never read here.
        if (response.isSuccessful) {
            TokenContainerHelper.setToken(currentSession.accessToken, tokenContainer)
        }
        return response
    }

    /**
     * Takes a raw authorisation string, like makeCardDefault, and sends DeleteSavedCardRequestData
     * as JSON.
     */
    override suspend fun deleteSavedCard(
        authorisation: String,
        request: DeleteSavedCardRequestData
    ): APIResponse =
        parseResponse(
            service.deleteSavedCard(
                deleteSavedCardRequestData = HttpClientFactory.toJson(request),
                authorisation = authorisation
            ),
            DeleteSavedCardResponse::class.java
        )

    /**
     * otpToken is passed separately from the PasscodeOtpInput body. The reply is read as
     * SignInOtpResponse, not SignInResponse.
     */
    override suspend fun signInByPasscodeOtpToken(
        currentSession: Session,
        otpToken: String,
        request: PasscodeOtpInput
    ): APIResponse {
        val response = parseResponse(
            service.signInByPasscodeOtpToken(
                authorization = currentSession.authorizationHeader,
                otpToken = otpToken,
                body = HttpClientFactory.toJson(request)
            ),
            SignInOtpResponse::class.java
        )
        // As in signIn, the token is written only when the reply succeeds. The value comes from a
        // different place, however.
        if (response.isSuccessful) {
            // The access token is taken from the nested boundToken of OtpResponseBody. If data or
            // boundToken is null, the chain yields null and that null is passed to setToken.
            val otp = response.data as OtpResponseBody?
            TokenContainerHelper.setToken(otp?.boundToken?.accessToken, tokenContainer)
        }
        return response
    }

    /**
     * Counterpart of bindDevice: it sends DeviceValidateData as JSON and leaves the token
     * container untouched.
     */
    override suspend fun deviceBindingValidate(
        currentSession: Session,
        request: DeviceValidateData
    ): APIResponse =
        parseResponse(
            service.validateDeviceBinding(
                authorization = currentSession.authorizationHeader,
                request = HttpClientFactory.toJson(request)
            ),
            DeviceBindingValidateResponse::class.java
        )

    /**
     * Same token-storing rule as signIn, but it needs the current header plus an otpToken, and it
     * sends a PasscodeInput body.
     */
    override suspend fun signInByTokenPasscode(
        currentSession: Session,
        otpToken: String,
        request: PasscodeInput
    ): APIResponse {
        val response = parseResponse(
            service.signInByTokenPasscode(
                authorization = currentSession.authorizationHeader,
                otpToken = otpToken,
                body = HttpClientFactory.toJson(request)
            ),
            SignInResponse::class.java
        )
        // If the reply fails, the stored token is not changed.
        if (response.isSuccessful) {
            val session = response.data as Session?
            TokenContainerHelper.setToken(session?.accessToken, tokenContainer)
        }
        return response
    }

    /**
     * Serialises the request as the body. Named arguments mean the body-before-header order here
     * has no effect.
     */
    override suspend fun dismissNotification(
        currentSession: Session,
        request: DismissNotificationRequest
    ): APIResponse =
        parseResponse(
            service.dismissNotification(
                body = HttpClientFactory.toJson(request),
                authorization = currentSession.authorizationHeader
            ),
            DismissNotificationResponse::class.java
        )

    /**
     * Uses the same request and response classes as updateBiometricFailureStepUp; only the
     * endpoint differs. Both go through the checked parser with false.
     */
    override suspend fun updateBiometricFailure(
        currentSession: Session,
        request: BiometricFailureData
    ): APIResponse =
        parseResponseChecked(
            service.updateBiometricFailure(
                authorization = currentSession.authorizationHeader,
                biometricFailureData = HttpClientFactory.toJson(request)
            ),
            BiometricFailureResponse::class.java,
            false
        )

    /**
     * The header is passed positionally as the service's only argument. getAccountFullDetails
     * calls a separate endpoint and parses into its own class.
     */
    override suspend fun getAccountDetails(currentSession: Session): APIResponse =
        parseResponse(
            service.getAccountDetails(
                currentSession.authorizationHeader
            ),
            AccountDetailsResponse::class.java
        )

    /**
     * Step-up counterpart of updateBiometricFailure, with the same body type and the same
     * checked-parser flag.
     */
    override suspend fun updateBiometricFailureStepUp(
        currentSession: Session,
        request: BiometricFailureData
    ): APIResponse =
        parseResponseChecked(
            service.updateBiometricFailureStepUp(
                authorization = currentSession.authorizationHeader,
                biometricFailureData = HttpClientFactory.toJson(request)
            ),
            BiometricFailureResponse::class.java,
            false
        )

    /**
     * Reads the separate full-details endpoint and parses into AccountFullDetailsResponse instead
     * of AccountDetailsResponse.
     */
    override suspend fun getAccountFullDetails(currentSession: Session): APIResponse =
        parseResponse(
            service.getAccountFullDetails(
                currentSession.authorizationHeader
            ),
            AccountFullDetailsResponse::class.java
        )

    /**
     * Takes a NotificationPreferencesUpdateRequest and parses the reply into
     * NotificationPreferencesUpdateResponseWrapper. The read side, getMarketingPreferences, uses
     * MarketingPreferencesRequest and its own wrapper instead.
     */
    override suspend fun updateMarketingPreferences(
        currentSession: Session,
        request: NotificationPreferencesUpdateRequest
    ): APIResponse =
        parseResponse(
            service.updateMarketingPref(
                authorization = currentSession.authorizationHeader,
                request = HttpClientFactory.toJson(request)
            ),
            NotificationPreferencesUpdateResponseWrapper::class.java
        )

    /**
     * Calls getAccountSummaryDetailed and parses the reply into AccountSummaryResponseWrapper.
     */
    override suspend fun getAccountSummary(currentSession: Session): APIResponse =
        parseResponse(
            service.getAccountSummaryDetailed(
                currentSession.authorizationHeader
            ),
            AccountSummaryResponseWrapper::class.java
        )

    /**
     * Writes one widget's progress through plain parseResponse. The read in getWidgetProgress uses
     * the checked parser.
     */
    override suspend fun updateSingleWidget(
        currentSession: Session,
        request: SingleWidgetProgressRequest
    ): APIResponse =
        parseResponse(
            service.updateSingleWidgetProgress(
                authorization = currentSession.authorizationHeader,
                widgetProgressRequest = HttpClientFactory.toJson(request)
            ),
            SingleWidgetProgressResponse::class.java
        )

    /**
     * Passes the header positionally and uses the checked parser with false, as the getFeatures
     * note lists.
     */
    override suspend fun getActiveCardList(currentSession: Session): APIResponse =
        parseResponseChecked(
            service.getActivationCards(currentSession.authorizationHeader),
            ActiveCardListResponse::class.java,
            false
        )

    /**
     * The request object is sent whole, unlike the direct-debit calls, which unwrap an inner
     * field.
     */
    override suspend fun updateStatementDeliveryPreferences(
        currentSession: Session,
        request: UpdateStatementsDeliveryRequest
    ): APIResponse =
        parseResponse(
            service.updateStatementDeliveryPref(
                authorization = currentSession.authorizationHeader,
                updateStatementsDeliveryRequest = HttpClientFactory.toJson(request)
            ),
            UpdateStatementsDeliveryResponse::class.java
        )

    /**
     * Parses into the same class as getWelcomePortalStatus, so the update reply must also fit
     * WelcomePortalStatusResponse.
     */
    override suspend fun updateWelcomePortalStatus(
        currentSession: Session,
        request: UpdateWelcomeScreenRequest
    ): APIResponse =
        parseResponse(
            service.updateWelcomeScreenStatus(
                authorization = currentSession.authorizationHeader,
                request = HttpClientFactory.toJson(request)
            ),
            WelcomePortalStatusResponse::class.java
        )

    /**
     * Fetches any URL the caller gives, with no header and no response class. This is the only
     * method here that does not pass a type to its parser.
     */
    override suspend fun getAnyResponse(url: String): APIResponse =
        parseRawResponse(service.getUrl(url))

    /**
     * Banner-only endpoint. getBannersInterstitial reads banners and interstitials together from
     * getNotificationsBoth.
     */
    override suspend fun getBanners(currentSession: Session): APIResponse =
        parseResponse(
            service.getNotificationsBanner(
                authorization = currentSession.authorizationHeader
            ),
            BannerResponse::class.java
        )

    /**
     * Serialises only validateDirectDebitData and passes it under the service parameter
     * direct_debit.
     */
    override suspend fun validateDirectDebit(
        currentSession: Session,
        request: ValidateDirectDebitRequest
    ): APIResponse =
        parseResponse(
            service.validateBankDetails(
                authorization = currentSession.authorizationHeader,
                direct_debit = HttpClientFactory.toJson(request.validateDirectDebitData)
            ),
            ValidateDirectDebitResponse::class.java
        )

    /**
     * Parses into BannersInterstitialResponse, separate from the classes used by getBanners and
     * getInterstitial.
     */
    override suspend fun getBannersInterstitial(currentSession: Session): APIResponse =
        parseResponse(
            service.getNotificationsBoth(
                authorization = currentSession.authorizationHeader
            ),
            BannersInterstitialResponse::class.java
        )

    /**
     * Needs no session and no header, so it can run before signIn.
     */
    override suspend fun validateUsernameForLogin(request: VerifyUsernameRequest): APIResponse =
        parseResponse(
            service.verifyUsername(
                verifyUsernameRequest = HttpClientFactory.toJson(request)
            ),
            VerifyUsernameResponse::class.java
        )

    /**
     * The header is passed positionally, and the reply is read as CVVDataWrapper.
     */
    override suspend fun getCVV(currentSession: Session): APIResponse =
        parseResponse(
            service.getAccountCvv(
                currentSession.authorizationHeader
            ),
            CVVDataWrapper::class.java
        )

    /**
     * Serialises the whole request and sends it to updateAuthorisations, the write side of
     * getPendingAuthorisationTransactions.
     */
    override suspend fun verifyPendingAuthorisationTransaction(
        currentSession: Session,
        request: VerifyPendingAuthorisationTransactionRequest
    ): APIResponse =
        parseResponse(
            service.updateAuthorisations(
                authorization = currentSession.authorizationHeader,
                verifyPendingAuthorisationTransactionRequest = HttpClientFactory.toJson(request)
            ),
            VerifyAuthorisationTransactionResponseWrapper::class.java
        )

    /**
     * Suspend counterpart of refreshToken. It sends the same RefreshToken body and follows the
     * same rule of storing the new access token only on success, but it awaits the service call
     * instead of blocking a thread.
     */
    override suspend fun refreshTokenAsync(currentSession: Session): APIResponse {
        val response = parseResponse(
            service.refreshToken(
                body = HttpClientFactory.toJson(RefreshToken(currentSession.refreshToken))
            ),
            SignInResponse::class.java
        )
        // A failed refresh leaves the old token in the container.
        if (response.isSuccessful) {
            val session = response.data as Session?
            TokenContainerHelper.setToken(session?.accessToken, tokenContainer)
        }
        return response
    }

    /**
     * The header is passed positionally, with the checked parser and false.
     */
    override suspend fun getCardNumbers(currentSession: Session): APIResponse =
        parseResponseChecked(
            service.getCardsNumbers(currentSession.authorizationHeader),
            CardNumberListResponse::class.java,
            false
        )

    /**
     * Lists the cards that reportCardLostStolen can then report. The two calls use separate
     * endpoints and response classes.
     */
    override suspend fun getCardsListForLostAndStolen(currentSession: Session): APIResponse =
        parseResponse(
            service.getCardsToReportLostOrStolen(currentSession.authorizationHeader),
            CardsLostStolenResponse::class.java
        )

    /**
     * Sends LostAndStolenRequest as JSON and parses the reply into LostAndStolenReportResponse.
     */
    override suspend fun reportCardLostStolen(
        currentSession: Session,
        request: LostAndStolenRequest
    ): APIResponse =
        parseResponse(
            service.reportCardLostOrStolen(
                request = HttpClientFactory.toJson(request),
                authorization = currentSession.authorizationHeader
            ),
            LostAndStolenReportResponse::class.java
        )

    /**
     * Sends ChatAuthCodeRequest as JSON to postAuthorizationCode and reads ChatAuthCodeResponse.
     */
    override suspend fun getChatAuthorizationCode(
        currentSession: Session,
        request: ChatAuthCodeRequest
    ): APIResponse =
        parseResponse(
            service.postAuthorizationCode(
                authorization = currentSession.authorizationHeader,
                request = HttpClientFactory.toJson(request)
            ),
            ChatAuthCodeResponse::class.java
        )

    /**
     * Uses the checked parser with false, unlike the other AlveRio calls, which use plain
     * parseResponse.
     */
    override suspend fun alveRioGetCreditSummary(currentSession: Session): APIResponse =
        parseResponseChecked(
            service.getCreditSummary(
                authorization = currentSession.authorizationHeader
            ),
            AlveRioCreditSummaryWrapper::class.java,
            false
        )

    /**
     * Serialised with AlveRioPage's own toJson rather than HttpClientFactory.toJson, so that
     * class controls its own body format.
     */
    override suspend fun alveRioGetCreditViewUrl(
        currentSession: Session,
        alveRioPage: AlveRioPage
    ): APIResponse =
        parseResponse(
            service.getCreditViewUrl(
                authorization = currentSession.authorizationHeader,
                bodyRequest = alveRioPage.toJson()
            ),
            AlveRioResponseURLWrapper::class.java
        )

    /**
     * Reads the current registration as AlveRioUserConsentWrapper. Registering and unregistering
     * both use AlveRioRegisterUserWrapper instead.
     */
    override suspend fun alveRioGetUserRegistration(currentSession: Session): APIResponse =
        parseResponse(
            service.getCreditHistoryRegistration(
                authorization = currentSession.authorizationHeader
            ),
            AlveRioUserConsentWrapper::class.java
        )

    /**
     * Sends no body; only the session header goes with the call.
     */
    override suspend fun alveRioRegisterUser(currentSession: Session): APIResponse =
        parseResponse(
            service.registerCreditHistoryUser(
                authorization = currentSession.authorizationHeader
            ),
            AlveRioRegisterUserWrapper::class.java
        )

    /**
     * Unregistering parses into AlveRioRegisterUserWrapper, the same type as registering, so
     * both replies must fit it.
     */
    override suspend fun alveRioUnregisterUser(currentSession: Session): APIResponse =
        parseResponse(
            service.unregisterCreditHistoryUser(
                authorization = currentSession.authorizationHeader
            ),
            AlveRioRegisterUserWrapper::class.java
        )

    /**
     * The request is typed as the update response class and sent as the body, while the reply is
     * read as AlveRioUpdateUserRegistrationWrapper.
     */
    override suspend fun alveRioUpdateUserRegistration(
        currentSession: Session,
        request: AlveRioUpdateUserRegistrationResponse
    ): APIResponse =
        parseResponse(
            service.updateCreditHistoryRegistration(
                authorization = currentSession.authorizationHeader,
                updateUserRegistrationRequest = HttpClientFactory.toJson(request)
            ),
            AlveRioUpdateUserRegistrationWrapper::class.java
        )

    /**
     * The header is passed positionally, and the reply is read as CreditLimitData through the
     * checked parser with false.
     */
    override suspend fun creditLimitIncreases(currentSession: Session): APIResponse =
        parseResponseChecked(
            service.requestCreditLimitIncrease(currentSession.authorizationHeader),
            CreditLimitData::class.java,
            false
        )
}
