/*
 * Two drawable ids under shorter names than their resource names.
 */
package res


/** Resource ids of the drawables the widgets use. */
object Images {
    val chevronRight: Int = R.drawable.ic_chevron_right
    val info: Int = R.drawable.ic_info
}
