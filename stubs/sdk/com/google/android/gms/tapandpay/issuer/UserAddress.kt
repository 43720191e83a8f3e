// A stand-in for the wallet SDK's UserAddress (the cardholder address sent with a push
// provisioning request), which no served package supplies: only the members the app calls.
package com.google.android.gms.tapandpay.issuer

/**
 * Holds a cardholder address made through newBuilder(): each setter stores one field and returns
 * the builder for chaining, and build() copies every field as it stands.
 */
class UserAddress private constructor(
    val name: String,
    val address1: String,
    val address2: String,
    val locality: String,
    val administrativeArea: String,
    val countryCode: String,
    val postalCode: String,
    val phoneNumber: String,
) {
    class Builder internal constructor() {
        private var name = ""
        private var address1 = ""
        private var address2 = ""
        private var locality = ""
        private var administrativeArea = ""
        private var countryCode = ""
        private var postalCode = ""
        private var phoneNumber = ""

        fun setName(value: String) = apply { name = value }
        fun setAddress1(value: String) = apply { address1 = value }
        fun setAddress2(value: String) = apply { address2 = value }
        fun setLocality(value: String) = apply { locality = value }
        fun setAdministrativeArea(value: String) = apply { administrativeArea = value }
        fun setCountryCode(value: String) = apply { countryCode = value }
        fun setPostalCode(value: String) = apply { postalCode = value }
        fun setPhoneNumber(value: String) = apply { phoneNumber = value }

        fun build() = UserAddress(
            name, address1, address2, locality, administrativeArea, countryCode, postalCode, phoneNumber
        )
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
