/*
 * View saved state that adds one boolean, checked, after the state held by BaseSavedState. CREATOR
 * rebuilds it from a Parcel, and the Parcelable constructor wraps a superclass state with checked
 * left false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class CheckedSavedState extends View.BaseSavedState {

    public static final android.os.Parcelable.Creator<CheckedSavedState> CREATOR =
            new Parcelable.Creator<CheckedSavedState>() {
                @Override
                public CheckedSavedState createFromParcel(Parcel in) {
                    return new CheckedSavedState(in);
                }

                @Override
                public CheckedSavedState[] newArray(int size) {
                    return new CheckedSavedState[size];
                }
            };
    public boolean checked;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Written as one byte, 1 or 0, after the superclass data; the read in the Parcel
        // constructor must keep this order.
        parcel.writeByte((byte) (this.checked ? 1 : 0));
    }

    public CheckedSavedState(Parcel parcel) {
        super(parcel);
        // Any nonzero byte reads back as true.
        this.checked = parcel.readByte() != 0;
    }

    public CheckedSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
