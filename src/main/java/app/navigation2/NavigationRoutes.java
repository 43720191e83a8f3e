/*
 * Holds one prebuilt NavigationEvent.Screen per destination and hands it out through getters on a
 * singleton, so every caller receives the same route object. Each Screen takes a destination,
 * optional extras as name and value pairs, optional intent flags, a boolean that is true for every
 * route here, and a result code. The routes differ mainly in their extras and flags: the login
 * route carries an account-locked extra, while the clear-top login, maintenance and closure routes
 * add flags that reuse or clear existing activities.
 */
package app.navigation2;

import android.app.Activity;
import android.content.Intent;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import uk.co.alviro.creditcard.navigation.AppNavigator;

/**
 * Declarative navigation routes for common destinations.
 */
public final class NavigationRoutes {

  /**
   * Created before the route constants are initialised. This is harmless because the constructor
   * touches none of them, and each getter reads its constant only when called.
   */
  public static final NavigationRoutes INSTANCE = new NavigationRoutes();
  
  private NavigationRoutes() {
  }
  
  // Login routes
  private static final NavigationEvent.Screen LOGIN_PSD2_ROUTE = new NavigationEvent.Screen(
      AppNavigator.Destination.LOGIN_PSD2_ACTIVITY,
      CollectionsKt.listOf(
          new Pair<>("extra_accountLocked", true)
      ),
      null,
      true,
      Activity.RESULT_OK
  );
  
  /**
   * Same login destination with no extras, adding CLEAR_TOP and SINGLE_TOP so an existing login
   * activity on the stack is reused and the activities above it are removed.
   */
  private static final NavigationEvent.Screen LOGIN_PSD2_ROUTE_CLEAR_TOP = new NavigationEvent.Screen(
      AppNavigator.Destination.LOGIN_PSD2_ACTIVITY,
      null,
      CollectionsKt.listOf(
          Intent.FLAG_ACTIVITY_CLEAR_TOP,
          Intent.FLAG_ACTIVITY_SINGLE_TOP
      ),
      true,
      Activity.RESULT_OK
  );
  
  // Onboarding routes
  private static final NavigationEvent.Screen ONBOARDING_ROUTE = new NavigationEvent.Screen(
      AppNavigator.Destination.ONBOARDING_ACTIVITY,
      null,
      null,
      true,
      Activity.RESULT_OK
  );
  
  /**
   * The passcode, onboarding, home and finish routes carry no extras or flags and pass RESULT_OK.
   * The maintenance, closure and more routes pass null as the result code instead.
   */
  private static final NavigationEvent.Screen PASSCODE_ROUTE = new NavigationEvent.Screen(
      AppNavigator.Destination.PASSCODE_ACTIVITY,
      null,
      null,
      true,
      Activity.RESULT_OK
  );
  
  // Maintenance routes
  private static final NavigationEvent.Screen MAINTENANCE_ROUTE = new NavigationEvent.Screen(
      AppNavigator.Destination.MAINTENANCE_ACTIVITY,
      null,
      CollectionsKt.listOf(
          Intent.FLAG_ACTIVITY_NO_ANIMATION,
          Intent.FLAG_ACTIVITY_SINGLE_TOP,
          Intent.FLAG_ACTIVITY_CLEAR_TOP,
          Intent.FLAG_ACTIVITY_CLEAR_TASK
      ),
      true,
      null
  );
  
  // Closure routes
  private static final NavigationEvent.Screen CLOSURE_ROUTE = new NavigationEvent.Screen(
      AppNavigator.Destination.CLOSURE_ACTIVITY,
      null,
      CollectionsKt.listOf(
          Intent.FLAG_ACTIVITY_NO_ANIMATION,
          Intent.FLAG_ACTIVITY_SINGLE_TOP,
          Intent.FLAG_ACTIVITY_CLEAR_TOP,
          Intent.FLAG_ACTIVITY_CLEAR_TASK
      ),
      true,
      null
  );
  
  // Home routes
  private static final NavigationEvent.Screen HOME_ROUTE = new NavigationEvent.Screen(
      AppNavigator.Destination.HOME_ACTIVITY,
      null,
      null,
      true,
      Activity.RESULT_OK
  );
  
  // More routes
  private static final NavigationEvent.Screen MORE_ROUTE = new NavigationEvent.Screen(
      AppNavigator.Destination.MORE_ACTIVITY,
      CollectionsKt.listOf(
          new Pair<>("extra_is_spawn_from_notification", true),
          new Pair<>(
              "extra_chat_engagement_attribute",
              null
          )
      ),
      null,
      true,
      null
  );
  
  // Finish route
  private static final NavigationEvent.Screen FINISH_ROUTE = new NavigationEvent.Screen(
      AppNavigator.Destination.FINISH,
      null,
      null,
      true,
      Activity.RESULT_OK
  );

  public final NavigationEvent.Screen getClosureRoute() {
    return CLOSURE_ROUTE;
  }

  public final NavigationEvent.Screen getFinishRoute() {
    return FINISH_ROUTE;
  }

  public final NavigationEvent.Screen getOnboardingRoute() {
    return ONBOARDING_ROUTE;
  }

  public final NavigationEvent.Screen getHomeRoute() {
    return HOME_ROUTE;
  }

  public final NavigationEvent.Screen getLoginPsd2ClearTopRoute() {
    return LOGIN_PSD2_ROUTE_CLEAR_TOP;
  }

  public final NavigationEvent.Screen getLoginPsd2Route() {
    return LOGIN_PSD2_ROUTE;
  }

  /**
   * Maintenance and closure add CLEAR_TASK with NO_ANIMATION, so starting either of them empties
   * the current task without a transition.
   */
  public final NavigationEvent.Screen getMaintenanceRoute() {
    return MAINTENANCE_ROUTE;
  }

  public final NavigationEvent.Screen getMoreRoute() {
    return MORE_ROUTE;
  }

  public final NavigationEvent.Screen getPasscodeRoute() {
    return PASSCODE_ROUTE;
  }
}
