/*
 * Wraps a single href string read from JSON.
 */
package app.logging

import com.google.gson.annotations.SerializedName

data class SessionLinkDTO(@SerializedName("href") var href: String)
