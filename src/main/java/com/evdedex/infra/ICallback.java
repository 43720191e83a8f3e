/*
 * Generic over the success value and the throwable type that a failure carries.
 */
package com.evdedex.infra;

/**
 * The SDK's answer to an asynchronous call: one value on success, or the failure.
 */
public interface ICallback<T, E extends Throwable> {
    void onSuccess(T value);

    void onError(E exception);
}
