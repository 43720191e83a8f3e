/*
 * Logs a dump of the SDK's boolean, integer and dimension configuration values at most once every
 * 30 days. execute compares the last publish time stored in app-level preferences with the current
 * time. When a publish is due, the work runs on a new background thread: it builds the dump,
 * stores the current time as the new publish date and then completes the listener from that
 * thread. When it is not due, the listener completes at once on the caller's thread.
 */
package app.task;

import com.evdedex.infra.configuration.ConfigurableResource;
import logging.Logger2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import config.FeatureFlags;
import core.TaskEvents;
import preferences.PreferenceManager;
import resources.BoolResources;
import resources.DimensionResources;
import resources.IntegerResources;
import resources.StringResources;

public class CollectConfigurationDataTask extends ListenerTask {

    @Override
    public String getTaskName() {
        return "CollectConfigurationDataTask";
    }

    @Override
    public void execute() {

        if (isPublishDue()) {
            TaskEvents.configurationCollectionStarted();
            // Everything after this point runs off the calling thread, including the listener's
            // onComplete.
            new Thread(() -> publishConfiguration()).start();
        } else {
            Logger2.INSTANCE.debug("CollectConfigurationDataTask", "Android configuration should not execute");
            listener.onComplete();
        }
    }

    private boolean isPublishDue() {

        // Example: a last publish exactly 30 days ago (2,592,000,000 ms) counts as due, because
        // the comparison below uses >=.
        long currentTimeInMillis = System.currentTimeMillis();
        // -1 is returned when the key has never been written, and the check below treats it as a
        // first run.
        long mLastDatePublish = PreferenceManager.getInstance().getLongValue("configuration_data_publish_date_preference_key", "appLevelPreferences", -1);

        Logger2 logger = Logger2.INSTANCE;
        logger.debug("CollectConfigurationDataTask", "Android configuration currentTimeInMillis: " + currentTimeInMillis);
        logger.debug("CollectConfigurationDataTask", "Android configuration mLastDatePublish: " + mLastDatePublish);

        // if first time executing or more than 30 days since last execution
        return mLastDatePublish == -1 || (currentTimeInMillis - mLastDatePublish) >= TimeUnit.DAYS.toMillis(30);
    }

    private void publishConfiguration() {

        //get booleans
        HashMap<Integer, String> booleanResources = FeatureFlags.getResourceMap(BoolResources.class);

        //get strings
        FeatureFlags.getResourceMap(StringResources.class);

        //get ints
        HashMap<Integer, String> integerResources = FeatureFlags.getResourceMap(IntegerResources.class);

        //get Dimensions
        HashMap<Integer, String> dimensionResources = FeatureFlags.getResourceMap(DimensionResources.class);

        // Sections are appended in order: booleans, then integers, then dimensions. The first
        // entry sits on the same line as the "SDKConfiguration: " prefix, and every entry ends
        // with a newline.
        StringBuilder configurationDump = new StringBuilder("SDKConfiguration: ")
                .append(buildConfigurationDump(booleanResources, ConfigurableResource.ResourceType.Boolean))
                .append(buildConfigurationDump(integerResources, ConfigurableResource.ResourceType.Integer))
                .append(buildConfigurationDump(dimensionResources, ConfigurableResource.ResourceType.Dimension));

        Logger2.INSTANCE.debug("CollectConfigurationDataTask", "Android configuration is: " + configurationDump);

        TaskEvents.configurationCollectionFinished();
        // The date is stamped only after the dump is built, so the next 30-day window starts from
        // this run.
        PreferenceManager.getInstance().setLongValue("configuration_data_publish_date_preference_key", "appLevelPreferences", System.currentTimeMillis());
        Logger2.INSTANCE.debug("CollectConfigurationDataTask", "Android configuration setLongValue: " + System.currentTimeMillis());

        listener.onComplete();
    }

    /**
     * Renders one line per map entry. The map value is printed as the identifier, and the Integer
     * key is used to read the live value through the FeatureFlags accessor chosen by resourceType.
     * Example: an entry (k, "x") of type Boolean, where getBoolean(k) is true, yields "
     * configurationId= x value= true" followed by a newline. An empty map yields an empty builder.
     */
    private StringBuilder buildConfigurationDump(HashMap<Integer, String> resources, ConfigurableResource.ResourceType resourceType) {

        StringBuilder configurationDump = new StringBuilder();

        for (Map.Entry<Integer, String> resourceIntegerEntry : resources.entrySet()) {
            String resourceStringIdentifier = resourceIntegerEntry.getValue();
            String value;
            switch(resourceType) {
                case Integer:
                    value = String.valueOf(FeatureFlags.getInteger(resourceIntegerEntry.getKey()));
                    break;
                case Dimension:
                    value = String.valueOf(FeatureFlags.getDimension(resourceIntegerEntry.getKey()));
                    break;
                case Boolean:
                    value = String.valueOf(FeatureFlags.getBoolean(resourceIntegerEntry.getKey()));
                    break;
                // A resource type with no accessor here prints "unknown value" instead of
                // throwing.
                default:
                    value = "unknown value";
                    break;
            }

            configurationDump.append(" configurationId= ");
            configurationDump.append(resourceStringIdentifier);
            configurationDump.append(" value= ");
            configurationDump.append(value);
            configurationDump.append("\n");
        }

        return configurationDump;
    }
}
