package app.auth.challenge

import android.net.Uri

internal data class UriTextPair(
    val uri: Uri?,
    val text: String?,
)
