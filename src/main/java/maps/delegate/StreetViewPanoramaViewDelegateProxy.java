/*
 * Client-side proxy that turns each StreetViewPanoramaViewDelegate call into a binder transaction
 * with a fixed code. The lifecycle calls and the listener setter use transactVoid and expect no
 * result. getView instead transacts for a reply and unwraps its strong binder into an
 * ObjectWrapper. The codes must match the remote side's numbering: onCreate 2, onStart 3, onStop
 * 4, onResume 5, onLowMemory 6, getView 8, listener 9, onPause 10, onDestroy 11.
 */
package maps.delegate;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import internal.BaseProxy;
import internal.ParcelHelper;
import wrapper.ObjectWrapper;

public final class StreetViewPanoramaViewDelegateProxy extends BaseProxy implements StreetViewPanoramaViewDelegate {
    StreetViewPanoramaViewDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
    }

    @Override // maps.delegate.StreetViewPanoramaViewDelegate
    public final void setOnStreetViewPanoramaChangeListener(StreetViewPanoramaChangeListener listener) throws RemoteException {
        Parcel data = obtainData();
        // The listener is written as an interface binder so that the remote side can call back
        // into it.
        ParcelHelper.writeInterface(data, listener);
        transactVoid(9, data);
    }

    @Override // maps.delegate.StreetViewPanoramaViewDelegate
    public final ObjectWrapper getView() throws RemoteException {
        Parcel reply = transactForReply(8, obtainData());
        ObjectWrapper view = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The reply parcel is recycled once the binder has been read out of it.
        reply.recycle();
        return view;
    }

    @Override // maps.delegate.StreetViewPanoramaViewDelegate
    public final void onDestroy() throws RemoteException {
        transactVoid(11, obtainData());
    }

    @Override // maps.delegate.StreetViewPanoramaViewDelegate
    public final void onPause() throws RemoteException {
        transactVoid(10, obtainData());
    }

    @Override // maps.delegate.StreetViewPanoramaViewDelegate
    public final void onResume() throws RemoteException {
        transactVoid(5, obtainData());
    }

    @Override // maps.delegate.StreetViewPanoramaViewDelegate
    public final void onStart() throws RemoteException {
        transactVoid(3, obtainData());
    }

    @Override // maps.delegate.StreetViewPanoramaViewDelegate
    public final void onLowMemory() throws RemoteException {
        transactVoid(6, obtainData());
    }

    @Override // maps.delegate.StreetViewPanoramaViewDelegate
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        // The Bundle is written as a typed parcelable and is the only payload of this transaction.
        ParcelHelper.writeTyped(data, bundle);
        transactVoid(2, data);
    }

    @Override // maps.delegate.StreetViewPanoramaViewDelegate
    public final void onStop() throws RemoteException {
        transactVoid(4, obtainData());
    }
}
