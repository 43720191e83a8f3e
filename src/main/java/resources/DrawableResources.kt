/*
 * Names five drawable ids: a chevron, copy, preview and trailing icons, and a warning mark.
 */
package resources


/** Resource ids of the drawables the widgets use. */
object DrawableResources {
    val chevron: Int = R.drawable.ic_chevron
    val copyIcon: Int = R.drawable.copy_icon
    val previewIcon: Int = R.drawable.ic_preview
    val trailingIcon: Int = R.drawable.ic_trailing
    val warningMark: Int = R.drawable.warning_mark
}
