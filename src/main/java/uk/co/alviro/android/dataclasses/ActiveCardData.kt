/*
 * Describes one card by its number and its primary, pending-activation and frozen flags, parsed by
 * Moshi and passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must write and read the fields in the same order. nameOptions is
 * @Transient, so it is excluded from JSON, but the parcel carries it behind a presence flag.
 */
package uk.co.alviro.android.dataclasses

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveCardData(
        val cardNumber: String,
        val isPrimary: Boolean,
        val isPendingActivation: Boolean,
        val isFrozen: Boolean,
        @Transient val nameOptions: NameOptions? = null
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActiveCardData> = Creator()
    }

    class Creator : Parcelable.Creator<ActiveCardData> {
        override fun createFromParcel(parcel: Parcel): ActiveCardData =
                ActiveCardData(
                        cardNumber = parcel.readString()!!,
                        isPrimary = parcel.readInt() != 0,
                        isPendingActivation = parcel.readInt() != 0,
                        isFrozen = parcel.readInt() != 0,
                        nameOptions = if (parcel.readInt() == 0) {
                            // A 0 flag means writeToParcel saw no nameOptions, so no data follows
                            // for it.
                            null
                        } else NameOptions.CREATOR.createFromParcel(parcel)
                )

        override fun newArray(size: Int): Array<ActiveCardData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cardNumber)
        // Booleans travel as 1 or 0 and are read back with any nonzero value meaning true.
        out.writeInt(if (isPrimary) 1 else 0)
        out.writeInt(if (isPendingActivation) 1 else 0)
        out.writeInt(if (isFrozen) 1 else 0)
        if (nameOptions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            nameOptions.writeToParcel(out, flags)
        }
    }
}
