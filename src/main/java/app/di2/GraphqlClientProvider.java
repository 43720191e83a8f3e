package app.di2;

import dagger.internal.Preconditions;
import inject.ViewModelKeyProvider;
import uk.co.alviro.graphql.ErrorCallback;

public abstract class GraphqlClientProvider implements ViewModelKeyProvider {
    /**
     * Needs no inputs; the ErrorCallback comes from the module's createGraphQLErrorHandler.
     */
    public static ErrorCallback provideGraphqlClient(RepositoryModule instance) {
        return (ErrorCallback) Preconditions.e(instance.createGraphQLErrorHandler());
    }
}
