package app.threat.detection;

import app.auth.flags.CompletionCheck;

/**
 * Check that always reports {@code false}.
 */
public final class NoOpDetector implements CompletionCheck {

    @Override
    public boolean isComplete() {
        return false;
    }

}
