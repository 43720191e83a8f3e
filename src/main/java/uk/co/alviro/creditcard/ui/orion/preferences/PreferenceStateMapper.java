/*
 * Maps an on/off state to one of two icon resource ids, enabledState for true and disabledState
 * for false.
 */
package uk.co.alviro.creditcard.ui.orion.preferences;

import app.resources2.ResourceIds;

public abstract class PreferenceStateMapper {
    public static final int getStateIconRes(boolean enabled) {
        return selectStateIconRes(enabled);
    }

    private static final int selectStateIconRes(boolean enabled) {
        return enabled ? ResourceIds.enabledState : ResourceIds.disabledState;
    }
}
