/*
 * Declares a second binder interface for map controls. It overlaps GoogleMapDelegate in
 * setBuildingsEnabled and setMyLocationEnabled, but it uses its own listener types and its
 * setMyLocationEnabled returns void. getProjection returns a ProjectionInfo model instead of a
 * delegate.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import model.ProjectionInfo;

public interface MapControlsDelegate extends IInterface {
    ProjectionInfo getProjection() throws RemoteException;

    void setBuildingsEnabled(boolean z) throws RemoteException;

    void setIndoorLevelPickerEnabled(boolean z) throws RemoteException;

    void setMapToolbarEnabled(boolean z) throws RemoteException;

    void setMyLocationEnabled(boolean z) throws RemoteException;

    void setOnCameraMoveListener(CameraMoveListener listener) throws RemoteException;

    void setOnGroundOverlayClickListener(GroundOverlayClickListener listener) throws RemoteException;

    void setOnIndoorStateChangeListener(IndoorStateListener listener) throws RemoteException;

    void setOnMyLocationChangeListener(MyLocationChangeListener listener) throws RemoteException;
}
