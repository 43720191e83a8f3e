/*
 * Contract for the passcode and one-time-code flow: sending, resending and verifying codes,
 * checking and verifying the device, and fetching an authorization header and a chat auth code.
 * Most calls are suspend-style and resume with the type named in their Continuation bound.
 * isOtpRequired, isVerified and resetOtp run synchronously, and getChatAuthCode leaves its
 * Continuation raw, so its result type is not declared.
 */
package uk.co.alviro.creditcard.core.repo;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.passcode3.AuthKeyRequest;
import app.passcode3.LoginParams;
import app.passcode3.PasscodeChallenge;
import app.passcode3.PasscodePayload;

import uk.co.alviro.android.dataclasses.LogInBackData;
import uk.co.alviro.android.dataclasses.PasscodeOtpInput;
import uk.co.alviro.android.dataclasses.ResendOTPRequestData;
import uk.co.alviro.android.dataclasses.SendOTPData;
import uk.co.alviro.android.dataclasses.SendOTPRequestData;
import uk.co.alviro.android.dataclasses.VerifyUsernameResponseData;

public interface OtpRepository {
    /**
     * force takes the first-step session only, never the device session.
     */
    Object getAuthorizationHeader(boolean force, Continuation<? super String> continuation);

    Object cancelOtp(Continuation<? super Boolean> continuation);

    /**
     * Takes the same PasscodePayload as verifyDevice but resumes with LogInBackData instead of a
     * Boolean.
     */
    Object checkDevice(PasscodePayload passcodePayload, Continuation<? super LogInBackData> continuation);

    Object checkOtpExpiry(Continuation<? super Boolean> continuation);

    Object clearOtp(Continuation<? super PasscodeChallenge> continuation);

    Object fetchOtpState(Continuation<? super PasscodeChallenge> continuation);

    Object getDeviceId(Continuation<? super Boolean> continuation);

    Object getOtpAttempts(Continuation<? super Boolean> continuation);

    boolean isOtpRequired();

    boolean isVerified();

    Object getChatAuthCode(AuthKeyRequest authKeyRequest, Continuation continuation);

    /**
     * The id is passed as a plain String, and the call resumes with the username-verification
     * response type.
     */
    Object requestOtpFor(String id, Continuation<? super VerifyUsernameResponseData> continuation);

    /**
     * Resumes with the same SendOTPData as sendOtp, so a first send and a resend can be handled by
     * the same code.
     */
    Object resendOtp(ResendOTPRequestData resendOTPRequestData, Continuation<? super SendOTPData> continuation);

    void resetOtp();

    Object sendOtp(SendOTPRequestData sendOTPRequestData, Continuation<? super SendOTPData> continuation);

    /**
     * Starting the timer resumes with Unit, while stopping it resumes with a Boolean.
     */
    Object startOtpTimer(Continuation<? super Unit> continuation);

    Object stopOtpTimer(Continuation<? super Boolean> continuation);

    Object submitVerification(LoginParams loginParams, Continuation<? super Boolean> continuation);

    /**
     * values maps each device-info key to its value; id names the device.
     */
    Object updateProfile(String id, HashMap<String, String> values, Continuation<? super String> continuation);

    Object verifyDevice(PasscodePayload passcodePayload, Continuation<? super Boolean> continuation);

    /**
     * Takes a combined passcode and code input and reports only a Boolean outcome.
     */
    Object verifyPasscode(PasscodeOtpInput passcodeOtpInput, Continuation<? super Boolean> continuation);
}
