/*
 * Static Dagger factory helper returning the GraphQL ErrorCallback from the argument-free
 * RepositoryModule.createGraphQLErrorHandler.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.graphql.ErrorCallback;

public abstract class GraphqlClientProvider implements Factory {
    public static ErrorCallback provideGraphqlClient(RepositoryModule instance) {
        // A null result throws.
        return (ErrorCallback) Preconditions.checkNotNullFromProvides(instance.createGraphQLErrorHandler());
    }
}
