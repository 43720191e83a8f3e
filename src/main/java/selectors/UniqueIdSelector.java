/*
 * Discovery selector wrapping a single UniqueId. equals, hashCode and toString all delegate to
 * that id.
 */
package selectors;

import java.util.Objects;

import org.junit.platform.commons.util.ToStringBuilder;
import org.junit.platform.engine.DiscoverySelector;
import org.junit.platform.engine.UniqueId;

public class UniqueIdSelector implements DiscoverySelector {

    private final UniqueId uniqueId;

    /**
     * Package-private and does no null check of its own; SelectorFactory.forUniqueId rejects null
     * before calling it.
     */
    UniqueIdSelector(UniqueId uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UniqueIdSelector that = (UniqueIdSelector) obj;
        return Objects.equals(this.uniqueId, that.uniqueId);
    }

    @Override
    public int hashCode() {
        // Dereferences uniqueId, so this throws for a null id. Objects.equals in equals does not.
        return this.uniqueId.hashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(
            this).append("uniqueId", this.uniqueId).toString();
    }

}
