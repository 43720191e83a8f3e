/*
 * Declares the binder interface that controls one map: it adds overlays, moves the camera, toggles
 * layers and registers event listeners. Each add method takes a settings object and returns a
 * delegate handle for the created item. Camera moves take an ObjectWrapper update, such as one
 * built by CameraUpdateFactoryDelegate. Listener setters pass a callback object to the remote
 * side. Every call can throw RemoteException when the binder transaction fails.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import internal.CircleDelegate;
import internal.GroundOverlayDelegate;
import internal.MarkerDelegate;
import internal.PolygonDelegate;
import internal.PolylineDelegate;
import internal.TileOverlayDelegate;
import model.CircleSettings;
import model.GroundOverlaySettings;
import model.MarkerReference;
import model.MarkerSettings;
import model.PolygonSettings;
import model.PolylineSettings;
import model.TileOverlaySettings;
import wrapper.ObjectWrapper;

public interface GoogleMapDelegate extends IInterface {
    CircleDelegate addCircle(CircleSettings circleSettings) throws RemoteException;

    GroundOverlayDelegate addGroundOverlay(GroundOverlaySettings groundOverlaySettings) throws RemoteException;

    MarkerDelegate addMarker(MarkerSettings markerSettings) throws RemoteException;

    PolygonDelegate addPolygon(PolygonSettings polygonSettings) throws RemoteException;

    PolylineDelegate addPolyline(PolylineSettings polylineSettings) throws RemoteException;

    TileOverlayDelegate addTileOverlay(TileOverlaySettings tileOverlaySettings) throws RemoteException;

    /**
     * cameraUpdate is an opaque wrapper, for example one returned by
     * CameraUpdateFactoryDelegate.newLatLngZoom. cancelableCallback then receives onCancel or
     * onFinish as CancelableCallbackStub dispatches them.
     */
    void animateCamera(ObjectWrapper cameraUpdate, CancelableCallback cancelableCallback) throws RemoteException;

    /**
     * Takes the same update and callback as animateCamera, with an extra int placed between them
     * in that argument order.
     */
    void animateCameraWithDuration(ObjectWrapper cameraUpdate, int i, CancelableCallback cancelableCallback) throws RemoteException;

    void clear() throws RemoteException;

    /**
     * Returns the camera state as a CameraPosition parcelable, not as a wrapped binder.
     */
    CameraPosition getCameraPosition() throws RemoteException;

    /**
     * Returns a further delegate, UiSettingsDelegate, through which the gesture and control
     * toggles are sent.
     */
    UiSettingsDelegate getUiSettings() throws RemoteException;

    /**
     * Unlike animateCamera, this call takes no callback.
     */
    void moveCamera(ObjectWrapper cameraUpdate) throws RemoteException;

    /**
     * Takes a MarkerReference rather than the MarkerDelegate that addMarker returns, and gives
     * back a boolean result.
     */
    boolean removeMarker(MarkerReference markerReference) throws RemoteException;

    void setBuildingsEnabled(boolean z) throws RemoteException;

    void setIndoorEnabled(boolean z) throws RemoteException;

    void setLatLngBoundsForCameraTarget(LatLngBounds latLngBounds) throws RemoteException;

    void setMapStyle(String str) throws RemoteException;

    void setMapType(int i) throws RemoteException;

    void setMaxZoomPreference(float f) throws RemoteException;

    void setMinZoomPreference(float f) throws RemoteException;

    /**
     * Unlike the other setters here, this one returns a boolean.
     */
    boolean setMyLocationEnabled(boolean z) throws RemoteException;

    /**
     * Each listener setter registers one callback object; on the callback side, stubs such as
     * OnMarkerClickListenerStub decode the incoming transactions.
     */
    void setOnCameraChangeListener(OnCameraChangeListener listener) throws RemoteException;

    void setOnCameraIdleListener(OnCameraIdleListener listener) throws RemoteException;

    void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener) throws RemoteException;

    void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) throws RemoteException;

    void setOnCircleClickListener(OnCircleClickListener listener) throws RemoteException;

    void setOnGroundOverlayClickListener(OnGroundOverlayClickListener listener) throws RemoteException;

    void setOnIndoorStateChangeListener(OnIndoorStateChangeListener listener) throws RemoteException;

    void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) throws RemoteException;

    void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) throws RemoteException;

    void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) throws RemoteException;

    void setOnMapClickListener(OnMapClickListener listener) throws RemoteException;

    void setOnMapLoadedCallback(OnMapLoadedCallback callback) throws RemoteException;

    void setOnMapLongClickListener(OnMapLongClickListener listener) throws RemoteException;

    /**
     * The listener's boolean result is written back to the map side by OnMarkerClickListenerStub.
     */
    void setOnMarkerClickListener(OnMarkerClickListener onMarkerClickListener) throws RemoteException;

    void setOnMarkerDragListener(OnMarkerDragListener onMarkerDragListener) throws RemoteException;

    /**
     * Its boolean result comes back through OnMyLocationButtonClickListenerStub.
     */
    void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener onMyLocationButtonClickListener) throws RemoteException;

    void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) throws RemoteException;

    void setOnMyLocationClickListener(OnMyLocationClickListener listener) throws RemoteException;

    void setOnPoiClickListener(OnPoiClickListener listener) throws RemoteException;

    void setOnPolygonClickListener(OnPolygonClickListener listener) throws RemoteException;

    void setOnPolylineClickListener(OnPolylineClickListener listener) throws RemoteException;

    /**
     * Takes a StreetViewListener, not a dedicated click listener type.
     */
    void setOnStreetViewPanoramaClickListener(StreetViewListener streetViewListener) throws RemoteException;

    /**
     * Takes all four int padding values in one call.
     */
    void setPadding(int i, int i2, int i3, int i4) throws RemoteException;

    void setTrafficEnabled(boolean z) throws RemoteException;

    void stopAnimation() throws RemoteException;
}
