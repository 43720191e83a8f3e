/*
 * Exposes the two view ids as static fields so Java and Kotlin code can look up those views in the
 * inflated layout.
 */
package translation;

import uk.co.alviro.creditcard.R;

/**
 * View ids of the compose layout (res/layout/compose_layout.xml): the ComposeView and the frame
 * that web content opened from the screen is shown in.
 */
public abstract class ComposeViewIds {
    public static int COMPOSE_VIEW = R.id.compose_view;

    public static int FRAME_LAYOUT = R.id.frame_layout;
}
