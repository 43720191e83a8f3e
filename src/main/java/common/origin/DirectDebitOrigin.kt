/*
 * Each constant's value string equals its name: Welcome and Unknown.
 */
package common.origin

/**
 * Where the direct debit journey was started from, passed in the "dd_origin" extra and reported
 * as the journey name.
 */
enum class DirectDebitOrigin(val value: String) {
    Welcome("Welcome"),
    Unknown("Unknown"),
}
