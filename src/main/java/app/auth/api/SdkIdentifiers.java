/*
 * Exposes a string version along with two UUID identifiers, one for the app and one for the
 * transaction.
 */
package app.auth.api;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public interface SdkIdentifiers {
    @NotNull
    UUID getAppId();

    @NotNull
    String getVersion();

    @NotNull
    UUID getTransactionId();
}
