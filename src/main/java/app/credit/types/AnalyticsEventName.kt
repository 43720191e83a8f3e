package app.credit.types

/**
 * InteractionInput of the userInteraction mutation: the name of the event the user triggered.
 */
data class AnalyticsEventName(
  val event: String
)
