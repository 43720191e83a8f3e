package app.di3;

import android.content.Context;

import app.analytics.EventLogger;
import app.permissions.PermissionsProvider;
import app.providers.ViewModelKeyProvider;
import app.state.AppState2;
import app.ui.views.BuildConfigInfoProvider;

import dagger.internal.c_2;

import uk.co.alviro.creditcard.core.repo.PaymentSheetRepository;
import uk.co.alviro.creditcard.core.repo.UiStateRepository;

public abstract class RepositoryModule implements ViewModelKeyProvider {
    /**
     * The factory result is cast to PaymentSheetRepository, so a factory returning any other
     * repository type throws ClassCastException here.
     */
    public static PaymentSheetRepository provideRepository(CreditCardRepositoryFactory factory, Context context, UiStateRepository uiStateRepository, PermissionsProvider permissionProvider, EventLogger eventLogger, AppState2 appState, BuildConfigInfoProvider buildConfigInfoProvider) {
        return (PaymentSheetRepository) c_2.e(factory.createCardRepository(context, uiStateRepository, permissionProvider, eventLogger, appState, buildConfigInfoProvider));
    }
}
