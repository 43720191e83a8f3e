/*
 * Contract for one navigation target: check an activity, build its intent, launch it, then suspend
 * awaiting its result.
 */
package app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import kotlin.coroutines.Continuation;

public interface ActivityNavigator {
    boolean canHandle(Activity activity);

    Intent createIntent(Context context);

    void launch(Activity activity);

    Object awaitResult(Continuation continuation);
}
