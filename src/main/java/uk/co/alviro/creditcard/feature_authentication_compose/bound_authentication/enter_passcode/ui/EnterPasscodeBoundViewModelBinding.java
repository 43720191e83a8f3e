package uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.ui;

import dagger.internal.Preconditions;

/**
 * Provides the map key of the {@link EnterPasscodeBoundViewModel}, checked to be non-null.
 */
public abstract class EnterPasscodeBoundViewModelBinding implements dagger.internal.Factory {
  /**
   * Reads from EnterPasscodeBoundViewModelKey, so the binding and the key always return the same
   * string.
   */
  public static String getKeyName() {
    return Preconditions.checkNotNullFromProvides(EnterPasscodeBoundViewModelKey.getKeyName());
  }
}
