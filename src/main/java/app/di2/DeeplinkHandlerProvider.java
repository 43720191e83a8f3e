/*
 * Static Dagger factory helper returning the SectionDeeplinkMapper from
 * AppModule.provideDeepLinkHandler, which takes no inputs.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.deeplink.SectionDeeplinkMapper;

public abstract class DeeplinkHandlerProvider implements Factory {
    public static SectionDeeplinkMapper provideDeeplinkHandler(AppModule instance) {
        // A null from the module throws.
        return (SectionDeeplinkMapper) Preconditions.checkNotNullFromProvides(instance.provideDeepLinkHandler());
    }
}
