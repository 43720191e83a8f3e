/*
 * Single-method contract that builds an Intent from a given Context.
 */
package uk.co.alviro.creditcard.core.utils;

import android.content.Context;
import android.content.Intent;

public interface IntentFactory {
    Intent createIntent(Context context);
}
