/*
 * Gathers drawable ids under one object. Several names differ from their resources, such as
 * defaultImageId for default_card_image and shield for ic_shield.
 */
package resources


/** Resource ids of the drawables the widgets use. */
object CardImageDefaults {
    val chevronRight: Int = R.drawable.chevron_right
    val closeIcon: Int = R.drawable.close_icon
    val creditCard: Int = R.drawable.credit_card
    val defaultImageId: Int = R.drawable.default_card_image
    val frozenOverlay: Int = R.drawable.frozen_overlay
    val infoIcon: Int = R.drawable.ic_info
    val biometricsIcon: Int = R.drawable.biometrics_icon
    val shield: Int = R.drawable.ic_shield
    val xIcon: Int = R.drawable.ic_x
}
