/*
 * Two phone kinds whose lower-case constant names are their name() strings.
 */
package uk.co.alviro.android.dataclasses

enum class PhoneType {
    mobile,
    landline
}
