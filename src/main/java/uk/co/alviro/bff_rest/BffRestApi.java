/*
 * Declares a client for nonce, challenge and integrity-submission requests, plus header setup and
 * reset; the three requests are Kotlin suspending calls that return Object.
 */
package uk.co.alviro.bff_rest;

import java.util.Map;

import kotlin.coroutines.Continuation;

import uk.co.alviro.bff_rest.dataclasses.IntegrityRequestData;

public interface BffRestApi {
    void addHeaders(Map headers, String kToken);

    Object fetchNonce(String deviceId, Continuation continuation);

    Object getChallenge(Continuation continuation);

    Object submitIntegrity(IntegrityRequestData integrityRequestData, Continuation continuation);

    void reset();
}
