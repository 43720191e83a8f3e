/*
 * Lists the sub-states used by SendPennyDropCodeResponse; Moshi maps each string named in @Json to
 * its constant, and reading any other string fails.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.Json

enum class SendPennyDropCodeResponseSubState {
    @Json(name = "") EMPTY,
    @Json(name = "invalidBankAccount") INVALID_BANK_ACCOUNT,
    @Json(name = "invalidBankDetails") INVALID_BANK_DETAILS,
    @Json(name = "noChangeYet") NO_CHANGE_YET,
    @Json(name = "noChange") NO_CHANGE,
    @Json(name = "noMoreAccounts") NO_MORE_ACCOUNTS,
    @Json(name = "noMoreCodes") NO_MORE_CODES
}
