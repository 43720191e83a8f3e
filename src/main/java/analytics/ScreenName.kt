package analytics

/**
 * A screen as analytics reports it; [str] is the reported text.
 */
interface ScreenName {
    fun str(): String
}
