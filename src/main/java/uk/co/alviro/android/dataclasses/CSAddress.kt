/*
 * Lets a four-part address travel through an Android Parcel: writeToParcel writes the fields in
 * order and the nested Creator, published as CREATOR, reads them back.
 */
package uk.co.alviro.android.dataclasses

import android.os.Parcel
import android.os.Parcelable

data class CSAddress(val line1: String, val line2: String, val city: String, val postCode: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(line1)
        out.writeString(line2)
        out.writeString(city)
        out.writeString(postCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CSAddress> = Creator()
    }

    class Creator : Parcelable.Creator<CSAddress> {
        override fun createFromParcel(`in`: Parcel): CSAddress {
            // Reads must follow the write order line1, line2, city, postCode; a null string read
            // from the parcel throws at the !! check.
            return CSAddress(`in`.readString()!!, `in`.readString()!!, `in`.readString()!!, `in`.readString()!!)
        }

        override fun newArray(size: Int): Array<CSAddress?> {
            return arrayOfNulls(size)
        }

    }
}
