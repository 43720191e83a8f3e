/*
 * Holds the compose layout's resource id as a static field.
 */
package translation;

import uk.co.alviro.creditcard.R;

/**
 * Layout ids the view bindings in app.ui.binding2 inflate.
 */
public abstract class LayoutResIds {
    public static int COMPOSE_LAYOUT = R.layout.compose_layout;
}
