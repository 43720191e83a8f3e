/*
 * Inbox UI state, starting as loading with no messages and the PDF provider assumed healthy.
 */
package app.inbox.model

import uk.co.alviro.android.dataclasses.InboxMessages
import uk.co.alviro.creditcard.feature_inbox.model.ScreenState

data class InboxScreenState(
    val screenState: ScreenState = ScreenState.LOADING,
    val inboxMessages: List<InboxMessages> = listOf(),
    val isPDFProviderHealthy: Boolean = true
)
