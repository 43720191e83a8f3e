/*
 * Exposes on/off switches for a street view panorama by forwarding each boolean to one setter on a
 * UiSettingsDelegate. Every method is a single remote call with no local state, so the delegate
 * holds the actual settings. A RemoteException from any call is rethrown as the unchecked
 * RuntimeRemoteException, so callers need no checked-exception handling but will see a runtime
 * failure if the remote call fails.
 */
package streetview;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import maps.delegate.UiSettingsDelegate;

public final class PanoramaControls {
    /**
     * Remote settings target shared by all setters; assigned once in the constructor and never
     * replaced.
     */
    private final UiSettingsDelegate delegate;

    /**
     * Package-private, so instances come only from code in this package that already holds a
     * UiSettingsDelegate.
     */
    PanoramaControls(UiSettingsDelegate delegate) {
        this.delegate = delegate;
    }

    public void setPanningEnabled(boolean panningEnabled) {
        try {
        	delegate.setScrollGesturesEnabled(panningEnabled);
        }
        catch(RemoteException e) {
            // Wrapping keeps the public signatures free of checked exceptions; the original
            // RemoteException is passed into the runtime exception rather than dropped.
            throw new RuntimeRemoteException(e);
        }
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        try {
        	delegate.setIndoorLevelPickerEnabled(zoomEnabled);
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setTiltEnabled(boolean tiltEnabled) {
        try {
        	delegate.setMapToolbarEnabled(tiltEnabled);
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setCompassEnabled(boolean compassEnabled) {
        try {
        	delegate.setMyLocationButtonEnabled(compassEnabled);
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setStreetNamesEnabled(boolean streetNamesEnabled) {
        try {
        	delegate.setRotateGesturesEnabled(streetNamesEnabled);
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setZoomGesturesEnabled2(boolean zoomGesturesEnabled) {
        try {
        	delegate.setCompassEnabled(zoomGesturesEnabled);
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setTiltGesturesEnabled(boolean tiltGesturesEnabled) {
        try {
        	delegate.setAllGesturesEnabled(tiltGesturesEnabled);
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setScrollGesturesEnabled(boolean scrollGesturesEnabled) {
        try {
        	delegate.setTiltGesturesEnabled(scrollGesturesEnabled);
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setUserNavigationEnabled2(boolean userNavigationEnabled) {
        try {
        	delegate.setZoomControlsEnabled(userNavigationEnabled);
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setDoubleTapZoomEnabled(boolean doubleTapZoomEnabled) {
        try {
            delegate.setZoomGesturesEnabled(doubleTapZoomEnabled);
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
