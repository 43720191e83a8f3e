/*
 * Stores the given AcquisitionStateProvider in PasscodeActivityOrion's acquisitionStateProvider
 * field without a null check.
 */
package uk.co.alviro.creditcard.feature_authentication.passcode;

import acquisition.AcquisitionStateProvider;

public abstract class PasscodeActivityOrionInjector {
  public static void injectOrionDependency(PasscodeActivityOrion injectable,
      AcquisitionStateProvider orionDependency) {
    injectable.acquisitionStateProvider = orionDependency;
  }
}
