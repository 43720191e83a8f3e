/*
 * Maps EMV 3DS wire codes for Gson: each @SerializedName string replaces the constant's name when
 * reading and writing, and an unknown code reads as null.
 */
package com.garvatro.threeds.data.acs

import com.google.gson.annotations.SerializedName

/** EMV 3DS challengeCancel values. */
enum class AcsChallengeCancelReason {
    @SerializedName("01") CARDHOLDER_SELECTED_CANCEL,
    @SerializedName("04") TRANSACTION_TIMED_OUT
}

/** An EMV 3DS flag that is only ever sent as "Y". */
enum class AcsYesIndicator {
    @SerializedName("Y") YES
}

/** An EMV 3DS Y/N flag. */
enum class AcsYesNoIndicator {
    @SerializedName("Y") YES,
    @SerializedName("N") NO
}

/** EMV 3DS transStatus of a final CRes; the order decides the mapped [com.garvatro.threeds.domain.model.TransactionStatus]. */
enum class AcsTransactionStatus {
    /**
     * Positions match TransactionStatus's Successful, Failed and Rejected.
     */
    @SerializedName("Y") AUTHENTICATED,
    @SerializedName("N") NOT_AUTHENTICATED,
    @SerializedName("R") REJECTED
}
