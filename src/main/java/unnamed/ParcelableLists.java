package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableLists implements Parcelable {
    public final ArrayList<String> strings;
    public final ArrayList<ParcelableItem> items;

    public static final Creator<ParcelableLists> CREATOR =
            new ParcelCreatorFactory(3);

    /**
     * Reads fields in the order writeToParcel writes them, strings then items; changing one order
     * without the other corrupts unparcelling.
     */
    public ParcelableLists(Parcel source) {
        strings = source.createStringArrayList();
        items = source.createTypedArrayList(ParcelableItem.CREATOR);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(strings);
        dest.writeTypedList(items);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
