/*
 * Static Dagger factory helper that assembles the AppNavigator through AppModule.provideNavigator
 * from eight collaborators: Context, AppState, activity navigator, analytics, chat sheet
 * navigator, both post-login managers and the permissions provider.
 */
package app.di2;

import android.content.Context;
import analytics.Analytics;
import app.activity.ActivityNavigator;
import app.permissions.PermissionsProvider;
import dagger.internal.Preconditions;
import uk.co.alviro.creditcard.app.navigation.ChatSheetNavigator;
import uk.co.alviro.creditcard.model.AppState;
import uk.co.alviro.creditcard.navigation.AppNavigator;
import uk.co.alviro.creditcard.utils.interstitials.BipPostLoginManager;
import uk.co.alviro.creditcard.utils.interstitials.PostLoginManager;
import dagger.internal.Factory;

public abstract class AppNavigatorProvider implements Factory {
    /**
     * Arguments are forwarded unchanged and in the same order, so adding or reordering a parameter
     * here must be matched in provideNavigator.
     */
    public static AppNavigator provideAppNavigator(AppModule instance, Context context, AppState appState, ActivityNavigator activityNavigator, Analytics analytics, ChatSheetNavigator chatSheetNavigator, PostLoginManager postLoginManager, BipPostLoginManager bipPostLoginManager, PermissionsProvider permissionsProvider) {
        // A null navigator from the module throws rather than being injected.
        return (AppNavigator) Preconditions.checkNotNullFromProvides(instance.provideNavigator(context, appState, activityNavigator, analytics, chatSheetNavigator, postLoginManager, bipPostLoginManager, permissionsProvider));
    }
}
