/*
 * Defines three fixed constants, one per rewards action, with nothing attached.
 */
package uk.co.alviro.creditcard.rewards.composables

enum class Action{
    HOW_TO_CONVERT_POINTS,
    YOUR_DIGITAL_VOUCHER,
    HOW_TO_EARN_POINTS
}
