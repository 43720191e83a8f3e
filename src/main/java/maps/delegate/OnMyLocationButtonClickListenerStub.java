/*
 * Maps transaction code 1 to onMyLocationButtonClick and writes the returned boolean into the
 * reply; other codes are left unhandled.
 */
package maps.delegate;

import android.os.Parcel;

import internal.BinderStub;
import internal.ParcelHelper;

public abstract class OnMyLocationButtonClickListenerStub extends BinderStub implements OnMyLocationButtonClickListener {
    public OnMyLocationButtonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
    }

    @Override // internal.BinderStub
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i != 1) {
            return false;
        }
        // Code 1 carries no arguments, so nothing is read from the incoming parcel.
        boolean onMyLocationButtonClick = onMyLocationButtonClick();
        parcel2.writeNoException();
        ParcelHelper.writeBoolean(parcel2, onMyLocationButtonClick);
        return true;
    }
}
