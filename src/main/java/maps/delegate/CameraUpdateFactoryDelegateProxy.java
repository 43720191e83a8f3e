/*
 * Client-side proxy that sends camera-update requests as binder transactions and unwraps each
 * reply into an ObjectWrapper. Each method obtains a data parcel from BaseProxy, writes its
 * arguments, transacts for a reply, reads one strong binder from it and then recycles the reply.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import internal.BaseProxy;
import internal.ParcelHelper;
import wrapper.ObjectWrapper;

public final class CameraUpdateFactoryDelegateProxy extends BaseProxy implements CameraUpdateFactoryDelegate {
    CameraUpdateFactoryDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override // maps.delegate.CameraUpdateFactoryDelegate
    public final ObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeTyped(data, cameraPosition);
        // Transaction code 7 must match the remote side's numbering for this call, because a
        // different code would invoke a different remote method.
        Parcel reply = transactForReply(7, data);
        ObjectWrapper update = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return update;
    }

    @Override // maps.delegate.CameraUpdateFactoryDelegate
    public final ObjectWrapper newLatLngZoom(LatLng latLng, float f) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeTyped(data, latLng);
        // The float is written after the LatLng, in the order the remote side reads them.
        data.writeFloat(f);
        Parcel reply = transactForReply(9, data);
        ObjectWrapper update = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return update;
    }
}
