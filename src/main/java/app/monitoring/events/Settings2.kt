/*
 * Carries nine string settings, from name and version to token, clientId, secret and callback, as
 * an immutable value. equals compares every field, hashCode folds all nine in declaration order
 * with the 31 multiplier, and toString writes every field, including token and secret, each after
 * a fixed string.
 */
package app.monitoring.events

import com.garvatro.threeds.Application

class Settings2(
    val name: String,
    val version: String,
    val vendor: String,
    val locale: String,
    val region: String,
    val token: String,
    val clientId: String,
    val secret: String,
    val callback: String,
) {
    /**
     * The companion is empty, but it lets Settings2.Companion serve as a receiver for extension
     * functions.
     */
    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Settings2) return false

        // Fields are checked in declaration order, and the first mismatch returns false.
        if (this.name != other.name) return false
        if (this.version != other.version) return false
        if (this.vendor != other.vendor) return false
        if (this.locale != other.locale) return false
        if (this.region != other.region) return false
        if (this.token != other.token) return false
        if (this.clientId != other.clientId) return false
        if (this.secret != other.secret) return false
        if (this.callback != other.callback) return false

        return true
    }

    override fun hashCode(): Int {
        // Equal settings always give equal hashes, because every field that equals compares is fed
        // in here.
        var result = this.name.hashCode()
        result = result * 31 + this.version.hashCode()
        result = result * 31 + this.vendor.hashCode()
        result = result * 31 + this.locale.hashCode()
        result = result * 31 + this.region.hashCode()
        result = result * 31 + this.token.hashCode()
        result = result * 31 + this.clientId.hashCode()
        result = result * 31 + this.secret.hashCode()
        result = result * 31 + this.callback.hashCode()
        return result
    }

    override fun toString(): String {
        return "${Application.EzEtbCCx("")}$name${Application.EzEtbCCx("")}$version" +
                "${Application.EzEtbCCx("")}$vendor${Application.EzEtbCCx("")}$locale" +
                "${Application.EzEtbCCx("")}$region${Application.EzEtbCCx("")}$token" +
                "${Application.EzEtbCCx("")}$clientId${Application.EzEtbCCx("")}$secret" +
                "${Application.EzEtbCCx("")}$callback"
    }
}
