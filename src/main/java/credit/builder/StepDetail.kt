package credit.builder

/**
 * What a credit builder step asks of the customer: the call to action, its overview and the detail.
 */
data class StepDetail(
    val callToAction: String,
    val overview: String,
    val detail: String
)
