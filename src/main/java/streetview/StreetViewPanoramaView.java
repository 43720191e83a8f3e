/*
 * Android view that hosts the panorama and hands the host's lifecycle calls to a
 * PanoramaInitializer, which creates the remote view inside this FrameLayout. The host must
 * forward onCreate and the other lifecycle events; panorama requests made through
 * getStreetViewPanoramaAsync2 are served or queued by the initializer.
 */
package streetview;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.FrameLayout;

import com.google.android.gms.maps.StreetViewPanoramaOptions;

import lifecycle.LifecycleHelper;
import util.UtilityInterface;

public class StreetViewPanoramaView
        extends FrameLayout {
    private final PanoramaInitializer initializer;

    public StreetViewPanoramaView(Context context, StreetViewPanoramaOptions options) {
        super((Context)UtilityInterface.checkNotNull(context, "context must not be null"));
        this.initializer = new PanoramaInitializer(this, context, options);
    }

    public void getStreetViewPanoramaAsync2(OnPanoramaReadyListener callback) {
        UtilityInterface.checkNotNull(callback, "callback must not be null");
        UtilityInterface.checkMainThread("getStreetViewPanoramaAsync() must be called on the main thread");
        initializer.getPanoramaAsync(callback);
    }

    public final void onCreate(Bundle save) {
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        // permitAll lifts every thread-policy check for the creation step only; the finally block
        // restores the saved policy even when onCreate throws.
        StrictMode.setThreadPolicy((new StrictMode.ThreadPolicy.Builder(threadPolicy)).permitAll().build());

        try {
            initializer.onCreate(save);
            // No delegate after onCreate means creation did not happen, for example when Play
            // services is unavailable, so the placeholder is shown instead.
            if(initializer.getDelegate() == null) {
            	LifecycleHelper.showUnavailable(this);
            }
        }
        finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    public void onResume() {
        this.initializer.onResume();
    }

    public final void onPause() {
        this.initializer.onPause();
    }

    public final void onDestroy() {
        this.initializer.onDestroy();
    }

    public void onStop() {
        this.initializer.onStop();
    }

    public void onStart() {
        this.initializer.onStart();
    }

    public void onLowMemory() {
        this.initializer.onLowMemory();
    }
}
