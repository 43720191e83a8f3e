/*
 * Pins the environment to PROD in a final static field.
 */
package app.resources2;

import uk.co.alviro.creditcard.core.model.data.Env;

public abstract class EnvironmentHolder {

    public static final Env environment = Env.PROD;

}
