/*
 * Lets any type, such as an enum, be reported as a button through str.
 */
package analytics

/**
 * A button as analytics reports it; [str] is the reported text.
 */
interface ButtonName {
    fun str(): String
}
