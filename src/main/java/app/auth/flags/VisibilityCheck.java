/*
 * Single boolean query that reports whether something is presented.
 */
package app.auth.flags;

public interface VisibilityCheck {
    boolean isPresented();
}
