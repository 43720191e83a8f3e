/*
 * Logging contract whose messages arrive as Suppliers, so implementations can skip building text;
 * only errors carry a Throwable.
 */
package logging;

import java.util.function.Supplier;

public interface Log {
    void logError(Throwable t, Supplier message);
    void logWarning(Supplier message);
    void logDebug(Supplier message);
}
