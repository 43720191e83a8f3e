/*
 * Client-side proxy that sends each UI setting to the remote map as a binder transaction carrying
 * one boolean. Every setter follows the same steps: it obtains a data parcel, writes the flag with
 * ParcelHelper.writeBoolean, and calls transactVoid with the setting's code. The codes are zoom
 * controls 1, scroll 2, my-location button 3, compass 4, zoom gestures 5, tilt 6, rotate 7, indoor
 * level picker 16, map toolbar 18 and all gestures 20.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import internal.BaseProxy;
import internal.ParcelHelper;

public final class UiSettingsDelegateProxy extends BaseProxy implements UiSettingsDelegate {
    UiSettingsDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    @Override // maps.delegate.UiSettingsDelegate
    public final void setCompassEnabled(boolean z) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeBoolean(data, z);
        // Each code must match the remote side's numbering, because swapping two codes would
        // toggle a different setting.
        transactVoid(4, data);
    }

    @Override // maps.delegate.UiSettingsDelegate
    public final void setTiltGesturesEnabled(boolean z) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeBoolean(data, z);
        transactVoid(6, data);
    }

    @Override // maps.delegate.UiSettingsDelegate
    public final void setIndoorLevelPickerEnabled(boolean z) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeBoolean(data, z);
        // The codes are not contiguous: 16, 18 and 20 follow the run from 1 to 7.
        transactVoid(16, data);
    }

    @Override // maps.delegate.UiSettingsDelegate
    public final void setZoomGesturesEnabled(boolean z) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeBoolean(data, z);
        transactVoid(5, data);
    }

    @Override // maps.delegate.UiSettingsDelegate
    public final void setMyLocationButtonEnabled(boolean z) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeBoolean(data, z);
        transactVoid(3, data);
    }

    @Override // maps.delegate.UiSettingsDelegate
    public final void setMapToolbarEnabled(boolean z) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeBoolean(data, z);
        transactVoid(18, data);
    }

    @Override // maps.delegate.UiSettingsDelegate
    public final void setZoomControlsEnabled(boolean z) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeBoolean(data, z);
        transactVoid(1, data);
    }

    @Override // maps.delegate.UiSettingsDelegate
    public final void setScrollGesturesEnabled(boolean z) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeBoolean(data, z);
        // Like every setter here, this one reads no reply value.
        transactVoid(2, data);
    }

    @Override // maps.delegate.UiSettingsDelegate
    public final void setAllGesturesEnabled(boolean z) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeBoolean(data, z);
        // setAllGesturesEnabled is its own transaction, code 20, and does not call the individual
        // gesture setters on this side.
        transactVoid(20, data);
    }

    @Override // maps.delegate.UiSettingsDelegate
    public final void setRotateGesturesEnabled(boolean z) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeBoolean(data, z);
        transactVoid(7, data);
    }
}
