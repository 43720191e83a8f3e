package app.auth.challenge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One option of a selection challenge. */
@Parcelize
data class NameValue(val name: String, val value: String) : Parcelable
