/*
 * Feeds two fixed InboxMessages rows to previews that take this provider as a preview parameter,
 * one preview per value.
 */
package uk.co.alviro.creditcard.feature_inbox.composables

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import uk.co.alviro.android.dataclasses.InboxAttachment
import uk.co.alviro.android.dataclasses.InboxMessages

/**
 * Sample inbox rows for the previews: one unread without attachment, one read with a PDF.
 */
class InboxMessageDataProvider : PreviewParameterProvider<InboxMessages> {
    /**
     * The first row passes null where the second passes an InboxAttachment, so both layouts can be
     * previewed.
     */
    override val values = sequenceOf(
        InboxMessages("1", "LETTER", "01/12/26", null, false, "Your statement is ready", null),
        InboxMessages("2", "LETTER", "28/11/26", InboxAttachment("a1", 0.2, "LETTER"), true, "Changes to your terms", null),
    )
}
