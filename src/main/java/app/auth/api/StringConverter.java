/*
 * Maps one non-null string to another non-null string.
 */
package app.auth.api;

import org.jetbrains.annotations.NotNull;

public interface StringConverter {
    @NotNull
    String convert(@NotNull String input);
}
