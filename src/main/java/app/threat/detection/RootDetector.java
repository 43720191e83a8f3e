package app.threat.detection;

import android.os.Build;

import app.auth.flags.EnabledCheck;

import com.garvatro.threeds.Application;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Combines several device checks: the build tags, a command probe
 * and a list of file paths.
 */
public final class RootDetector implements EnabledCheck {

    /**
     * Checks whether {@link Build#TAGS} contains a marker string.
     *
     * @return {@code true} if the build tags contain the marker, {@code false} otherwise
     */
    public final boolean hasMarkedBuildTags() {
        String tags = Build.TAGS;
        return tags != null && tags.contains(Application.decryptString(""));
    }

    /**
     * Runs a command and checks whether it prints at least one line.
     *
     * @return {@code true} if the command produced output, {@code false} otherwise
     */
    public final boolean commandReturnsOutput() {
        Process process = null;

        try {
            process = Runtime.getRuntime().exec(
                    new String[]{Application.decryptString(""),
                            Application.decryptString("")}
            );
            return new BufferedReader(new InputStreamReader(process.getInputStream()))
                    .readLine() != null;
        } catch (Throwable ignored) {
            // A failing command counts as no output
        } finally {
            if (process != null) {
                process.destroy();
            }
        }

        return false;
    }

    /**
     * Checks whether any path from a fixed list exists.
     *
     * @return {@code true} if any listed path exists, {@code false} otherwise
     */
    public final boolean hasKnownFiles() {
        List pathsToCheck = CollectionsKt.listOf(
                Application.decryptString(""),
                Application.decryptString(""),
                Application.decryptString(""),
                Application.decryptString(""),
                Application.decryptString(""),
                Application.decryptString(""),
                Application.decryptString(""),
                Application.decryptString(""),
                Application.decryptString(""),
                Application.decryptString("")
        );
        if (pathsToCheck instanceof Collection && pathsToCheck.isEmpty()) {
            return false;
        } else {
            Iterator iterator = pathsToCheck.iterator();

            File file;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                String path = (String) iterator.next();
                file = new File(path);
            } while (!file.exists());

            return true;
        }
    }

    /**
     * Runs all checks.
     *
     * @return {@code true} if any check matches, {@code false} otherwise
     */
    @Override
    public boolean isEnabled() {
        return hasMarkedBuildTags() || hasKnownFiles() || commandReturnsOutput();
    }
}
