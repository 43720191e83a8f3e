/*
 * Loads inbox messages into observable screen state and opens single messages and their PDF
 * attachments. getListOfMessages fetches in viewModelScope and replaces the whole state with an
 * empty, loaded or error screen. findMessageById searches only the last published state, so it
 * finds nothing until a load has succeeded. It also starts a separate coroutine to mark an unread
 * message read. openAttachment goes through findMessageById, so opening a PDF also records the
 * overview screen and may mark the message read.
 */
package uk.co.alviro.creditcard.feature_inbox.ui

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.inbox.model.InboxScreenState
import kotlinx.coroutines.launch
import app.webview2.WebViewEventListener
import analytics.Analytics
import uk.co.alviro.android.dataclasses.InboxMessages
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.utils.formatUpperDate
import uk.co.alviro.creditcard.core.utils.reformatDate
import uk.co.alviro.creditcard.feature_inbox.model.ScreenState
import uk.co.alviro.creditcard.feature_inbox.usecase.GetInboxMessagesUseCase
import uk.co.alviro.creditcard.feature_inbox.usecase.MarkMessageAsReadUseCase
import uk.co.alviro.creditcard.navigation.AppNavigator

class InboxViewModel(
    private val getInboxMessagesUseCase: GetInboxMessagesUseCase,
    private var markMessageAsReadUseCase: MarkMessageAsReadUseCase,
    private val logger: WebViewEventListener,
    private val analytics: Analytics,
    private val navigator: AppNavigator,
) : BaseViewModel() {

    private val mutableState = MutableLiveData(InboxScreenState())

    val state: LiveData<InboxScreenState> = mutableState

    fun List<InboxMessages>.formatMessageDates(): List<InboxMessages> {
        // Stored dates use the dd/MM/yy pattern; openAttachment converts them back before
        // navigating.
        return map { it.copy(date = it.date.formatUpperDate("dd/MM/yy")) }
    }

    fun getListOfMessages() {
        viewModelScope.launch {
            try {
                val messages = getInboxMessagesUseCase.execute(Unit)

                // This is tracked apart from the branch below, so messages still show when the
                // provider is unhealthy.
                if (!messages.isProviderHealthy) {
                    analytics.trackEvent("inbox_failure_message")
                }

                if (messages.messagesList.isEmpty()) {
                    analytics.trackScreen("EmptyInbox")
                    // Each outcome replaces the whole state, so earlier messages are dropped.
                    mutableState.value = InboxScreenState(screenState = ScreenState.NO_MESSAGES)
                } else {
                    analytics.trackScreen("OpenInbox")
                    mutableState.value = InboxScreenState(
                        screenState = ScreenState.MESSAGES_LOADED,
                        inboxMessages = messages.messagesList.formatMessageDates(),
                        isPDFProviderHealthy = messages.isProviderHealthy
                    )
                }
            } catch (exception: Exception) {
                logger.logError(exception)
                // After an error, findMessageById returns null for every id until a later load
                // succeeds.
                mutableState.value = InboxScreenState(screenState = ScreenState.ERROR_SCREEN)
            }
        }
    }

    fun findMessageById(messageToOpen: String): InboxMessages? {
        // This is null when no list is loaded or no message has this id.
        val messages = state.value?.inboxMessages?.find { it.id == messageToOpen }
        messages?.let { message ->
            analytics.trackScreen("OpenInboxOverview")
            // The local read flag is not changed here; only a reload refreshes it.
            if (!message.read) {
                markMessageAsRead(id = message.id)
            }
        }
        return messages
    }

    /**
     * Reloads the list when a message is closed, so a message read on the server shows as read.
     */
    fun onCloseMessage() {
        getListOfMessages()
    }

    fun markMessageAsRead(id: String) {
        viewModelScope.launch {
            try {
                // Failures are only logged, and the screen state stays as it is.
                markMessageAsReadUseCase.markAsRead(id)
            } catch (exception: Exception) {
                logger.logError(exception)
            }
        }
    }

    fun openAttachment(messageId: String, context: Context) {
            // Nothing happens if the message is missing or has no attachment.
            findMessageById(messageId)?.apply {
                attachment?.let {
                    val bundle = bundleOf(
                        "EXTRA_DOCUMENT_ID" to it.id,
                        "EXTRA_DOCUMENT_TYPE" to this.type,
                        "EXTRA_ATTACHMENT_DATE" to this.date.reformatDate(
                            "dd/MM/yy",
                            "yyyy-MM-dd"
                        ),
                        "EXTRA_IS_TRANSACTION_STATEMENT" to false,
                        "origin" to "OpenInboxPDF"
                    )
                    analytics.trackScreen("OpenInboxPDF")
                    navigator.navigateTo(context, AppNavigator.Destination.PDF_ACTIVITY, bundle)
                }
            }
    }

    companion object
}
