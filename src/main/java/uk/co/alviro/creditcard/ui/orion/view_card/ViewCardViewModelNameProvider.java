/*
 * Supplies the name from ViewCardViewModelName through Dagger's checkNotNullFromProvides, which
 * rejects a null value.
 */
package uk.co.alviro.creditcard.ui.orion.view_card;

import dagger.internal.Preconditions;

public abstract class ViewCardViewModelNameProvider implements dagger.internal.Factory {
  public static String getViewModelName() {
    return Preconditions.checkNotNullFromProvides(ViewCardViewModelName.getViewModelName());
  }
}
