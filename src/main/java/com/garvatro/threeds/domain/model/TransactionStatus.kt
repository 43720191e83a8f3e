/*
 * Three plain outcomes, ordered like AcsTransactionStatus's AUTHENTICATED, NOT_AUTHENTICATED and
 * REJECTED.
 */
package com.garvatro.threeds.domain.model

/** The final status an ACS gives a challenged transaction. */
enum class TransactionStatus {
    Successful,
    Failed,
    Rejected
}
