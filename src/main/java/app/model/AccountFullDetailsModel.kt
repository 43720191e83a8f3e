/*
 * Wraps an AccountFullDetailsData, copying the direct debit flag and due date at construction. It
 * answers questions about the account's two block code slots.
 */
package app.model

import uk.co.alviro.android.dataclasses.AccountFullDetailsData
import uk.co.alviro.android.dataclasses.PD36Data

class AccountFullDetailsModel(private val data: AccountFullDetailsData) {

    private val hasDirectDebit = data.hasDirectDebit
    private val paymentDueDate = data.paymentDueDate

    fun getAccountNumber(): String = data.accountNumber

    fun hasBnpl(): Boolean = data.hasBnpl

    fun getHasDirectDebit(): Boolean = hasDirectDebit

    fun hasPromoPlan(): Boolean = data.hasPromoPlan

    fun getPaymentDueDate(): String = paymentDueDate.orEmpty()

    fun getPd36Data(): PD36Data = data.pD36

    fun isInCollections(): Boolean = data.isInCollections

    /**
     * True when either slot holds any text at all, whatever the code is.
     */
    fun hasBlockCode(): Boolean =
        data.blockCode1.isNotEmpty() || data.blockCode2.isNotEmpty()

    /**
     * Uses an exact, case-sensitive match against either slot, and an empty codes array gives
     * false.
     */
    fun hasAnyBlockCode(codes: Array<String>): Boolean =
        codes.any { it == data.blockCode1 || it == data.blockCode2 }

    /**
     * Checks both slots against a fixed letter list. For example, slots "" and "C" give true,
     * while "B" or lowercase "c" give false.
     */
    fun hasRestrictedBlockCode(): Boolean =
        hasAnyBlockCode(
            arrayOf(
                "A",
                "C",
                "D",
                "E",
                "F",
                "G",
                "H",
                "I",
                "J",
                "K",
                "L",
                "M",
                "N",
                "O",
                "P",
                "R",
                "U",
                "V",
                "W",
                "X",
                "Y",
                "Z"
            ),
        )
}
