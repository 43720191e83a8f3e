/*
 * Gives callers a handle to a live panorama backed by a MapControlsDelegate, delivered through
 * OnPanoramaReadyListener once the view's delegate reports creation. Listener setters wrap each
 * non-null listener in a matching adapter before registering it on the delegate, and pass null
 * through to clear the registration. Gesture and control setters forward a boolean to one delegate
 * setter each. Every remote call rewraps RemoteException as the unchecked RuntimeRemoteException.
 */
package streetview;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

import maps.delegate.MapControlsDelegate;
import maps.wrap.OpcResponse;
import util.UtilityInterface;

public class StreetViewPanorama {
    /**
     * Holds the remote controls; every method on this class is one call on it.
     */
    private final MapControlsDelegate delegate;

    public StreetViewPanorama(MapControlsDelegate delegate) {
        this.delegate = (MapControlsDelegate)UtilityInterface.checkNotNull(delegate, "delegate");
    }

    /**
     * Returns whatever OpcResponse the delegate's getProjection yields, with no caching, so each
     * call goes back to the delegate.
     */
    public OpcResponse getPanorama() {
        try {
            return this.delegate.getProjection();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

   public final void setCameraChangeListener(CameraChangeListener listener) {
        try {
            // Null clears the delegate's registration instead of wrapping a null listener in an
            // adapter, which would only fail later, when an event arrives.
            if(listener == null) {
            	this.delegate.setOnGroundOverlayClickListener(null);
                return;
            }
            this.delegate.setOnGroundOverlayClickListener(new PanoramaCameraAdapter(this, listener));
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Same pattern as the camera listener: null clears, non-null is wrapped, here in a
     * PanoramaLoadedAdapter.
     */
    public final void setPanoramaLoadedListener(PanoramaLoadedListener listener) {
        try {
            if(listener == null) {
            	this.delegate.setOnMyLocationChangeListener(null);
                return;
            }
            this.delegate.setOnMyLocationChangeListener(new PanoramaLoadedAdapter(this, listener));
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Non-null listeners go through PanoramaMarkerClickAdapter, which forwards the a_2 value
     * untouched.
     */
    public final void setMarkerClickListener(MarkerClickListener listener) {
        try {
            if(listener == null) {
            	this.delegate.setOnCameraMoveListener(null);
                return;
            }
            this.delegate.setOnCameraMoveListener(new PanoramaMarkerClickAdapter(this, listener));
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * MarkerDragListener follows the same pattern through PanoramaMarkerDragAdapter.
     */
    public final void setMarkerDragListener(MarkerDragListener listener) {
        try {
            if(listener == null) {
            	this.delegate.setOnIndoorStateChangeListener(null);
                return;
            }
            this.delegate.setOnIndoorStateChangeListener(new PanoramaMarkerDragAdapter(this, listener));
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Each boolean setter from here on is a single remote call that keeps no local copy of the
     * flag; this class has no getter for it.
     */
    public void setPanningGesturesEnabled(boolean enabled) {
        try {
        	delegate.setBuildingsEnabled(enabled);
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        try {
        	delegate.setMyLocationEnabled(enabled);
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setUserNavigationEnabled(boolean enabled) {
        try {
        	delegate.setMapToolbarEnabled(enabled);
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setCompassEnabled(boolean enabled) {
        try {
        	delegate.setIndoorLevelPickerEnabled(enabled);
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Receives each camera update relayed by PanoramaCameraAdapter.
     */
    public interface CameraChangeListener {
        void onCameraChange(StreetViewPanoramaCamera camera);
    }
    
    public interface MarkerClickListener {
        void onMarkerClick(com.google.android.gms.maps.model.a_2 orientation);
    }

    public interface MarkerDragListener {
        void onMarkerDrag(com.google.android.gms.maps.model.a_2 orientation);
    }

    /**
     * Receives each OpcResponse relayed by PanoramaLoadedAdapter.
     */
    public interface  PanoramaLoadedListener {
        void onPanoramaLoaded(OpcResponse response);
    }
}
