/*
 * Assigns four dependencies to fields of LoginPSD2Activity, one static method per field. The
 * methods share no state and can run in any order. Each field holds whatever reference it is
 * given, including null.
 */
package uk.co.alviro.creditcard.feature_authentication.old;

import app.passcode3.InterestSource;

import app.permissions.RemoteConfig;

import appstate.AppStateContract;

import app.core2.FingerprintKeyManager;

/*
  Assigns the injected dependencies to the fields of LoginPSD2Activity.
  */
public abstract class LoginPSD2ActivityFieldInjector {
  /**
   * Direct assignment requires sessionManager to be visible from this package.
   */
  public static void injectFirstDependency(LoginPSD2Activity injectable, AppStateContract firstDependency
      ) {
    injectable.sessionManager = firstDependency;
  }

  public static void injectSecondDependency(LoginPSD2Activity injectable,
      FingerprintKeyManager secondDependency) {
    injectable.biometricComponent = secondDependency;
  }

  public static void injectThirdDependency(LoginPSD2Activity injectable,
      InterestSource thirdDependency) {
    injectable.brandConfig = thirdDependency;
  }

  public static void injectFourthDependency(LoginPSD2Activity injectable,
      RemoteConfig fourthDependency) {
    injectable.remoteConfig = fourthDependency;
  }
}
