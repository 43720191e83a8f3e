/*
 * Single-method interface that receives a Throwable, so a lambda can implement it.
 */
package uk.co.alviro.graphql;

public interface ErrorCallback {
    void onError(Throwable th);
}
