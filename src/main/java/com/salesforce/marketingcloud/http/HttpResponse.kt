/*
 * Holds an HTTP response's status, body, message, timing and headers as an immutable Parcelable
 * value. Instances come from the Builder, from the create shortcut for synthetic responses, or
 * from CREATOR when unparcelling. writeToParcel and createFromParcel must keep the same field
 * order, with headers written as a count followed by key and list pairs.
 */
package com.salesforce.marketingcloud.http

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

/**
 * Represents a response to an HTTP request.
 *
 * @param statusCode Status code of the response.
 * @param body Body of the response.
 * @param message Optional message associated with the response.
 * @param headers Headers associated with the response.
 */
class HttpResponse internal constructor(
    val statusCode: Int,
    val body: String?,
    val message: String?,
    val startTimeMillis: Long,
    val endTimeMillis: Long,
    val headers: Map<String, List<String>>
) : Parcelable {

    /** true if [statusCode] is within the 2xx range, false otherwise */
    val isSuccessful: Boolean
        get() = statusCode in 200..299

    /** Time the request took to complete in milliseconds. */
    val durationMillis: Long
        get() = endTimeMillis - startTimeMillis

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(statusCode)
        out.writeString(body)
        out.writeString(message)
        out.writeLong(startTimeMillis)
        out.writeLong(endTimeMillis)
        // The entry count goes first so that createFromParcel knows how many key and list pairs to
        // read back.
        out.writeInt(headers.size)
        for (header in headers) {
            out.writeString(header.key)
            out.writeStringList(header.value)
        }
    }

    class Builder {
        /**
         * Unset fields default to zero or null, so a response built without a status has code 0,
         * which isSuccessful treats as a failure.
         */
        private var statusCode: Int = 0
        private var startTimeMillis: Long = 0L
        private var endTimeMillis: Long = 0
        private var body: String? = null
        private var message: String? = null
        private var headers: Map<String, List<String>>? = null

        fun setStatusCode(statusCode: Int): Builder = apply {
            this.statusCode = statusCode
        }

        fun setStartTimeMillis(startTimeMillis: Long): Builder = apply {
            this.startTimeMillis = startTimeMillis
        }

        fun setEndTimeMillis(endTimeMillis: Long): Builder = apply {
            this.endTimeMillis = endTimeMillis
        }

        fun setMessage(message: String): Builder = apply {
            this.message = message
        }

        fun setBody(body: String): Builder = apply {
            this.body = body
        }

        fun setHeaders(headers: Map<String, List<String>>): Builder = apply {
            this.headers = headers
        }

        /**
         * Missing headers become an empty map, so a built response never holds a null header map.
         */
        fun build(): HttpResponse {
            return HttpResponse(
                statusCode,
                body,
                message,
                startTimeMillis,
                endTimeMillis,
                headers = headers.orEmpty())
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HttpResponse> = object : Parcelable.Creator<HttpResponse> {

            // The suppression covers the cast of the map with nullable key and value types to the
            // non-null header map type.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(inParcel: Parcel): HttpResponse {
                val statusCode = inParcel.readInt()
                val body = inParcel.readString()
                val message = inParcel.readString()
                val startTime = inParcel.readLong()
                val endTime = inParcel.readLong()
                val headerSize = inParcel.readInt()
                // Insertion order keeps the headers in the sequence they were read from the
                // parcel.
                val headers = LinkedHashMap<String?, List<String>?>(headerSize)
                for (i in 0 until headerSize) {
                    headers[inParcel.readString()] = inParcel.createStringArrayList()
                }
                return HttpResponse(statusCode, body, message, startTime, endTime, headers as Map<String, List<String>>)
            }

            override fun newArray(size: Int): Array<HttpResponse?> {
                return arrayOfNulls(size)
            }
        }

        fun newBuilder(): Builder = Builder()

        /**
         * Both times come from one clock reading, so the response has zero duration, no body and
         * empty headers. For example, create("timeout", 408) gives durationMillis 0 and
         * isSuccessful false.
         */
        @JvmStatic
        fun create(message: String, code: Int): HttpResponse {
            val time = System.currentTimeMillis()
            return newBuilder()
                .setStatusCode(code)
                .setMessage(message)
                .setStartTimeMillis(time)
                .setEndTimeMillis(time)
                .build()
        }
    }
}
