/*
 * Static Dagger factory helper that creates ClipboardPreferences via AppModule.provideSecureUtils
 * from a SecureStorage instance.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.data.local.SecureStorage;
import uk.co.alviro.creditcard.core.utils.ClipboardPreferences;

public abstract class ClipboardPreferencesProvider implements Factory {
    public static ClipboardPreferences provideClipboardPreferences(AppModule instance, SecureStorage pref) {
        // The SecureStorage arrives as pref and is passed as is; a null module result throws.
        return (ClipboardPreferences) Preconditions.checkNotNullFromProvides(instance.provideSecureUtils(pref));
    }
}
