/*
 * Discovery selector for a nested class together with the classes enclosing it. The constructor
 * turns each class into a ClassSource, so both equality and hashing compare class names only. The
 * enclosing list is compared in order. toString shows the names returned by the two getters.
 */
package selectors;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.junit.platform.commons.util.ToStringBuilder;
import org.junit.platform.engine.DiscoverySelector;

public class NestedClassSource implements DiscoverySelector {

    private List<ClassSource> enclosingClasses;

    private ClassSource nestedClass;

    /**
     * Builds a new list of sources, so later changes to the caller's list of classes do not reach
     * this selector.
     */
    NestedClassSource(List<Class<?>> enclosingClasses, Class nestedClass) {

        this.enclosingClasses = enclosingClasses.stream()
            .map(ClassSource::new)
            .collect(Collectors.toList());

        this.nestedClass = (new ClassSource(nestedClass));
    }

    /**
     * Builds a fresh list on each call, in the same order as the enclosing classes were given.
     */
    public List<String> getEnclosingClassNames() {
        return enclosingClasses.stream()
            .map(ClassSource::getClassName)
            .collect(Collectors.toList());
    }

    public String getNestedClassName() {
        return nestedClass.getClassName();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NestedClassSource that = (NestedClassSource) obj;
        // List equality is by position, so the same enclosing classes in a different order are not
        // equal.
        return this.enclosingClasses.equals(that.enclosingClasses)
            && this.nestedClass.equals(that.nestedClass);
    }

    @Override
    public int hashCode() {
        // Uses the same two parts as equals, so equal selectors hash alike.
        return Objects.hash(enclosingClasses, nestedClass);
    }

    @Override
    public String toString() {
        return new ToStringBuilder(
            this).append("enclosingClassNames",
                getEnclosingClassNames()).append("nestedClassName", getNestedClassName()).toString();
    }

}
