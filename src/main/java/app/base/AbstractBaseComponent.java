package app.base;

import params.KeyParameters;

public abstract class AbstractBaseComponent extends KeyParameters {

    /**
     * Every subclass reaches KeyParameters with the flag false.
     */
    protected AbstractBaseComponent() {
        super(false);
    }
}
