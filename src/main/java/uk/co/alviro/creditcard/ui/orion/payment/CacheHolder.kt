/*
 * Holds one process-wide mutable map from any key to any value.
 */
package uk.co.alviro.creditcard.ui.orion.payment

import java.util.HashMap

object CacheHolder {
    val cache: HashMap<Any, Any?> = hashMapOf()
}
