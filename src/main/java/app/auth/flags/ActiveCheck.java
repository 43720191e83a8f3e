/*
 * Single boolean query that reports whether something is active.
 */
package app.auth.flags;

public interface ActiveCheck {
    boolean isActive();
}
