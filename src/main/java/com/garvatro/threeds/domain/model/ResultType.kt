/*
 * Parcels the outcome as its name and restores it with valueOf, so names, not order, must match on
 * both sides.
 */
package com.garvatro.threeds.domain.model

import android.os.Parcel
import android.os.Parcelable

/** The outcome kind of an authentication; the first constant is the successful one. */
enum class ResultType : Parcelable {
    Successful,
    Failed,
    Error;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultType> = object : Parcelable.Creator<ResultType> {
            // Throws on a null string or on a name that is not a constant.
            override fun createFromParcel(parcel: Parcel): ResultType = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<ResultType?> = arrayOfNulls(size)
        }
    }
}
