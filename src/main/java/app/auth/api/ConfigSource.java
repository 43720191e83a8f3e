/*
 * Supplies a DeviceDataPayload and may throw InternalException instead of returning one.
 */
package app.auth.api;

import app.auth.errors.InternalException;
import app.device.info.DeviceDataPayload;

import org.jetbrains.annotations.NotNull;

public interface ConfigSource {
    @NotNull
    DeviceDataPayload getConfig() throws InternalException;
}
