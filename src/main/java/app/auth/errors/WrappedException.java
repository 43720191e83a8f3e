/*
 * ThreeDS1ProtocolException whose message always comes from Application.EzEtbCCx. The transaction
 * id and the cause are passed through, and both may be null.
 */
package app.auth.errors;

import com.garvatro.threeds.Application;

import org.jetbrains.annotations.Nullable;

public final class WrappedException extends ThreeDS1ProtocolException {
    public WrappedException(@Nullable String threeDsServerTransId, @Nullable Throwable cause) {
        super(Application.EzEtbCCx(""), threeDsServerTransId, cause);
    }
}
