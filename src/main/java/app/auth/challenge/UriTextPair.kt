/*
 * Holds an optional Android Uri alongside optional text, and either part may be null.
 */
package app.auth.challenge

import android.net.Uri

data class UriTextPair(
    val uri: Uri?,
    val text: String?,
)
