/*
 * Enumerates interest relief states; the repository's mapping yields every value except
 * INITIALISED.
 */
package uk.co.alviro.creditcard.interest_relief.model

enum class InterestReliefStatus {
    INITIALISED,
    AVAILABLE,
    INITIATED,
    ACCEPTED,
    INVALID,
    UNKNOWN
}
