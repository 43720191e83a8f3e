/*
 * Only title, subtitle, iconRes and isIconEnabled are bindable. The raw fields are not observed,
 * so setting them changes nothing on screen until updateDisplay and then commit run, in that
 * order.
 */
package cards

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.brand.BrandParcel
import resources.CardImageDefaults

/**
 * The signed-in account as shown at the top of the More menu: the card image, the account number
 * as title and "name, brand" as subtitle. Fields are set one by one; [updateDisplay] then
 * recomputes what is shown and [commit] tells the bound views.
 */
class CardItem(private val brandLogoProvider: BrandParcel) : BaseObservable() {
    var name: String = ""
    var accountNumber: String = ""
    var previousBrand: String? = null
    var org: String = ""
    var logo: String = ""

    /**
     * Empty until a name is known.
     */
    val displayName: String
        get() = name

    /**
     * The brand the account came from when it moved brand, else the app's brand. The menu reads it
     * before org and logo are set.
     */
    val brandName: String
        get() = previousBrand?.takeIf { it.isNotEmpty() } ?: brandLogoProvider.brandConfig.label

    @get:Bindable
    var title: String? = null
        private set

    /**
     * Has a public setter and updateDisplay never touches it, so the caller sets it directly.
     */
    @get:Bindable
    var subtitle: String? = null

    @get:Bindable
    var iconRes: Int = CardImageDefaults.creditCard
        private set

    @get:Bindable
    var isIconEnabled: Boolean = false
        private set

    fun updateDisplay() {
        title = accountNumber
        // A logo the brand knows has a card image index; without one the generic card is shown.
        isIconEnabled = logo.isNotEmpty() && brandLogoProvider.getLogoIndices(logo).second != null
        // An enabled icon shows CardImageDefaults.defaultImageId; otherwise it shows creditCard,
        // the same as the initial value.
        iconRes = if (isIconEnabled) CardImageDefaults.defaultImageId else CardImageDefaults.creditCard
    }

    fun commit() {
        // notifyChange marks every bindable property as changed, not only those whose value
        // differs.
        notifyChange()
    }
}
