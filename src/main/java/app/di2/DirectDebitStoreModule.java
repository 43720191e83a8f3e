package app.di2;

import callsign.CallSignManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.permissions.PermissionsProvider;

/**
 * Abstract holder whose provider returns a CallSignManager.
 */
public abstract class DirectDebitStoreModule implements Factory {
    /**
     * Provides a CallSignManager instance.
     * @param appModule The AppModule instance.
     * @param permissionsProvider The PermissionsProvider instance.
     * @return The provided CallSignManager instance.
     */
    public static CallSignManager provideDirectDebitStore(AppModule appModule, PermissionsProvider permissionsProvider) {
        // The CallSignManager is built by providePermissionChecker from the PermissionsProvider
        // alone.
        return Preconditions.checkNotNullFromProvides(appModule.providePermissionChecker(permissionsProvider));
    }
}
