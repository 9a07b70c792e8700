/*
 * Saved view state that appends one nested Parcelable, layoutState, after the state written by
 * AbsSavedState. writeToParcel and the parcel constructor must keep the same order: superclass
 * state first, then layoutState. CREATOR is a ClassLoaderCreator, so the system can supply a class
 * loader for the nested value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;
import androidx.recyclerview.widget.RecyclerView;

public final class ParcelableSavedState extends AbsSavedState
{
    public Parcelable layoutState;
    public static final Parcelable.Creator<ParcelableSavedState> CREATOR;
    
    static {
        CREATOR = new Parcelable.ClassLoaderCreator<ParcelableSavedState>() {
            @Override
            public ParcelableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new ParcelableSavedState(in, loader);
            }

            @Override
            public ParcelableSavedState createFromParcel(Parcel in) {
                return new ParcelableSavedState(in, null);
            }

            @Override
            public ParcelableSavedState[] newArray(int size) {
                return new ParcelableSavedState[size];
            }
        };
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        super.writeToParcel(parcel, flags);
        // Writes the nested value with flags 0, whatever flags the outer call received.
        parcel.writeParcelable(this.layoutState, 0);
    }
    
    public ParcelableSavedState(final Parcelable superState) {
        super(superState);
    }
    
    public ParcelableSavedState(final Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // With no loader, RecyclerView.LayoutManager's class loader reads the nested
        // Parcelable.
        if (classLoader == null) {
            classLoader = RecyclerView.LayoutManager.class.getClassLoader();
        }
        // readParcelable returns null when null was written, so layoutState may be null after
        // restoring.
        this.layoutState = parcel.readParcelable(classLoader);
    }
}
