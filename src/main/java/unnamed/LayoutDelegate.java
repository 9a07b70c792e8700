package unnamed;

import android.view.ViewGroup;

public interface LayoutDelegate extends ViewModule {
    /**
     * outMeasurements is an array supplied by the caller.
     */
    void layoutChildren(ViewGroup container, int availableWidth, int paddingLeft, int paddingTop, int paddingRight, int widthSpec, int[] outMeasurements);
}
