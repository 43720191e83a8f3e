/*
 * Navigator with no behaviour of its own: it passes every dependency unchanged to
 * NewdayAppNavigator.
 */
package uk.co.alviro.creditcard.app.navigation

import app.activity.ActivityNavigator
import android.content.Context
import app.permissions.PermissionsProvider
import analytics.Analytics
import uk.co.alviro.creditcard.model.AppState
import uk.co.alviro.creditcard.utils.interstitials.BipPostLoginManager
import uk.co.alviro.creditcard.utils.interstitials.PostLoginManager

/**
 * Only context is also kept as a property here; the rest are plain constructor parameters used
 * just for the superclass call.
 */
class DefaultAppNavigator(
    private val context: Context,
    appState: AppState,
    acquisitionActivityProvider: ActivityNavigator,
    analytics: Analytics,
    brandNavigator: ChatSheetNavigator,
    postLoginManager: PostLoginManager,
    bipPostLoginManager: BipPostLoginManager,
    permissions: PermissionsProvider
) : NewdayAppNavigator(context, appState, acquisitionActivityProvider, analytics, brandNavigator, postLoginManager, bipPostLoginManager, permissions)
