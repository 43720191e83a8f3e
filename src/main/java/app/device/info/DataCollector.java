package app.device.info;

import android.content.Context;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface DataCollector {

    /**
     * Collects device data.
     *
     * @param context context used for the collection
     * @return collected values by key
     */
    @NotNull
    Map<InfoKey, InfoValue> collectDeviceData(@NotNull Context context);

}
