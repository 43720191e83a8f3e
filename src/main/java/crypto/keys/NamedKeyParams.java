/*
 * Adds a name, fixed at construction, to KeyParameters alongside the private flag.
 */
package crypto.keys;

import wk.KeyParameters;

public abstract class NamedKeyParams extends KeyParameters {
    private String name;

    public NamedKeyParams(boolean isPrivate, String keyName) {
        super(isPrivate);
        this.name = keyName;
    }

    public String getName() {
        return name;
    }
}
