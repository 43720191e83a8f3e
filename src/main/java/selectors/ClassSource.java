/*
 * Discovery selector for one class. Identity rests only on the class name: equals, hashCode and
 * toString all use className, taken from the class when the selector is built.
 */
package selectors;

import java.util.Objects;

import org.junit.platform.commons.util.ToStringBuilder;
import org.junit.platform.engine.DiscoverySelector;

public class ClassSource implements DiscoverySelector {

    private final String className;

    private Class clazz;

    /**
     * Package-private. Outside code goes through SelectorFactory.forClass, which rejects null; a
     * null passed here throws when getName is called.
     */
    ClassSource(Class clazz) {
        this.className = clazz.getName();
        this.clazz=clazz;
    }
    public String getClassName() {
        return className;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ClassSource that = (ClassSource) obj;
        // Two Class objects with the same name, loaded by different loaders, still count as equal
        // here.
        return Objects.equals(this.className, that.className);
    }

    @Override
    public int hashCode() {
        return this.className.hashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append(
            "className",
            this.className).toString();
    }
}
