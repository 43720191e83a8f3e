/*
 * Java constants that give the slider labels shorter names; the private constructor keeps the
 * class from being instantiated.
 */
package res;

import uk.co.alviro.creditcard.R;

/** Marker labels of the servicing payment slider. */
public final class StringIds {
    private StringIds() {
    }

    public static final int boostLabel = R.string.orion_slider_boost;
    public static final int clearLabel = R.string.orion_slider_clear;
    public static final int statementLabel = R.string.orion_slider_statement;
}
