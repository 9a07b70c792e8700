package unnamed;

import android.view.ViewGroup;

import androidx.core.view.NestedScrollingParent2;

public interface LayoutDelegate extends NestedScrollingParent2 {
    /**
     * outMeasurements is an array supplied by the caller.
     */
    void layoutChildren(ViewGroup container, int availableWidth, int paddingLeft, int paddingTop, int paddingRight, int widthSpec, int[] outMeasurements);
}
