package app.challenge;

import org.jetbrains.annotations.Nullable;

public class ThreeDsException extends Exception {

    public ThreeDsException(@Nullable String localizedMessage, @Nullable Throwable cause) {
        super(localizedMessage, cause);
    }

    // Bit 0 of the mask replaces the message with null; the cause is not passed on.
    public ThreeDsException(String localizedMessage, Throwable cause, int mask) {
        this((mask & 1) != 0 ? null : localizedMessage, null);
    }
}
