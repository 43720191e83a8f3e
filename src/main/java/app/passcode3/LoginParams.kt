package app.passcode3

/**
 * The user name and password of a store-card login.
 */
data class LoginParams(
    val username: String,
    val password: String,
)
