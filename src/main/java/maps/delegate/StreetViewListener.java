/*
 * Listener interface with a change callback and a setter that registers a
 * StreetViewCameraChangeListener.
 */
package maps.delegate;

import android.os.IInterface;

public interface StreetViewListener extends IInterface {
    void onStreetViewChanged();

    void setOnStreetViewCameraChangeListener(StreetViewCameraChangeListener listener);
}
