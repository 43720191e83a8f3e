package app.model

/**
 * Values are typed Any, so readers must cast each preference before use.
 */
data class NotificationPreferences(val preferences: Map<String, Any>)
