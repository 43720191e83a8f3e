/*
 * Dagger factory method that asks the module for the token requester built from the given Context.
 * checkNotNullFromProvides throws if the module returned null.
 */
package app.integrity.di;

import android.content.Context;

import dagger.internal.Factory;

import uk.co.alviro.creditcard.play_integrity.repo.PlayIntegrityTokenRequester;

public abstract class IntegrityRepoFactory implements Factory {

    public static PlayIntegrityTokenRequester provideIntegrityRepo(
            IntegrityModule instance,
            Context context
    ) {
        return (PlayIntegrityTokenRequester) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideIntegrityTokenManager(context));
    }
}
