/*
 * The key is built from the runtime class, so every instance of one fragment class shares it,
 * while a subclass gets its own key.
 */
package op

import androidx.fragment.app.Fragment

/** The fragment-result key under which a recoverable error reaches a given fragment. */
object RecoverableStateFragmentResultKey {
    fun forFragment(fragment: Fragment): String = "RecoverableStateResult::" + fragment.javaClass.name
}
