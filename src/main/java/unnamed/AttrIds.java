package unnamed;

public abstract class AttrIds {
    /**
     * Attribute id arrays kept in ascending order; a value's position is its index within its
     * array.
     */
    public static final int[] firstAttrs = {16843173, 16843551, 16844359, 2130903081, 2130903214};

    public static final int[] secondAttrs = {2130903188, 2130903189, 2130903190, 2130903191, 2130903192, 2130903193, 2130903194, 2130903195};

    public static final int[] thirdAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903186, 2130903196, 2130903197, 2130903198, 2130903339};
}
