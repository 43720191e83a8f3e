/*
 * Exposes one drawable id through a Kotlin object; Java code reads it through the object's getter.
 */
package res


/** Resource ids of the drawables the interest relief screens use. */
object Drawables {
    val ic_exclamation_mark_circle: Int = R.drawable.ic_exclamation_mark_circle
}
