package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;

import java.util.Objects;

/**
 * Base insets implementation whose getters return neutral values: no flags, Insets.NONE and a null extra. equals
 * and hashCode go through the getters, so they follow subclass overrides.
 */
public class InsetsImpl {
    public final InsetsWrapper style;
    /**
     * Built once at class load. resolve returns this shared instance whatever its arguments.
     */
    public static final InsetsWrapper DEFAULT_STYLE = new InsetsBuilder().build().impl.getStyle().impl.getDefaultStyle().impl.getFallbackStyle();

    public InsetsImpl(InsetsWrapper temporalStyle) {
        this.style = temporalStyle;
    }

    public int hashCode() {
        return Objects.hash(Boolean.valueOf(isFlagA()), Boolean.valueOf(isFlagB()), getSlotB(), getSlotA(), getExtra());
    }

    public Insets getSlotB() {
        return Insets.NONE;
    }

    public Insets getSlotA() {
        return Insets.NONE;
    }

    public InsetsWrapper getStyle() {
        return this.style;
    }

    public boolean isFlagB() {
        return false;
    }

    public boolean isFlagA() {
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsImpl)) {
            return false;
        }
        InsetsImpl styleSpec = (InsetsImpl) obj;
        // The style field is not compared, so specs with different styles but equal getter values
        // are equal. Keep hashCode using the same getters.
        return isFlagA() == styleSpec.isFlagA() && isFlagB() == styleSpec.isFlagB() && Objects.equals(getSlotB(), styleSpec.getSlotB()) && Objects.equals(getSlotA(), styleSpec.getSlotA()) && Objects.equals(getExtra(), styleSpec.getExtra());
    }

    public void setSlots(Insets[] shadingInsetBoundsArr) {
    }

    public Insets getSlot(int i) {
        return Insets.NONE;
    }

    public void setStyle(InsetsWrapper shadingInsetBounds) {
    }

    public InsetsWrapper getDefaultStyle() {
        return this.style;
    }

    public InsetsWrapper getFallbackStyle() {
        return this.style;
    }

    public void applyTo(View layoutBounds2) {
    }

    public DisplayCutoutCompat getExtra() {
        return null;
    }

    public InsetsWrapper resolve(int i, int i2, int i3, int i4) {
        return DEFAULT_STYLE;
    }
}
