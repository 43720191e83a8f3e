/*
 * Declares the binder interface for a remote Street View panorama view. The host forwards its
 * lifecycle callbacks to it, gets the view as an ObjectWrapper and registers a panorama change
 * listener.
 */
package maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public interface StreetViewPanoramaViewDelegate extends IInterface {
    ObjectWrapper getView() throws RemoteException;

    void onCreate(Bundle bundle) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void setOnStreetViewPanoramaChangeListener(StreetViewPanoramaChangeListener listener) throws RemoteException;
}
