/*
 * Carries the name-choice options for a card screen between Android components by flattening
 * itself into a Parcel and rebuilding itself from one. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in exactly the same order, because a Parcel stores no field names. A
 * change to either one must be mirrored in the other.
 */
package uk.co.alviro.android.dataclasses

import android.os.Parcel
import android.os.Parcelable

data class NameOptions(
    val options: List<Option>,
    val selectedOption: NameOptionKey,
    val shouldShowTitle: Boolean,
    val title: String,
    val customerServiceAddress: CSAddress,
    val cardArt: Int? = null,
    val textColor: Int? = null,
    val cardNumber: String? = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many Option records to read back; an
        // empty list writes just 0.
        dest.writeInt(options.size)
        options.forEach {
            it.writeToParcel(dest, flags)
        }
        // The enum is stored by name and restored with valueOf, so renaming a NameOptionKey
        // constant breaks reading parcels written under the old name.
        dest.writeString(selectedOption.name)
        dest.writeInt(if (shouldShowTitle) 1 else 0)
        dest.writeString(title)
        customerServiceAddress.writeToParcel(dest, flags)
        // Each nullable Int is written as a presence flag, followed by the value only when it is
        // present: null writes 0, while 5 writes 1 then 5.
        if (cardArt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cardArt!!)
        }

        if (textColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(textColor!!)
        }
        dest.writeString(cardNumber)
    }

    companion object CREATOR : Parcelable.Creator<NameOptions> {
        override fun createFromParcel(parcel: Parcel): NameOptions {
            val optionsList = mutableListOf<Option>()
            repeat(parcel.readInt()) {
                optionsList.add(Option.CREATOR.createFromParcel(parcel))
            }
            // Arguments are read in the order writeToParcel wrote them. For each nullable Int the
            // flag is read first, and a second Int is read only when the flag is non-zero.
            return NameOptions(
                optionsList,
                NameOptionKey.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString()!!,
                CSAddress.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NameOptions?> {
            return arrayOfNulls(size)
        }
    }
}
