package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSavedState extends SavedStateBase
{
    public Parcelable parcelable;
    public static final Parcelable.Creator<ParcelableSavedState> CREATOR;
    
    static {
        CREATOR = new SavedStateCreator(1);
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        super.writeToParcel(parcel, flags);
        // Written after the superclass state. The Parcel constructor reads in the same order, so
        // the two must stay matched.
        parcel.writeParcelable(this.parcelable, 0);
    }
    
    public ParcelableSavedState(final Parcelable superState) {
        super(superState);
    }
    
    public ParcelableSavedState(final Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // A null loader falls back to RecyclerCompat's class loader for reading the nested
        // Parcelable.
        if (classLoader == null) {
            classLoader = RecyclerCompat.class.getClassLoader();
        }
        this.parcelable = parcel.readParcelable(classLoader);
    }
}
