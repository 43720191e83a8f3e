/*
 * Maps a non-null path string to a non-null string.
 */
package app.auth.api;

import org.jetbrains.annotations.NotNull;

public interface StringTransformer {
    @NotNull
    String transform(@NotNull String path);
}
