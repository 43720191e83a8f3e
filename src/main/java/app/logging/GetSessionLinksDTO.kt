/*
 * Holds optional acs_url and term_url links, each wrapping one href.
 */
package app.logging

import com.google.gson.annotations.SerializedName

data class GetSessionLinksDTO(
    @SerializedName("acs_url")
    var acsUrl: SessionLinkDTO?,
    @SerializedName("term_url")
    var termUrl: SessionLinkDTO?
)
