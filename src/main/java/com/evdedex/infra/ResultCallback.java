package com.evdedex.infra;

/**
 * An {@link ICallback} whose failures are exceptions.
 */
public interface ResultCallback<T> extends ICallback<T, Exception> {
}
