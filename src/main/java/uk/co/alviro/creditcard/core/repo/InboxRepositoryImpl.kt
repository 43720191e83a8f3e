/*
 * Serves the inbox through two backends: the GraphQL session marks a message read and loads the
 * account's message list, while the REST client fetches an attachment that the statement mapper
 * turns into bytes. The mutation throws on failure, and the list query folds its errors into a
 * flag.
 */
package uk.co.alviro.creditcard.core.repo

import analytics.Analytics
import dispatch.Dispatchers
import app.core2.ApiErrorMapper
import events.EventLogger
import app.graphql2.GraphQlSession
import app.schema.MarkMessageReadVariables
import app.webview2.WebViewEventListener
import app.response.StatementMapper
import app.graphql.AccountInboxListQuery
import app.graphql.UpdateMessageMutation
import uk.co.alviro.android.ApiService
import uk.co.alviro.android.dataclasses.InboxAttachmentRequest
import uk.co.alviro.android.dataclasses.InboxMessages
import uk.co.alviro.auth.APIResponse
import uk.co.alviro.bff_rest.BffRestApi
import uk.co.alviro.creditcard.core.GraphQLException
import uk.co.alviro.creditcard.core.base.Repository
import uk.co.alviro.creditcard.graphql.core.type.MarkState
import uk.co.alviro.graphql.GraphQLClient

/**
 * Error mapping, analytics and logging dependencies go only to the Repository base; dispatchers is
 * also kept as a field.
 */
class InboxRepositoryImpl(
    private val connectionClient: ApiService,
    private val bffRestConnectionClient: BffRestApi,
    private val graphQLClientProvider: GraphQlSession,
    private val modelMapper: StatementMapper,
    exceptionManager: ApiErrorMapper,
    analytics: Analytics,
    eventLogger: EventLogger,
    logger: WebViewEventListener,
    private val dispatchers: Dispatchers
) :
    Repository(exceptionManager, analytics, eventLogger, logger, dispatchers),
    InboxRepository {

    override suspend fun fetchInboxMessage(
        messageId: String
    ): Boolean {
        // Sends a mutation that sets the given message to READ; nothing is fetched.
        graphQLClientProvider.client.apply {
            mutate(UpdateMessageMutation(input = MarkMessageReadVariables(
                    messageId = messageId,
                    newState = MarkState.READ
                )
            )
            ).also {
                // A result without data, or with errors or a throwable, is thrown as a
                // GraphQLException carrying its throwable.
                if (it.isSuccess.not()) throw GraphQLException(it.throwable)
            }
        }
        // Reached only after a successful mutation, so the method returns true or throws, never
        // false.
        return true
    }

    /**
     * The request's documentId goes to fetchNonce, and executeApi passes the response to
     * decodeAttachment for the bytes.
     */
    override suspend fun downloadAttachment(inboxAttachmentRequest: InboxAttachmentRequest): ByteArray =
        executeApi(block = {
            bffRestConnectionClient.fetchNonce(inboxAttachmentRequest.documentId)
        }, mapper = modelMapper::decodeAttachment)

    /**
     * With no data and no errors the result is an empty list paired with true; missing data plus
     * the matching error gives an empty list and false. The message must match exactly, while the
     * classification ignores case.
     */
    override suspend fun fetchInboxCount(): Pair<List<InboxMessages>, Boolean> =
        graphQLClientProvider.client.query(AccountInboxListQuery()).run {
            // second value is false when the errors report the backend as unavailable
            (data?.account?.toInboxMessages() ?: emptyList()) to !errors.any { graphQLClientError ->
                graphQLClientError.message == "Paragon is down" && graphQLClientError.classification.equals(
                    "Unavailable",
                    ignoreCase = true
                )
            }
        }

    companion object
}
