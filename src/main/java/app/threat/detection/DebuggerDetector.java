package app.threat.detection;

import android.os.Debug;

import app.auth.flags.ReadyCheck;

/**
 * Reports whether a debugger is attached to the process.
 */
public final class DebuggerDetector implements ReadyCheck {

    /**
     * Checks whether a debugger is currently connected, using {@link Debug}.
     *
     * @return {@code true} if a debugger is connected; {@code false} otherwise
     */
    @Override
    public boolean isReady() {
        return Debug.isDebuggerConnected();
    }
}
