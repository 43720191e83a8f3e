/*
 * Payment failure raised as NewDayException with the fixed code -1154 and an optional message, so
 * every instance shares one numeric code.
 */
package uk.co.alviro.creditcard.core

class MakePaymentException(msg: String?) : NewDayException(-1154, msg) {
    /**
     * Four-digit codes kept as strings so leading zeros survive; "0001" as an Int would become 1.
     * Nothing in this class ties them to msg or code.
     */
    companion object {
        const val GENERIC = "9999"
        const val ACCOUNT_REQUIRED = "0001"
        const val INVALID_CARD = "0002"
        const val INVALID_AMOUNT = "0003"
        const val DECLINED_DAILY_LIMIT = "0004"
        const val DECLINED_MONTHLY_LIMIT = "0005"
        const val DECLINED_ADDRESS = "0006"
        const val PAYMENT_SUCCESS_CARD_FAILED = "0009"
        const val DECLINED_3DS_STATUS = "0010"
        const val DECLINED_3DS_CANCELLED = "0011"
        const val DECLINED_3DS_PROCESS = "0012"
        const val DECLINED_PAYMENT = "0013"
        const val INVALID_SESSION = "0016"
    }
}
