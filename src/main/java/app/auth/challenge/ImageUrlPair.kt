package app.auth.challenge

/** The issuer's and the payment system's logos. */
data class ImageUrlPair(
    val issuer: ImageUrlSet?,
    val payment: ImageUrlSet?,
)

/** One logo in the sizes the ACS offers. */
data class ImageUrlSet(
    val medium: String?,
    val high: String?,
    val extraHigh: String?,
) {
    /** The first size given, smallest first. */
    fun firstNonNull(): String? = medium ?: high ?: extraHigh
}
