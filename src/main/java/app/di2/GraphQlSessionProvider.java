/*
 * Static Dagger factory helper that builds the GraphQlSession through
 * RepositoryModule.createGraphQLClientProvider from brand settings, token container, token
 * refresher, GraphQL error callback and permissions provider.
 */
package app.di2;

import app.config.BrandSettings;
import app.graphql2.GraphQlSession;
import app.permissions.PermissionsProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.auth.TokenContainer;
import uk.co.alviro.auth.TokenRefresher;
import uk.co.alviro.graphql.ErrorCallback;

public abstract class GraphQlSessionProvider implements Factory {
    public static GraphQlSession provideGraphQlSession(RepositoryModule instance, BrandSettings provider, TokenContainer tokenContainer, TokenRefresher tokenRefresher, ErrorCallback errorCallback, PermissionsProvider permissionsProvider) {
        // ErrorCallback is the type GraphqlClientProvider returns, and the session built here is a
        // parameter of the inbox and UI state repository factories.
        return (GraphQlSession) Preconditions.checkNotNullFromProvides(instance.createGraphQLClientProvider(provider, tokenContainer, tokenRefresher, errorCallback, permissionsProvider));
    }
}
