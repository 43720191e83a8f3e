/*
 * Wraps an InterestSource so it can travel in a Parcel, and asks its calculator for the index
 * values used to show a logo.
 */
package app.brand

import android.os.Parcel
import android.os.Parcelable
import app.passcode3.InterestSource

class BrandParcel(val brandConfig: InterestSource) : Parcelable {

    /**
     * Returns the pair (text colour index, card image index) for a logo. Both are null when the
     * calculator marks the card as brand-less.
     */
    fun getLogoIndices(logo: String): Pair<Int?, Int?> {
        val calculator = brandConfig.calculator
        if (calculator.isBrandLessCard) return null to null

        val colorIndex = calculator.textColorFor(logo)
        val cardIndex = calculator.cardImageFor(logo)

        return colorIndex to cardIndex
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue accepts only types that Parcel can write, so InterestSource must be one of
        // them or this throws at runtime.
        dest.writeValue(brandConfig)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandParcel> = BrandParcelCreator()
    }

    class BrandParcelCreator : Parcelable.Creator<BrandParcel> {
        override fun createFromParcel(source: Parcel): BrandParcel {
            // Reads back the value that writeToParcel wrote. A value of any other type fails the
            // cast with ClassCastException.
            return BrandParcel(source.readValue(BrandParcel::class.java.classLoader) as InterestSource)
        }

        override fun newArray(size: Int): Array<BrandParcel?> = Array(size) { null }
    }
}
