package pinning

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.util.Arrays

/**
 * Wraps a host pattern and matches hostnames against it.
 */
class HostMatcher internal constructor(private val pattern: String) {
    private val host: String
    private val wildcard: Boolean = pattern.startsWith("*.")
    private val anyHost: Boolean = pattern == "*.*"

    /**
     * Whether the pattern starts with a wildcard component.
     */
    fun isWildcard(): Boolean {
        return wildcard
    }

    init {
        // Drops the "*." prefix so HttpUrl parses only the base host, e.g. "*.example.com" stores
        // "example.com"; an unparsable pattern throws IllegalArgumentException.
        host = (if (wildcard) "http://" + pattern.substring(2) else "http://$pattern").toHttpUrlOrNull()?.host
            ?: throw IllegalArgumentException("$pattern is not a well-formed URL")
    }

    /**
     * Compares hostname to the pattern. The comparison is case-sensitive. Without a wildcard the
     * hostname must equal the host exactly. A wildcard pattern matches a hostname whose part after
     * the first dot equals the host, and "*.*" matches any hostname.
     */
    fun matches(hostname: String): Boolean {
        return if (wildcard) {
            val firstDot = hostname.indexOf('.')
            if (anyHost) {
                true
            } else {
                // The length check makes regionMatches cover the whole part after the first dot,
                // so exactly one label may precede the host. For "api.example.com", 15 - 3 - 1 =
                // 11 equals "example.com". With no dot, firstDot is -1 and the whole hostname is
                // compared.
                hostname.length - firstDot - 1 == host.length &&
                    hostname.regionMatches(firstDot + 1, host, 0, host.length,
                        ignoreCase = false)
            }
        } else hostname == host
    }

    /**
     * Equality uses only the parsed host and wildcard flag, not the pattern text or anyHost.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is HostMatcher
            && host == other.host
            && wildcard == other.wildcard
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(arrayOf(host, wildcard))
    }

    override fun toString(): String {
        return "Host(pattern=$pattern)"
    }

    companion object
}
