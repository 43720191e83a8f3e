/*
 * A no-argument function object that supplies no chat auth code: it always returns null.
 */
package uk.co.alviro.creditcard.core.repo

object ChatAuthCodeNone : () -> String? {
    override fun invoke(): String? = null
}
