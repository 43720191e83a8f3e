/*
 * Holds the messaging SDK's sign-in settings and is built by chaining setters that each return
 * this. Only the type is fixed at construction; the key and domain start as null.
 */
package auth;

import com.evdedex.infra.auth.LPAuthenticationType;

import java.util.List;

/**
 * How the SDK signs the consumer in. AUTH carries the code the issuer handed out; UN_AUTH signs
 * in as a guest, and so does the default.
 */
public class AuthParams {
    /**
     * No setter exists, so the type stays as constructed.
     */
    private LPAuthenticationType authType;
    private String authKey;
    private String authDomain;
    private List<String> connectors;

    public AuthParams() {
        this(LPAuthenticationType.UN_AUTH);
    }

    public AuthParams(LPAuthenticationType authType) {
        this.authType = authType;
    }

    public LPAuthenticationType getAuthType() {
        return authType;
    }

    public String getAuthKey() {
        return authKey;
    }

    public AuthParams setAuthKey(String authKey) {
        this.authKey = authKey;
        return this;
    }

    /** The issuer's domain, used to pick the sign-in connector; none by default. */
    public String getAuthDomain() {
        return authDomain;
    }

    public AuthParams setAuthDomain(String authDomain) {
        this.authDomain = authDomain;
        return this;
    }

    public List<String> getConnectors() {
        return connectors;
    }

    /**
     * True only for AUTH with a non-empty key; for example, new AuthParams(AUTH) with no
     * setAuthKey call is not authenticated.
     */
    public boolean isAuthenticated() {
        return authType == LPAuthenticationType.AUTH && authKey != null && !authKey.isEmpty();
    }

    @Override
    public String toString() {
        // Prints only whether a key is present, never its value.
        return "AuthParams(type=" + authType + ", hasKey=" + (authKey != null && !authKey.isEmpty()) + ")";
    }
}
