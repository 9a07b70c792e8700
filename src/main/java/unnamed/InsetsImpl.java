/*
 * Default insets behaviour held by an InsetsWrapper in its impl field. Every query reports empty
 * values, the setters and copyRootViewBounds do nothing, and each consume method hands back the
 * owning wrapper unchanged. Because of that, calls can chain through wrapper.impl, as the CONSUMED
 * initializer does. Subclasses change behaviour by overriding getters, and equality then follows
 * what they report.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;

import java.util.Objects;

/**
 * Base insets implementation whose getters return neutral values: not round, not consumed, Insets.NONE and a null cutout. equals
 * and hashCode go through the getters, so they follow subclass overrides.
 */
public class InsetsImpl {
    /**
     * The owning wrapper, returned by the consume methods so callers can keep calling through its
     * impl.
     */
    public final InsetsWrapper host;
    /**
     * Built once at class load. inset returns this shared instance whatever its arguments.
     */
    public static final InsetsWrapper CONSUMED = new InsetsBuilder().build().impl.consumeDisplayCutout().impl.consumeStableInsets().impl.consumeSystemWindowInsets();

    public InsetsImpl(InsetsWrapper host) {
        this.host = host;
    }

    /**
     * Hashes the same five getter values that equals compares, so impls that are equal always get
     * equal hash codes.
     */
    public int hashCode() {
        return Objects.hash(Boolean.valueOf(isRound()), Boolean.valueOf(isConsumed()), getSystemWindowInsets(), getStableInsets(), getDisplayCutout());
    }

    public Insets getSystemWindowInsets() {
        return Insets.NONE;
    }

    public Insets getStableInsets() {
        return Insets.NONE;
    }

    /**
     * Nothing is actually consumed at this level: the same host comes back, just as it does from
     * the other two consume methods.
     */
    public InsetsWrapper consumeDisplayCutout() {
        return this.host;
    }

    public boolean isConsumed() {
        return false;
    }

    public boolean isRound() {
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because instanceof is used, a subclass impl can equal a base impl whenever every getter
        // matches.
        if (!(obj instanceof InsetsImpl)) {
            return false;
        }
        InsetsImpl other = (InsetsImpl) obj;
        // The host field is not compared, so impls with different hosts but equal getter values
        // are equal. Keep hashCode using the same getters.
        return isRound() == other.isRound() && isConsumed() == other.isConsumed() && Objects.equals(getSystemWindowInsets(), other.getSystemWindowInsets()) && Objects.equals(getStableInsets(), other.getStableInsets()) && Objects.equals(getDisplayCutout(), other.getDisplayCutout());
    }

    public void setOverriddenInsets(Insets[] overriddenInsets) {
    }

    public Insets getInsets(int typeMask) {
        return Insets.NONE;
    }

    public void setRootWindowInsets(InsetsWrapper rootWindowInsets) {
    }

    public InsetsWrapper consumeStableInsets() {
        return this.host;
    }

    public InsetsWrapper consumeSystemWindowInsets() {
        return this.host;
    }

    public void copyRootViewBounds(View rootView) {
    }

    /**
     * Null stands for no cutout. Objects.equals and Objects.hash in equals and hashCode accept it.
     */
    public DisplayCutoutCompat getDisplayCutout() {
        return null;
    }

    public InsetsWrapper inset(int left, int top, int right, int bottom) {
        return CONSUMED;
    }
}
