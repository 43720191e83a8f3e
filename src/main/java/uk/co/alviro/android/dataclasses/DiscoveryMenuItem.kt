/*
 * A menu entry that may hold further nested entries; it can be read from JSON and passed through
 * an Android Parcel. writeToParcel and Creator.createFromParcel must keep the same field order.
 * Children are written inline, depth-first, each through the same pair of methods called
 * recursively.
 */
package uk.co.alviro.android.dataclasses

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class DiscoveryMenuItem(

    val key: String,
    override val displayName: String,
    val link: String,
    val position: Int,
    override val entitlements: List<String>,
    val childElements: List<DiscoveryMenuItem>?
) : ConfigList, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(displayName)
        parcel.writeString(link)
        parcel.writeInt(position)
        parcel.writeStringList(entitlements)
        // A 0/1 flag tells the reader whether a count and children follow; without it, a null list
        // and an empty list could not be told apart. Example: a parent with one child that has no
        // children writes the parent's fields, then 1, 1, the child's fields, then 0.
        if (this.childElements == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.childElements.size)
            for (item in this.childElements) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveryMenuItem> = Creator()
    }

    class Creator : Parcelable.Creator<DiscoveryMenuItem> {
        override fun createFromParcel(parcel: Parcel): DiscoveryMenuItem {
            val key = parcel.readString()
            val displayName = parcel.readString()
            val link = parcel.readString()
            val position = parcel.readInt()
            val entitlements = parcel.createStringArrayList()
            val hasChildElements = parcel.readInt()
            val childElements: MutableList<DiscoveryMenuItem>?
            if (hasChildElements == 0) {
                childElements = null
            } else {
                // The count sizes the list up front. Each child is read by recursing through
                // CREATOR, which consumes exactly the values that child's writeToParcel produced.
                val childElementCount = parcel.readInt()
                childElements = ArrayList(childElementCount)
                for (@Suppress("unused") i in 0 until childElementCount) {
                    childElements.add(CREATOR.createFromParcel(parcel))
                }
            }
            // The !! assertions throw if the parcel held null for any of the three strings or for
            // the entitlements list.
            return DiscoveryMenuItem(
                    key!!,
                displayName!!,
                link!!,
                position,
                entitlements!!,
            childElements
            )
        }

        override fun newArray(size: Int): Array<DiscoveryMenuItem?> {
            return arrayOfNulls(size)
        }
    }
}
