/*
 * Single boolean query that reports whether something is enabled.
 */
package app.auth.flags;

public interface EnabledCheck {
    boolean isEnabled();
}
