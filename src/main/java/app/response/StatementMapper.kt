/*
 * Turns APIResponse payloads into app models, and turns app notification preferences into an
 * update request. Nearly every map method casts response.data to one expected payload class, then
 * wraps it in a model or copies selected fields across. The class holds no state, so its methods
 * can be called in any order and from separate callers. Only mapDeliveryPreference, mapActiveCards
 * and mapCardNumbers return a fallback on failure; elsewhere a payload of another type makes the
 * cast throw to the caller. Preference types are translated in both directions between the app's
 * Type enum and the response and request event enums.
 */
package app.response

import android.util.Base64
import app.model.AccountDetailsSummary
import app.model.AccountFullDetailsModel
import app.model.AccountSummary
import app.model.ActionNotification
import app.model.BannerNotification
import app.model.AlveRioCreditSummary
import app.model.AlveRioUserConsent
import app.model.CvvDetails
import app.model.FasterPayment
import app.model.InterstitialNotification
import app.model.MarketingPreference
import app.model.NotificationPreferences
import app.model.PaymentStatus
import app.model.PaymentsAmount
import app.model.PaymentsDataModel
import app.model.PendingAuthorisationTransaction
import app.model.PayOnlineAmount2
import app.model.StatementSummary
import app.model.WelcomeProgressStatus
import app.passcode3.PasscodeChallenge
import app.passcode3.PasscodeMaskChallenge
import app.passcode3.PasscodeMetaInfo
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import uk.co.alviro.android.dataclasses.AccountDetailsData
import uk.co.alviro.android.dataclasses.AccountFullDetailsData
import uk.co.alviro.android.dataclasses.AccountSummaryResponse
import uk.co.alviro.android.dataclasses.ActiveCardListData
import uk.co.alviro.android.dataclasses.ActiveCardListResponse
import uk.co.alviro.android.dataclasses.BiometricFailureResponse
import uk.co.alviro.android.dataclasses.BiometricFailureResponseData
import uk.co.alviro.android.dataclasses.CVVData
import uk.co.alviro.android.dataclasses.CardNumberListResponse
import uk.co.alviro.android.dataclasses.CardNumbersDataList
import uk.co.alviro.android.dataclasses.CreatePaymentData
import uk.co.alviro.android.dataclasses.EStatementsDeliveryPreference
import uk.co.alviro.android.dataclasses.GetPayOnlineAmountData
import uk.co.alviro.android.dataclasses.GetPaymentStatusData
import uk.co.alviro.android.dataclasses.MarketingPreferenceEventType
import uk.co.alviro.android.dataclasses.MarketingPreferenceRequestEvent
import uk.co.alviro.android.dataclasses.MarketingPreferenceRequestEventType
import uk.co.alviro.android.dataclasses.MarketingPreferencesResponse
import uk.co.alviro.android.dataclasses.NotificationPreferencesUpdateRequest
import uk.co.alviro.android.dataclasses.PasscodeDigitsData
import uk.co.alviro.android.dataclasses.PendingAuthorisationTransactionsResponse
import uk.co.alviro.android.dataclasses.SpendingCapResponse
import uk.co.alviro.android.dataclasses.StatementDate
import uk.co.alviro.android.dataclasses.StatementOverview
import uk.co.alviro.android.dataclasses.Transaction
import uk.co.alviro.android.dataclasses.VerifyUsernameResponseData
import uk.co.alviro.android.dataclasses.WelcomeProgressData
import uk.co.alviro.android.dataclasses.alverio.AlveRioCreditSummaryResponse
import uk.co.alviro.android.dataclasses.alverio.AlveRioCreditSummaryWrapper
import uk.co.alviro.android.dataclasses.alverio.AlveRioUserConsentResponse
import uk.co.alviro.android.dataclasses.notifications.BannerData
import uk.co.alviro.android.dataclasses.notifications.BannerResponseData
import uk.co.alviro.android.dataclasses.notifications.BannersInterstitialResponseData
import uk.co.alviro.android.dataclasses.notifications.InterstitialData
import uk.co.alviro.android.dataclasses.notifications.InterstitialResponseData
import uk.co.alviro.auth.APIResponse
import uk.co.alviro.bff_rest.dataclasses.AttachmentResponse
import uk.co.alviro.creditcard.core.model.data.PayOnlineType
import uk.co.alviro.creditcard.core.model.data.PaymentStatusEnum
import uk.co.alviro.creditcard.core.model.data.PaymentsType
import uk.co.alviro.creditcard.core.model.data.StatementDateInfo
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.core.model.data.Type

/**
 * Has no fields or constructor arguments, so a single instance can serve every mapping call.
 */
class StatementMapper {

    /**
     * Banners come out in the same order as the input list, each mapped on its own.
     */
    private fun mapBanners(data: List<BannerData>) = data.map {
        // Only one action link is mapped per banner, and it goes to actionLink. A banner with no link
        // gets a null action.
        BannerNotification(
                bannerId = it.id,
                title = it.title,
                content = it.content,
                isDismissible = it.isDismissible,
                priority = it.priority,
                actionLink = it.actionLink?.let { action ->
                    ActionNotification(action.order, action.name, action.deepLink)
                }
        )
    }.toList()


    /**
     * Unlike mapBanners, every entry in actionLinks is mapped, keeping its order, order, name and
     * deep link.
     */
    private fun mapInterstitial(data: InterstitialData) = InterstitialNotification(
            interstitialId = data.interstitialId,
            heading = data.heading,
            subHeading = data.subHeading,
            content = data.content,
            actionLinks = data.actionLinks.map {
                ActionNotification(it.order, it.name, it.deepLink)
            }.toList(),
            isDismissible = data.isDismissible
    )

    /**
     * As a when expression over an enum, this must cover every Type constant, so adding a constant
     * to Type stops compilation until a branch is added here. Only PURCHASE_ALERTS changes its
     * name, to SPEND_TRANSACTION_ALERTS; mapMarketingPreferences applies the reverse mapping.
     */
    private fun toMarketingRequestType(type: Type) = when (type) {
        Type.PURCHASE_ALERTS -> MarketingPreferenceRequestEventType.SPEND_TRANSACTION_ALERTS
        Type.SPEND_CAP_ALERTS -> MarketingPreferenceRequestEventType.SPEND_CAP_ALERTS
        Type.STATEMENT_ALERTS -> MarketingPreferenceRequestEventType.STATEMENT_ALERTS
        Type.PAYMENT_DUE_ALERTS -> MarketingPreferenceRequestEventType.PAYMENT_DUE_ALERTS
        Type.MISSED_PAYMENTS_ALERTS -> MarketingPreferenceRequestEventType.MISSED_PAYMENTS_ALERTS
        Type.OVERLIMIT_ALERT -> MarketingPreferenceRequestEventType.OVERLIMIT_ALERT
    }

    /**
     * Builds one request event per entry of the preferences map, in that map's iteration order,
     * copying the four channel flags as they are. An empty map gives a request with an empty
     * events list.
     */
    fun buildNotificationPreferencesRequest(customerNumber: String, notificationPreferences: NotificationPreferences) = NotificationPreferencesUpdateRequest(
            customerNumber = customerNumber,
            events = notificationPreferences.preferences.map { entry ->
                MarketingPreferenceRequestEvent(
                        type = toMarketingRequestType(entry.key),
                        push = entry.value.isPush,
                        email = entry.value.isEmail,
                        sms = entry.value.isSms,
                        inbox = entry.value.isInbox
                )
            }
    )

    /**
     * Unchecked cast: each element is cast when it is mapped, so a list holding anything other
     * than StatementDate throws ClassCastException at that element.
     */
    fun mapStatementDates(apiResponse: APIResponse): List<StatementDateInfo> {
        val data = (apiResponse.data as List<*>).map { it as StatementDate }
        // Sorts ascending by statementId through compareValues, which places null before any
        // non-null value if the id is nullable. For example, ids 3, 1, 2 come out as 1, 2, 3
        // before each one is wrapped in StatementDateInfo.
        return data.sortedWith(Comparator { currentExpense, nextExpense ->
            compareValues(currentExpense.statementId, nextExpense.statementId)
        })
                .map {
                    StatementDateInfo(it)
                }
    }

    fun mapTransactions(apiResponse: APIResponse): List<StatementTransaction> {
        // Order is kept as received; unlike mapStatementDates, nothing is sorted here.
        val data = apiResponse.data as List<*>

        return data.map { StatementTransaction(it as Transaction) }
    }

    fun mapDeliveryPreference(response: APIResponse) =
            try {
                // The string template turns a null payload into the text "null", so null data,
                // like any name that matches no constant, makes valueOf throw and is mapped to
                // unknown.
                EStatementsDeliveryPreference.valueOf("${response.data}")
            } catch (e: Exception) {
                EStatementsDeliveryPreference.unknown
            }

    fun mapVerifyUsername(apiResponse: APIResponse): VerifyUsernameResponseData {
        val data = apiResponse.data as VerifyUsernameResponseData
        // Each challenge position is shifted down by one, so [1, 3, 6] becomes [0, 2, 5].
        // mapPasscodeChallenge applies the same shift to requiredPasscodeIndexes.
        val passcodeChallenge = data.passcodeChallenge.map { it - 1 }.toIntArray()
        // Returns a new object with every other field copied unchanged, so only passcodeChallenge
        // differs from the received payload.
        return VerifyUsernameResponseData(
                accessToken = data.accessToken,
                expiresIn = data.expiresIn,
                tokenType = data.tokenType,
                refreshToken = data.refreshToken,
                strongCustomerAuthentication = data.strongCustomerAuthentication,
                mobile = data.mobile,
                landline = data.landline,
                passcodeChallenge = passcodeChallenge,
                passcodeIndexesKey = data.passcodeIndexesKey,
                passcodeLength = data.passcodeLength
        )
    }

    fun mapWelcomeProgress(response: APIResponse) = WelcomeProgressStatus(response.data as WelcomeProgressData)

    fun mapMarketingPreferences(response: APIResponse): NotificationPreferences {
        val data = response.data as MarketingPreferencesResponse
        return NotificationPreferences(data.events
                .associate {
                    // This when is also exhaustive over the response enum, and it mirrors
                    // toMarketingRequestType. Because associate keeps the last pair for a repeated
                    // key, two events of the same type leave only the later event's flags.
                    when (it.type) {
                        MarketingPreferenceEventType.SPEND_TRANSACTION_ALERTS -> Type.PURCHASE_ALERTS
                        MarketingPreferenceEventType.PAYMENT_DUE_ALERTS -> Type.PAYMENT_DUE_ALERTS
                        MarketingPreferenceEventType.OVERLIMIT_ALERT -> Type.OVERLIMIT_ALERT
                        MarketingPreferenceEventType.MISSED_PAYMENTS_ALERTS -> Type.MISSED_PAYMENTS_ALERTS
                        MarketingPreferenceEventType.SPEND_CAP_ALERTS -> Type.SPEND_CAP_ALERTS
                        MarketingPreferenceEventType.STATEMENT_ALERTS -> Type.STATEMENT_ALERTS
                    } to MarketingPreference(
                            it.push,
                            it.email,
                            it.sms,
                            it.inbox
                    )
                })
    }

    fun mapPendingTransaction(response: APIResponse): PendingAuthorisationTransaction? {
        val data = response.data as PendingAuthorisationTransactionsResponse
        // Returns null when the response has no pending authorisation transaction. The pan field
        // is passed into cardLastDigits as it is.
        return data.authorisationPendingTransaction?.let {
            PendingAuthorisationTransaction(
                    id = it.id,
                    cardLastDigits = it.pan,
                    merchantName = it.merchantName,
                    transactionValue = it.amount,
                    transactionValueAsInteger = it.amountAsInteger,
                    transactionCurrency = it.merchantCurrencyCode,
                    transactionDate = it.transactionDateTime
            )
        }
    }

    /**
     * Returns the response payload as it is, with no conversion into an app model.
     */
    fun mapSpendingCap(response: APIResponse) = response.data as SpendingCapResponse

    fun mapAccountSummary(response: APIResponse) = AccountSummary(response.data as AccountSummaryResponse)

    fun mapAccountDetails(response: APIResponse) = AccountDetailsSummary(response.data as AccountDetailsData)

    fun mapAccountFullDetails(response: APIResponse) = AccountFullDetailsModel(response.data as AccountFullDetailsData)

    fun mapCreditSummary(response: APIResponse): AlveRioCreditSummary {
        // The score fields and reason codes are copied through, and only reportDate is
        // reformatted, before the result is wrapped twice.
        val responseData = (response.data as AlveRioCreditSummaryWrapper).data

        // The report date is read with seconds but no fraction or zone, and is rewritten as day,
        // month and year separated by dots. If it cannot be parsed, reportDate becomes an empty
        // string.
        val date = formatDate(responseData.reportDate, "yyyy-MM-dd'T'HH:mm:ss")

        val alveRioCreditSummaryResponse = AlveRioCreditSummaryResponse(
                creditScore = responseData.creditScore,
                lastCreditScore = responseData.lastCreditScore,
                reportDate = date,
                scoreReasonCodes = responseData.scoreReasonCodes
        )

        return AlveRioCreditSummary(alveRioCreditSummaryResponse)
    }

    /**
     * Returns an empty string when the input cannot be read with serverDateFormat. Only
     * ParseException is caught, so a pattern that SimpleDateFormat rejects still throws to the
     * caller.
     */
    fun formatDate(input: String, serverDateFormat: String): String {
        return try {
            // A new formatter is created on each call, so calls do not share a SimpleDateFormat
            // instance.
            val serverFormat = SimpleDateFormat(serverDateFormat, Locale.UK)
            val parse = serverFormat.parse(input)
            val format = SimpleDateFormat("dd.MM.yyy", Locale.UK)
            parse?.let {
                // The output holds only digits and dots, so uppercasing does not change it.
                format.format(it).uppercase(Locale.UK)
            } ?: ""

        } catch (e: ParseException) {
            ""
        }
    }

    fun mapCreditConsent(response: APIResponse): AlveRioUserConsent {
        val alveRioUserConsentResponse = response.data as AlveRioUserConsentResponse
        return AlveRioUserConsent(alveRioUserConsentResponse)
    }

    fun mapCvv(response: APIResponse): CvvDetails = CvvDetails(response.data as CVVData)

    fun mapActiveCards(response: APIResponse): ActiveCardListData {
        // The cast sits inside the try, so a payload of another type, or a null payload cast to a
        // non-null type, is caught and turned into an empty card list rather than thrown.
        return try {
            (response.data as ActiveCardListResponse).data
        } catch (e: Exception) {
            ActiveCardListData(listOf())
        }
    }

    /**
     * If the payload is not a BannerResponseData, the cast throws ClassCastException to the caller
     * instead of returning an empty list.
     */
    fun mapBannerResponse(response: APIResponse) = mapBanners((response.data as BannerResponseData).banners)

    fun mapBannersInterstitial(response: APIResponse): Pair<List<BannerNotification>, InterstitialNotification?> {
        val data = response.data as BannersInterstitialResponseData
        // A missing banners list becomes an empty list, while a missing interstitial stays null,
        // so callers check only the second value of the pair.
        return (data.banners?.let { mapBanners(it) } ?: listOf()) to data.interstitial?.let { mapInterstitial(it) }
    }

    /**
     * Returns null when the response carries no interstitial.
     */
    fun mapInterstitialResponse(response: APIResponse) = (response.data as InterstitialResponseData).interstitial?.let { mapInterstitial(it) }

    /**
     * Decodes the content with the DEFAULT flag, which accepts line breaks in the text. Content
     * that is not valid Base64 makes Base64.decode throw IllegalArgumentException.
     */
    fun decodeAttachment(response: APIResponse) = Base64.decode((response.data as AttachmentResponse).content, Base64.DEFAULT)

    fun mapBiometricFailure(apiResponse: APIResponse): BiometricFailureResponseData {
        val data = apiResponse.data as BiometricFailureResponse
        return data.data
    }

    fun mapCardNumbers(response: APIResponse): CardNumbersDataList {
        // Same fallback as mapActiveCards: any exception from the cast or the property access
        // gives an empty CardNumbersDataList.
        return try {
            (response.data as CardNumberListResponse).data
        } catch (e: Exception) {
            CardNumbersDataList(listOf())
        }
    }

    fun mapCreatePayment(response: APIResponse): Pair<String?, String?> {
        val data = response.data as CreatePaymentData
        // The pair's first value is responseUrl and its second is paymentId. Either one may be
        // null.
        return data.responseUrl to data.paymentId
    }

    fun mapPayOnlineAmounts(response: APIResponse): FasterPayment {
        val data = response.data as GetPayOnlineAmountData

        // nextPaymentDueDate is passed through as it is, whereas mapPaymentsAmounts replaces a
        // null with an empty string.
        return FasterPayment(data.nextPaymentDueDate, data
                .amounts.map {
                    // Each amountType is resolved through PayOnlineType.findByAnnotation; the
                    // amounts keep their received order.
                    PayOnlineAmount2(it.amount, PayOnlineType.findByAnnotation(it.amountType))
                })
    }

    fun mapPasscodeChallenge(apiResponse: APIResponse): PasscodeChallenge {
        val data = apiResponse.data as PasscodeDigitsData
        return PasscodeChallenge(
                passcodeMask = PasscodeMaskChallenge(
                        requiredIndexes = data.requiredPasscodeIndexes.map { it - 1 }.toIntArray()),
                metaInfo = PasscodeMetaInfo(data.passcodeLength, data.passcodeIndexesKey)
        )
    }

    /**
     * Copies the payment fields across and resolves only the status string through
     * PaymentStatusEnum.findByAnnotation.
     */
    fun mapPaymentStatus(response: APIResponse): PaymentStatus {
        val data = response.data as GetPaymentStatusData
        return PaymentStatus(
                paymentId = data.paymentId,
                status = PaymentStatusEnum.findByAnnotation(data.status),
                paymentReference = data.paymentReference,
                paymentDate = data.paymentDate,
                amount = data.amount
        )
    }

    fun mapStatementOverview(apiResponse: APIResponse) = StatementSummary(apiResponse.data as StatementOverview)

    /**
     * Reads the same GetPayOnlineAmountData payload as mapPayOnlineAmounts but builds a
     * PaymentsDataModel. A missing due date becomes an empty string, so the model never receives
     * null there.
     */
    fun mapPaymentsAmounts(response: APIResponse): PaymentsDataModel {
        val data = response.data as GetPayOnlineAmountData

        return PaymentsDataModel(
                nextPaymentDueDate = data.nextPaymentDueDate
                        ?: "",
                amounts = data.amounts.map {
                    // Uses PaymentsType.findByAnnotation, while mapPayOnlineAmounts reads the same amountType
                    // through PayOnlineType.findByAnnotation.
                    PaymentsAmount(it.amount, PaymentsType.findByAnnotation(it.amountType))
                })
    }

}
