/*
 * Writes the text and then the reason's ordinal to a Parcel. CREATOR rebuilds the event through
 * the Parcel constructor, which reads the two values back in that same order.
 */
package app.closing;

import android.os.Parcel;
import android.os.Parcelable;

import com.evdedex.api.response.types.CloseReason;

/**
 * Parcelable that carries a text together with its CloseReason.
 */
public class CloseEvent implements Parcelable {

    private String text;
    private CloseReason closeReason;

    public CloseEvent(String text){
        this.text = text;

    }

    protected CloseEvent(Parcel in) {
        this.text = in.readString();
        // The reason is restored by ordinal, so reordering CloseReason constants changes the
        // meaning of values already written.
        this.closeReason = CloseReason.values()[in.readInt()];
    }

    public static final Creator<CloseEvent> CREATOR = new Creator<CloseEvent>() {
        @Override
        public CloseEvent createFromParcel(Parcel in) {
            return new CloseEvent(in);
        }

        @Override
        public CloseEvent[] newArray(int size) {
            return new CloseEvent[size];
        }
    };

    public CloseReason getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(CloseReason closeReason) {
        this.closeReason = closeReason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        // closeReason is set only through setCloseReason, so it must be called before writing;
        // with a null reason, ordinal() throws.
        dest.writeInt(closeReason.ordinal());
    }
}
