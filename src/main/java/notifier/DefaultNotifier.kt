/*
 * Holds a default notification icon, the platform's chat status-bar drawable id.
 */
package notifier

/**
 * How the SDK's own chat notifications look when the host gives nothing else.
 */
object DefaultNotifier {
    val icon: Int = android.R.drawable.stat_notify_chat
}
