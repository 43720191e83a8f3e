package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON field "ID" maps to documentID. The other fields use their property names.
 */
@JsonClass(generateAdapter = true)
data class LegalDoc(

    @param:Json(name = "ID") val documentID: String,
    val documentType: Int,
    val displayName: String,
    val url: String
) // 'ID': string, 'documentType': int, 'displayName': string, 'url': string
