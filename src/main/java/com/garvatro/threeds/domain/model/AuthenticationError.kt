package com.garvatro.threeds.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.garvatro.threeds.Application

/**
 * An object of class AuthenticationError represents the error details if any error happened during the challenge.
 */
data class AuthenticationError(
    /**
     * [AuthenticationErrorType] explains the type of error which happen during the challenge.
     */
    val errorType: AuthenticationErrorType,
    /**
     * Error Code is an additional detail of the error happen.
     */
    val errorCode: String,
    /**
     * Optional description of the error.
     */
    internal val errorDescription: String? = null
) : AuthenticationResult(ResultType.Error) {
    override fun toString(): String {
        return Application.decodeString("") + errorType +
            Application.decodeString("") + errorCode +
            Application.decodeString("") + errorDescription
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        errorType.writeToParcel(parcel, flags)
        parcel.writeString(errorCode)
        parcel.writeString(errorDescription)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthenticationError> = object : Parcelable.Creator<AuthenticationError> {
            override fun createFromParcel(parcel: Parcel): AuthenticationError {
                return AuthenticationError(AuthenticationErrorType.CREATOR.createFromParcel(parcel), parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<AuthenticationError?> {
                return arrayOfNulls(size)
            }
        }
    }
}
