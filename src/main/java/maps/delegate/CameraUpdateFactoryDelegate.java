/*
 * Declares the binder interface that builds camera updates, each returned as an opaque
 * ObjectWrapper for GoogleMapDelegate.moveCamera or animateCamera.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import wrapper.ObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface {
    ObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException;

    ObjectWrapper newLatLngZoom(LatLng latLng, float f) throws RemoteException;
}
