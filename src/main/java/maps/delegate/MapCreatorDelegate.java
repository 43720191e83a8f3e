/*
 * Declares the binder entry point that initializes the map library with a wrapped Context. It also
 * creates map and Street View view delegates and hands out the camera-update factory and a
 * MapInitializer.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

import internal.MapInitializer;
import wrapper.ObjectWrapper;

public interface MapCreatorDelegate extends IInterface {
    CameraUpdateFactoryDelegate getCameraUpdateFactoryDelegate() throws RemoteException;

    MapInitializer getMapInitializer() throws RemoteException;

    int getRendererType() throws RemoteException;

    void initialize(ObjectWrapper context, int i) throws RemoteException;

    void initializeWithRenderer(ObjectWrapper context, int i) throws RemoteException;

    /**
     * Returns a MapViewDelegate, whose lifecycle calls the host forwards to it.
     */
    MapViewDelegate newMapViewDelegate(ObjectWrapper context, GoogleMapOptions googleMapOptions) throws RemoteException;

    StreetViewPanoramaViewDelegate newStreetViewPanoramaViewDelegate(ObjectWrapper context, StreetViewPanoramaOptions streetViewPanoramaOptions) throws RemoteException;
}
