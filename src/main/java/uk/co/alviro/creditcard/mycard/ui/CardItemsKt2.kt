/*
 * Turns card data into display items for the My Card screen, adding brand logo colours and an
 * expiry date formatted as MM/yy. It also checks whether any item can be selected.
 */
package uk.co.alviro.creditcard.mycard.ui

import android.graphics.Color
import app.brand.BrandParcel
import app.model.MyCardData
import app.permissions.RemoteConfig
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate
import resources.DefaultColors
import uk.co.alviro.android.dataclasses.NameOptions
import uk.co.alviro.creditcard.mycard.composables.DisplayCardData

fun List<DisplayCardData>.hasSelectableItem(): Boolean {
    // Needs one item that is primary, active and not frozen; an empty list gives false.
    return this.any{ it.isPrimary && it.isActive && !it.isFrozen }
}

fun List<MyCardData>.toCardItems(brandLogoMapper: BrandParcel,
    remoteConfig: RemoteConfig,
    option: NameOptions?,
    logo: String
): List<DisplayCardData> {
    return this.map {
        // The same logo string is looked up for every card; the pair's first value is the text
        // colour and its second is the card image.
        val logoImageIndices = brandLogoMapper.getLogoIndices(logo)
        DisplayCardData(
            cardNumber = it.cardNumber,
            isPrimary = it.isPrimary,
            isActive = it.isActive,
            isFrozen = it.isFrozen,
            canShowCardDetails = it.canShowCardDetails,
            expiryDate = it.expiryDate?.formatExpiry() ?: "",
            brandName = remoteConfig.getBrandName(),
            nameOptions = option.takeIf{ _-> it.isPrimary }?.copy( 
                cardArt = logoImageIndices?.second ?: DefaultColors.cardImage,
                textColor = logoImageIndices?.first ?: DefaultColors.TEXT_COLOR),
            cardImageId = logoImageIndices?.second ?: DefaultColors.cardImage,
            textColor = logoImageIndices?.first ?: DefaultColors.TEXT_COLOR,
        )
    }
}

fun LocalDate.formatExpiry(): String {
    return try {
        // Any formatting failure yields an empty string.
        DateTimeFormatter.ofPattern("MM/yy",Locale.UK).format(this.toJavaLocalDate())
    } catch (e: Exception) {
        ""
    }
}
