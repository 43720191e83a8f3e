/*
 * Builds BoundPasscodeDetails from a PasscodeChallenge by passing the mask's required indexes,
 * then the meta info's indexes key, then its length, in that constructor order. createUseCase only
 * delegates to buildUseCase, and a null challenge fails at the first getter call.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.usecases;

import app.passcode.BoundPasscodeDetails;

import app.passcode3.PasscodeChallenge;

public abstract class EnterPasscodeBoundUseCaseFactory {
    public static final BoundPasscodeDetails createUseCase(PasscodeChallenge passcodeChallenge) {
        return buildUseCase(passcodeChallenge);
    }

    private static final BoundPasscodeDetails buildUseCase(PasscodeChallenge passcodeChallenge) {
        return new BoundPasscodeDetails(
                passcodeChallenge.getPasscodeMask().getRequiredIndexes(),
                passcodeChallenge.getMetaInfo().getPasscodeIndexesKey(),
                passcodeChallenge.getMetaInfo().getLength()
        );
    }
}
