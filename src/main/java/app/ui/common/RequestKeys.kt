/*
 * Derives the result key from the listening fragment's class name plus a fixed suffix.
 */
package app.ui.common

import androidx.fragment.app.Fragment

/** Fragment-result keys under which a dialog answers the fragment that opened it. */
object RequestKeys {
    fun getKey(fragment: Fragment): String = fragment.javaClass.name + "::result"
}
