package uk.co.alviro.creditcard.core.repo;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import app.passcode3.AuthKeyRequest;
import app.passcode3.LoginParams;
import app.passcode3.PasscodePayload;

import uk.co.alviro.android.dataclasses.PasscodeOtpInput;
import uk.co.alviro.android.dataclasses.ResendOTPRequestData;
import uk.co.alviro.android.dataclasses.SendOTPRequestData;

/**
 * Most methods suspend; isOtpRequired, isVerified and resetOtp are the only synchronous ones.
 */
public interface OtpRepository {
    /**
     * force is passed on to the implementation, which decides what it changes.
     */
    Object refreshOtpState(boolean force, Continuation continuation);

    Object cancelOtp(Continuation continuation);

    Object checkDevice(PasscodePayload passcodePayload, Continuation continuation);

    Object checkOtpExpiry(Continuation continuation);

    Object clearOtp(Continuation continuation);

    Object fetchOtpState(Continuation continuation);

    Object getDeviceId(Continuation continuation);

    Object getOtpAttempts(Continuation continuation);

    boolean isOtpRequired();

    boolean isVerified();

    Object registerDevice(AuthKeyRequest authKeyRequest, Continuation continuation);

    Object requestOtpFor(String id, Continuation continuation);

    Object resendOtp(ResendOTPRequestData resendOTPRequestData, Continuation continuation);

    void resetOtp();

    Object sendOtp(SendOTPRequestData sendOTPRequestData, Continuation continuation);

    Object startOtpTimer(Continuation continuation);

    Object stopOtpTimer(Continuation continuation);

    Object submitVerification(LoginParams loginParams, Continuation continuation);

    /**
     * values is a raw HashMap with no declared key or value types.
     */
    Object updateProfile(String id, HashMap values, Continuation continuation);

    Object verifyDevice(PasscodePayload passcodePayload, Continuation continuation);

    /**
     * Returns an Object, and may return the COROUTINE_SUSPENDED marker, like the other suspending
     * methods.
     */
    Object verifyPasscode(PasscodeOtpInput passcodeOtpInput, Continuation continuation);
}
