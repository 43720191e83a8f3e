/*
 * Abstract Bouncy Castle key parameter whose instances always report being public keys.
 */
package app.base;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public abstract class AbstractBaseComponent extends AsymmetricKeyParameter {

    protected AbstractBaseComponent() {
        super(false);
    }
}
