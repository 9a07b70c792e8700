package unnamed;

public abstract class AttrIds {
    /**
     * androidx.core's styleable attribute arrays, each in ascending order; a value's position is its
     * index within its array.
     */
    public static final int[] ColorStateListItem = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, 2130903081, 2130903214};

    public static final int[] FontFamily = {2130903188, 2130903189, 2130903190, 2130903191, 2130903192, 2130903193, 2130903194, 2130903195};

    public static final int[] FontFamilyFont = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, 2130903186, 2130903196, 2130903197, 2130903198, 2130903339};
}
