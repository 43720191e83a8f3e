/*
 * Assigns four dependencies to fields of PasscodeActivityBase through separate static methods that
 * share no state and can be called in any order. Each method stores the given reference unchecked,
 * so a null argument is stored as null.
 */
package uk.co.alviro.creditcard.feature_authentication.passcode;

import app.passcode3.InterestSource;

import app.permissions.RemoteConfig;

import appstate.AppStateContract;

import app.core2.FingerprintKeyManager;

/*
  Assigns the injected dependencies to the fields of PasscodeActivityBase.
  */
public abstract class PasscodeActivityBaseInjector {
  /**
   * This writes appStateStore directly, so that field cannot be private in PasscodeActivityBase.
   */
  public static void injectBaseFirstDependency(PasscodeActivityBase injectable,
      AppStateContract baseFirstDependency) {
    injectable.appStateStore = baseFirstDependency;
  }

  public static void injectBaseSecondDependency(PasscodeActivityBase injectable,
      FingerprintKeyManager baseSecondDependency) {
    injectable.biometricComponent = baseSecondDependency;
  }

  public static void injectBaseThirdDependency(PasscodeActivityBase injectable,
      InterestSource baseThirdDependency) {
    injectable.brandConfig = baseThirdDependency;
  }

  public static void injectBaseFourthDependency(PasscodeActivityBase injectable,
      RemoteConfig baseFourthDependency) {
    injectable.remoteConfig = baseFourthDependency;
  }
}
