package app.auth.api;

import app.sdk.core.security.jwe.AuthEvent;
import app.sdk.core.security.jwe.JweEncryptor;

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
