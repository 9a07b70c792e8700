/*
 * Holds one rule row's data: names, icon, a component set and two mutable flags. Items compare and
 * hash by value over every field, and copyOf builds a new item sharing the same references, so
 * flipping a flag on the copy makes it unequal to the original while icon and components stay
 * shared.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.Set;

/**
 * Value holder compared on all eight fields. Every reference field must be non-null, because
 * equals and hashCode call methods on them without checks.
 */
public final class RuleItem  {
    public final String label;
    public final String packageName;
    public final String componentName;
    public final Drawable icon;
    /**
     * enabled and tileAdded can change but still count in equals and hashCode. Changing either
     * while the item is in a hash-based collection leaves it stored under the old hash.
     */
    public boolean enabled;
    /**
     * Stored by reference from the constructor; set equality goes by elements, so two items with
     * distinct sets holding the same members are equal.
     */
    public final Set components;
    public final String appName;
    public boolean tileAdded;

    /**
     * Stores every argument as given without checks; a null reference field surfaces later as a
     * NullPointerException in equals or hashCode, while toString prints it as null.
     */
    public RuleItem(String label, String packageName, String componentName, Drawable icon, boolean enabled, Set components, String appName, boolean tileAdded) {
        this.label = label;
        this.packageName = packageName;
        this.componentName = componentName;
        this.icon = icon;
        this.enabled = enabled;
        this.components = components;
        this.appName = appName;
        this.tileAdded = tileAdded;
    }

    /**
     * Shallow copy: the new item shares the same icon and components set as instance, so changes
     * made through either one show in both.
     */
    public static RuleItem copyOf(RuleItem instance) {
        // The flags are read at call time, so the copy keeps their current values, and later flag
        // changes on either object leave the other alone.
        String label = instance.label;
        String packageName = instance.packageName;
        String componentName = instance.componentName;
        Drawable icon = instance.icon;
        boolean enabled = instance.enabled;
        Set components = instance.components;
        String appName = instance.appName;
        boolean tileAdded = instance.tileAdded;
        return new RuleItem(label, packageName, componentName, icon, enabled, components, appName, tileAdded);
    }

    @Override
    public final boolean equals(Object other) {
        // An identity match returns true at once; instanceof also rejects null, which gives false
        // without reading any field.
        if (this != other) {
            if (other instanceof RuleItem) {
                RuleItem that = (RuleItem) other;
                return this.label.equals(that.label) && this.packageName.equals(that.packageName) && this.componentName.equals(that.componentName) && this.icon.equals(that.icon) && this.enabled == that.enabled && this.components.equals(that.components) && this.appName.equals(that.appName) && this.tileAdded == that.tileAdded;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.label.hashCode();
        result = result * 31 + this.packageName.hashCode();
        result = result * 31 + this.componentName.hashCode();
        result = result * 31 + this.icon.hashCode();
        // Boolean.hashCode gives 1231 for true and 1237 for false. Three more multiply-by-31 steps
        // follow enabled, so flipping it from false to true shifts the result by -6 × 29791 =
        // -178746, with int overflow wrapping silently.
        result = result * 31 + Boolean.hashCode(this.enabled);
        result = result * 31 + this.components.hashCode();
        result = result * 31 + this.appName.hashCode();
        result = result * 31 + Boolean.hashCode(this.tileAdded);
        return result;
    }

    @Override
    public final String toString() {
        // The keys say isEnabled and isTileAdded although the fields are enabled and tileAdded.
        return "RuleItem(label=" + label + ", packageName=" + packageName + ", componentName=" + componentName + ", icon=" + icon
                + ", isEnabled=" + enabled + ", components=" + components + ", appName=" + appName + ", isTileAdded=" + tileAdded + ")";
    }
}
