/*
 * Thin wrapper that passes attachment download requests straight to the inbox repository and
 * returns its result unchanged.
 */
package dorvevia

import uk.co.alviro.android.dataclasses.InboxAttachmentRequest
import uk.co.alviro.creditcard.core.repo.InboxRepository

class InboxAttachmentProxy(private val inboxRepository: InboxRepository) {
    suspend fun downloadAttachment(request: InboxAttachmentRequest) =
        inboxRepository.downloadAttachment(request)
}
