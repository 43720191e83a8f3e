package app.model

import uk.co.alviro.android.dataclasses.ApprovalStatus

/**
 * The customer's answer to a pending card authorisation: the request it answers and whether it is
 * approved or declined.
 */
data class ApprovalRequest(
    val requestId: String,
    val status: ApprovalStatus,
)
