/*
 * Four brand states, with None and APIError as distinct outcomes.
 */
package uk.co.alviro.creditcard.core.repo

enum class BrandState {
    BrandClosed,
    BrandOpen,
    None,
    APIError
}
