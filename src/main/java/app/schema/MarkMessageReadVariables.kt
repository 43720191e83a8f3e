package app.schema

import uk.co.alviro.creditcard.graphql.core.type.MarkState

/**
 * UpdateMessageInput: the message and the state it moves to.
 */
data class MarkMessageReadVariables(
  val messageId: String,
  val newState: MarkState
)
