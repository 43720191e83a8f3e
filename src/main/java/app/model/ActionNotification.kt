/*
 * Holds an action notification's sort order, name and deep link.
 */
package app.model

data class ActionNotification(val order: Int, val name: String, val deepLink: String)
