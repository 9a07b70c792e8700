/*
 * Carries a horizontal scroll position through view state saving and restoring. writeToParcel
 * writes the int after the superclass state, and the Parcel constructor, reached through CREATOR,
 * reads it back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class HorizontalScrollSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<HorizontalScrollSavedState> CREATOR = new Parcelable.Creator<HorizontalScrollSavedState>() {
        @Override
        public HorizontalScrollSavedState createFromParcel(Parcel in) {
            return new HorizontalScrollSavedState(in);
        }

        @Override
        public HorizontalScrollSavedState[] newArray(int size) {
            return new HorizontalScrollSavedState[size];
        }
    };
    public int scrollPosition;

    @Override
    public final String toString() {
        return "HorizontalScrollView.SavedState{" + Integer.toHexString(System.identityHashCode(this))
                + " scrollPosition=" + this.scrollPosition + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.scrollPosition);
    }

    /**
     * Used when saving; scrollPosition stays 0 until the caller sets it.
     */
    public HorizontalScrollSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public HorizontalScrollSavedState(Parcel parcel) {
        super(parcel);
        // Must come after super(parcel) has consumed the base state, matching the write order in
        // writeToParcel.
        this.scrollPosition = parcel.readInt();
    }
}
