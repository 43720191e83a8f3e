/*
 * Picks the host name for the selected tag environment. Alpha returns a fixed literal, while QA
 * and production look the host up through the application context's string resources.
 */
package com.evdedex.infra.configuration;

import com.evdedex.infra.Infra;
import com.evdedex.infra.UtilityInterface;

public class LptagEnvironment {
    public enum Env{
        PRODUCTION,
        ALPHA,
        QA
    }

    /**
     * Starts as production, which getHost serves through its default branch.
     */
    private Env environment = Env.PRODUCTION;

    public String getHost() {
        switch (this.environment) {
            case ALPHA:
                return "tag-alpha.example";
            case QA:
                return Infra.instance.getApplicationContext().getResources().getString(UtilityInterface.h);
            default:
                return Infra.instance.getApplicationContext().getResources().getString(UtilityInterface.g);
        }
    }
}
