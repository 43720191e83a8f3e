/*
 * Declares the binder interface for a remote map view. The host forwards its lifecycle callbacks
 * to it, gets the view as an ObjectWrapper, and receives the map asynchronously through a
 * MapReadyCallback.
 */
package maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public interface MapViewDelegate extends IInterface {
    ObjectWrapper getView() throws RemoteException;

    void getMapAsync(MapReadyCallback callback) throws RemoteException;

    void onCreate(Bundle bundle) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;
}
