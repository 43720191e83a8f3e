/*
 * Declares a static suspend-style entry point that takes a use-cases instance, an eligibility
 * input and a coroutine continuation.
 */
package uk.co.alviro.creditcard.bip.usecase;

import app.model.GooglePayEligibilityInput;

import kotlin.coroutines.Continuation;

public abstract class BipUseCases {
    public static final Object startBip(BipUseCases bipUseCases, GooglePayEligibilityInput input, Continuation continuation) {
        throw null;
    }
}
