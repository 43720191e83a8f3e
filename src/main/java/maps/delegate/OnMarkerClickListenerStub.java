/*
 * Decodes transaction code 1 into an onMarkerClick call on the subclass and writes the boolean it
 * returns into the reply.
 */
package maps.delegate;

import android.os.Parcel;

import internal.BinderStub;
import internal.MarkerDelegate;
import internal.MarkerDelegateStub;
import internal.ParcelHelper;

public abstract class OnMarkerClickListenerStub extends BinderStub implements OnMarkerClickListener {
    public OnMarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override // internal.BinderStub
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i != 1) {
            return false;
        }
        // The marker arrives as a strong binder and is wrapped as a MarkerDelegate before it is
        // used.
        MarkerDelegate marker = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
        ParcelHelper.verifyFullyRead(parcel);
        boolean onMarkerClick = onMarkerClick(marker);
        parcel2.writeNoException();
        // The boolean is written after the no-exception header, in the order the caller reads the
        // reply.
        ParcelHelper.writeBoolean(parcel2, onMarkerClick);
        return true;
    }
}
