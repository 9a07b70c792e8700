package unnamed;

/**
 * Scroll and selection hooks default to no-ops; only onScrollStateChanged must be overridden.
 */
public abstract class PageChangeCallback {
    public void onPageScrolled(int i, float f, int i2) {
    }

    public void onPageSelected(int i) {
    }

    public abstract void onScrollStateChanged(int i);
}
