/*
 * Holds one challenge attribute that Gson reads from JSON: a name, an id, a criticality flag and a
 * free-form JSON payload. Equality and hashing compare all four fields, so attributes with equal
 * values match in sets and maps.
 */
package app.challenge.acs

import com.garvatro.threeds.Application
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class Attribute {
    @SerializedName("name")
    lateinit var name: String

    @SerializedName("id")
    lateinit var id: String

    /**
     * Stays false when the JSON omits criticalityIndicator.
     */
    @SerializedName("criticalityIndicator")
    var critical: Boolean = false

    @SerializedName("data")
    lateinit var data: JsonObject

    //region Implementation

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Attribute) return false

        if (name != other.name) return false
        if (id != other.id) return false
        if (critical != other.critical) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // Reading name, id or data before they are set throws, so equals, hashCode and toString
        // need all three filled.
        var result = name.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (if (critical) 1 else 0)
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return Application.EzEtbCCx("") + name + Application.EzEtbCCx("") + id + Application.EzEtbCCx("") + critical + Application.EzEtbCCx("") + data + ""
    }

    //endregion
}
