package app.model

import uk.co.alviro.creditcard.core.model.data.Type

/**
 * The customer's channel choices (push, e-mail, SMS, inbox) for each alert type.
 */
data class NotificationPreferences(val preferences: Map<Type, MarketingPreference>)
