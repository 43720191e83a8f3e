/*
 * Routes incoming drag transactions to the subclass: code 1 goes to onMarkerDragEnd, code 2 to
 * onMarkerDrag and code 3 to onMarkerDragStart. Each path reads one marker binder and checks that
 * the parcel is fully read before it calls the handler.
 */
package maps.delegate;

import android.os.Parcel;

import internal.BinderStub;
import internal.MarkerDelegate;
import internal.MarkerDelegateStub;
import internal.ParcelHelper;

public abstract class OnMarkerDragListenerStub extends BinderStub implements OnMarkerDragListener {
    public OnMarkerDragListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override // internal.BinderStub
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            MarkerDelegate marker = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
            ParcelHelper.verifyFullyRead(parcel);
            onMarkerDragEnd(marker);
        } else if (i != 2) {
            // Codes other than 1, 2 and 3 return false without writing a reply.
            if (i != 3) {
                return false;
            }
            MarkerDelegate marker2 = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
            ParcelHelper.verifyFullyRead(parcel);
            onMarkerDragStart(marker2);
        } else {
            MarkerDelegate marker3 = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
            ParcelHelper.verifyFullyRead(parcel);
            onMarkerDrag(marker3);
        }
        // All three handled codes reach this point; no result value follows the header.
        parcel2.writeNoException();
        return true;
    }
}
