/*
 * Holds an id and a token; toString shows the id but leaves out the token.
 */
package consumers

/**
 * The consumer the chat platform signed in, with the token for later calls.
 */
class AuthConsumer(val consumerId: String?, val token: String) {
    override fun toString(): String = "AuthConsumer(consumerId=$consumerId)"
}
