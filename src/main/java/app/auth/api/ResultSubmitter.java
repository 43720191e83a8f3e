/*
 * Suspend-style submission of a StringTriple that completes with Unit. Its return value is marked
 * nullable, while the other suspend methods here are marked non-null.
 */
package app.auth.api;

import app.auth.model.StringTriple;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResultSubmitter {
    @Nullable
    Object submitResult(@NotNull StringTriple input, @NotNull Continuation<? super Unit> continuation);
}
