/*
 * Lets the error type travel in a Parcel as its name string, read back with valueOf, so the order
 * of the constants does not affect parcels.
 */
package com.garvatro.threeds.domain.model

import android.os.Parcel
import android.os.Parcelable

/** The kind of failure an [AuthenticationError] reports. */
enum class AuthenticationErrorType : Parcelable {
    AuthenticationProcessError,
    ConnectivityError,
    InternalError,
    ThreeDS1ProtocolError,
    ThreeDS2ProtocolError;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthenticationErrorType> = object : Parcelable.Creator<AuthenticationErrorType> {
            // A null string fails the !! check, and a name that is not a constant makes valueOf
            // throw IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel): AuthenticationErrorType = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<AuthenticationErrorType?> = arrayOfNulls(size)
        }
    }
}
