/*
 * Provides a month-year expiry check for strings and API path trimming for OkHttp URLs.
 */
@file:JvmName("DateUtils2")

package uk.co.alviro.android

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import okhttp3.HttpUrl

/**
 * Five characters parse as one-digit month plus year, e.g. "52024", and six or more as "MMyyyy".
 * The date is expired once the first of the following month has passed. Unparsable input throws.
 */
fun String.isExpired(): Boolean {
  val pattern = this.let { date ->
    when(date.length){
      5 -> "Myyyy"
      else -> "MMyyyy"
    }
  }
  val dateFormat = SimpleDateFormat(pattern, Locale.ENGLISH).apply { isLenient = false }
  return dateFormat.parse(this)?.let { Calendar.getInstance().apply { time = it; add(Calendar.MONTH, 1) }.time.before(Date()) } ?: false
}

fun HttpUrl.getApiPath(): String {
  // "/api/users" becomes "users".
  return encodedPath.replace("/api/", "")
}
