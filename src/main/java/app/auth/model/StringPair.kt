package app.auth.model

internal data class StringPair(
    val first: String?,
    val second: String?
)
