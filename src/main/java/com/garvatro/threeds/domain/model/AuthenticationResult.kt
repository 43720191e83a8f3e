/*
 * Base Parcelable result that carries only a ResultType. writeToParcel delegates to ResultType's
 * own writer, and CREATOR reads it back through ResultType.CREATOR, so the two must keep the same
 * field order. AuthenticationError overrides writeToParcel and has its own CREATOR for its extra
 * fields.
 */
package com.garvatro.threeds.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.garvatro.threeds.Application

/**
 * An object of class AuthenticationResult represents the result type of authentication.
 */
open class AuthenticationResult(
    /**
     * Type of the authentication result.
     */
    val resultType: ResultType
) : Parcelable {
    override fun toString(): String {
        return Application.decodeString("") + resultType
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        resultType.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthenticationResult> =
            object : Parcelable.Creator<AuthenticationResult> {
                override fun createFromParcel(parcel: Parcel): AuthenticationResult {
                    // Reads the single field in the same order writeToParcel wrote it.
                    return AuthenticationResult(ResultType.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<AuthenticationResult?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
