/*
 * Single boolean query that reports whether something is complete.
 */
package app.auth.flags;

public interface CompletionCheck {
    boolean isComplete();
}
