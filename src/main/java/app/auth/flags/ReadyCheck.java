/*
 * Single boolean query that reports whether something is ready.
 */
package app.auth.flags;

public interface ReadyCheck {
    boolean isReady();
}
