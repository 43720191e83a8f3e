/*
 * Supplies the payment-sheet repository for dependency injection by passing every collaborator to
 * the card repository factory and rejecting a null result.
 */
package app.di3;

import android.content.Context;

import events.EventLogger;
import app.permissions.PermissionsProvider;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.model.AppState;
import app.ui.views.BuildConfigInfoProvider;

import dagger.internal.Preconditions;

import uk.co.alviro.creditcard.core.repo.PaymentSheetRepository;
import uk.co.alviro.creditcard.core.repo.UiStateRepository;

public abstract class RepositoryModule implements Factory {
    public static PaymentSheetRepository provideRepository(CreditCardRepositoryFactory factory, Context context, UiStateRepository uiStateRepository, PermissionsProvider permissionProvider, EventLogger eventLogger, AppState appState, BuildConfigInfoProvider buildConfigInfoProvider) {
        // Dagger's checkNotNullFromProvides throws a NullPointerException when the factory returns
        // null, so callers never receive null; the cast then requires the factory to have built a
        // PaymentSheetRepository.
        return (PaymentSheetRepository) Preconditions.checkNotNullFromProvides(factory.createCardRepository(context, uiStateRepository, permissionProvider, eventLogger, appState, buildConfigInfoProvider));
    }
}
