/*
 * Two card kinds with lowercase constant names, so name and valueOf match exactly mastercard and
 * storeCard.
 */
package uk.co.alviro.creditcard.core

enum class CardType {
    mastercard, storeCard
}
