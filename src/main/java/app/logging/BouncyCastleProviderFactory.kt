/*
 * Function object that creates a new SpongyCastle BouncyCastleProvider per call, used as a lazy
 * initializer.
 */
package app.logging

import org.spongycastle.jce.provider.BouncyCastleProvider

class BouncyCastleProviderFactory : () -> BouncyCastleProvider {

    override operator fun invoke() = BouncyCastleProvider()

    companion object {
        val instance = BouncyCastleProviderFactory()
    }
}
