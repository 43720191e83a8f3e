/*
 * Names drawable ids for the default card image, the card background and the card screens' action
 * icons, plus one plain colour.
 */
package resources

import android.graphics.Color

/** Default card art colour and the drawables of the My Card and card activation screens. */
object DefaultColors {
    /**
     * Unlike every other member, this is a packed ARGB colour value rather than a resource id, so
     * it is used as a colour directly and not passed to a resource lookup.
     */
    val TEXT_COLOR: Int = Color.BLACK
    val cardImage: Int = R.drawable.default_card_image
    val cardBackground: Int = R.drawable.card_background
    val freezeIcon: Int = R.drawable.cards_ic_freeze
    /**
     * Same drawable id as freezeIcon.
     */
    val freezeCardIcon: Int = R.drawable.cards_ic_freeze
    val viewCardDetailsIcon: Int = R.drawable.cards_ic_view_details
    val activateCardIcon: Int = R.drawable.cards_ic_activate
    val cardNameIcon: Int = R.drawable.cards_ic_name
    val lostOrStolenIcon: Int = R.drawable.cards_ic_lost_stolen
    val viewMyPinIcon: Int = R.drawable.cards_ic_pin
    val myRewardsIcon: Int = R.drawable.cards_ic_rewards
    val additionalCardHoldersIcon: Int = R.drawable.cards_ic_card_holders
    val creditLimitIncreaseIcon: Int = R.drawable.cards_ic_credit_limit
}
