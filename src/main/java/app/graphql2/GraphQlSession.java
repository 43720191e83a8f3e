/*
 * Gives access to a GraphQLClient and receives a token together with response headers.
 */
package app.graphql2;

import okhttp3.Headers;

import uk.co.alviro.graphql.GraphQLClient;

public interface GraphQlSession {

  GraphQLClient getClient();

  void onHeadersReceived(String token,Headers headers);
}
