/*
 * The page address is given as a base and a relative part, and returnId is optional.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity

/** Opens an in-app web page for a servicing screen. */
interface SessionRestorer {
    fun openWebView(
        title: String,
        baseUrl: String,
        relativeUrl: String,
        activity: FragmentActivity,
        returnId: Int?,
        menuActions: Map<String, String>,
    )
}
