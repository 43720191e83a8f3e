/*
 * Parcelable interest source for one brand: it is always enabled and supplies one card-art entry
 * with two logo codes, black text and the brand card image.
 */
package uk.co.alviro.creditcard.app

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import app.passcode3.BrandCardArtDetails
import app.passcode3.CardArtDetails
import app.passcode3.InterestSource
import app.resources2.MiscIds

class BrandConfigParcel : InterestSource, Parcelable {

    override fun getLabel() = "Brightwell"

    override fun isEnabled() = true

    override fun getCalculator() = BrandCardArtDetails(
        cardList = listOf(
            CardArtDetails(
                logoList = listOf("520", "521"),
                cardImage = MiscIds.brandCardArt,
                textColor = Color.BLACK
            )
        )
    )

    override fun describeContents() = 0

    /**
     * Writes a single int, and the creator reads exactly one back and discards it, so the two must
     * stay matched.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class BrandConfigCreator : Parcelable.Creator<BrandConfigParcel> {
        override fun createFromParcel(parcel: Parcel): BrandConfigParcel {
            parcel.readInt()
            return BrandConfigParcel()
        }

        override fun newArray(size: Int): Array<BrandConfigParcel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandConfigParcel> = BrandConfigCreator()
    }
}
