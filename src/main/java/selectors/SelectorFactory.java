/*
 * Static entry points that check their arguments with JUnit's Preconditions before calling the
 * package-private selector constructors. A failed check throws before any selector is built.
 */
package selectors;

import java.util.List;

import org.junit.platform.commons.util.Preconditions;
import org.junit.platform.engine.UniqueId;

public abstract class SelectorFactory {

    public static ClassSource forClass(Class klass) {
        Preconditions.notNull(klass, "Class must not be null");
        return new ClassSource(klass);
    }

    public static NestedClassSource forNestedClass(List enclosingClasses, Class nestedClass) {
        // The raw List is handed on unchecked. Its elements must be Class objects, or the mapping
        // in NestedClassSource fails with ClassCastException.
        Preconditions.notEmpty(enclosingClasses, "Enclosing classes must not be null or empty");
        Preconditions.notNull(nestedClass, "Nested class must not be null");
        return new NestedClassSource(enclosingClasses, nestedClass);
    }

    public static UniqueIdSelector forUniqueId(UniqueId uniqueId) {
        Preconditions.notNull(uniqueId, "UniqueId must not be null");
        return new UniqueIdSelector(uniqueId);
    }
}
