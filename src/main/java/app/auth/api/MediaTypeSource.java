/*
 * Groups one okhttp MediaType with factories that build string converters and transformers, from
 * either an AuthEvent or a JweEncryptor.
 */
package app.auth.api;

import app.core.crypto.jwe.AuthEvent;
import app.core.crypto.jwe.JweEncryptor;

import okhttp3.MediaType;

import org.jetbrains.annotations.NotNull;

public interface MediaTypeSource {
    @NotNull
    StringConverter createDecoder(@NotNull AuthEvent event);

    @NotNull
    StringTransformer createEncoder(@NotNull JweEncryptor encryptor);

    @NotNull
    MediaType getMediaType();

    @NotNull
    StringConverter createReader(@NotNull JweEncryptor encryptor);
}
