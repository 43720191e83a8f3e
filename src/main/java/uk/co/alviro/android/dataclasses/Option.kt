/*
 * Lets an option, keyed by a NameOptionKey, pass through Android Parcels. writeToParcel stores its
 * three fields as strings, and Creator rebuilds the option by reading them back in the same order.
 */
package uk.co.alviro.android.dataclasses

import android.os.Parcel
import android.os.Parcelable

data class Option(
    val id: NameOptionKey,
    val name: String,
    val title: String? = ""
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int): Unit = with(out) {
        // The key is stored as its name so that Creator can rebuild it with valueOf. The write
        // order must match the read order in createFromParcel.
        writeString(id.name)
        writeString(name)
        writeString(title)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Option> {
        /**
         * A null id or name fails at the !! check, but title may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = Option(
            NameOptionKey.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<Option>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Option> = Creator()
    }
}
