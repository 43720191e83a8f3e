/*
 * Abstract key-parameter base whose constructor hands the private flag to KeyParameters.
 */
package crypto.keys;

import wk.KeyParameters;

public abstract class BaseKeyParams extends KeyParameters {
    public BaseKeyParams(boolean isPrivate, KeyParamsBase params) {
        super(isPrivate);
    }
}
