/*
 * Derives a SecretKey of keyLengthBits from the server public key and an ephemeral key given as a
 * JWK string, using the supplied security Provider.
 */
package app.auth.api;

import java.security.Provider;
import java.security.PublicKey;

import javax.crypto.SecretKey;

import org.jetbrains.annotations.NotNull;

public interface KeyDeriver {
    @NotNull
    SecretKey deriveKey(@NotNull Provider securityProvider, @NotNull PublicKey serverPublicKey, @NotNull String ephemeralPublicKeyJwk, int keyLengthBits);
}
