/*
 * Converts a GraphQL account inbox query result into the app's InboxMessages list, with one entry
 * per message. A message counts as read for any mark state other than UNREAD, and its date is kept
 * as a string.
 */
package uk.co.alviro.creditcard.core.repo

import app.graphql.AccountInboxListQuery
import uk.co.alviro.android.dataclasses.InboxAttachment
import uk.co.alviro.android.dataclasses.InboxMessages
import uk.co.alviro.creditcard.graphql.core.type.MarkState

fun AccountInboxListQuery.Account.toInboxMessages(): List<InboxMessages> {
    if (messages.isNullOrEmpty()) {
        return emptyList()
    }
    val result: MutableList<InboxMessages> = mutableListOf()
    messages?.let {
        for (item in it) {
            // Null entries are dropped, so the result may be shorter than the query's list.
            item?.let { result.add(it.toInboxMessage()) }
        }
    }
    return result
}

fun AccountInboxListQuery.Message2.toInboxMessage(): InboxMessages {
    return InboxMessages(
        id = id,
        type = type,
        date = date.toString(),
        attachment = attachment?.let { attachment ->
            InboxAttachment(
                id = attachment.id,
                filesize = attachment.filesize,
                doctype = type
            )
        },
        read = markStatus != MarkState.UNREAD,
        title = title,
        message = message
    )
}
