// A stand-in for the wallet SDK's push provisioning request (renamed tokenization.ProvisionRequest),
// which no served package supplies: only the members the app calls.
package tokenization

import com.google.android.gms.tapandpay.issuer.UserAddress

/**
 * Holds a push provisioning request: the builder's setters each store one field and return the
 * builder, and build() passes all of them on unchecked.
 */
class ProvisionRequest private constructor(
    val opaquePaymentCard: ByteArray,
    val network: Int,
    val tokenProvider: Int,
    val displayName: String,
    val lastDigits: String,
    val userAddress: UserAddress?,
) {
    class Builder {
        private var opaquePaymentCard = ByteArray(0)
        private var network = 0
        private var tokenProvider = 0
        private var displayName = ""
        private var lastDigits = ""
        private var userAddress: UserAddress? = null

        fun setOpaquePaymentCard(value: ByteArray) = apply { opaquePaymentCard = value }
        fun setNetwork(value: Int) = apply { network = value }
        fun setTokenProvider(value: Int) = apply { tokenProvider = value }
        fun setDisplayName(value: String) = apply { displayName = value }
        fun setLastDigits(value: String) = apply { lastDigits = value }
        fun setUserAddress(value: UserAddress) = apply { userAddress = value }

        fun build() = ProvisionRequest(opaquePaymentCard, network, tokenProvider, displayName, lastDigits, userAddress)
    }
}
