package unnamed;

import android.view.View;

import java.util.Objects;

/**
 * Base spec whose getters return neutral values: no flags, Insets2.NONE and a null extra. equals
 * and hashCode go through the getters, so they follow subclass overrides.
 */
public class StyleSpec {
    public final WindowInsetsState style;
    /**
     * Built once at class load. resolve returns this shared instance whatever its arguments.
     */
    public static final WindowInsetsState DEFAULT_STYLE = new InsetsBuilder().build().impl.getStyle().impl.getDefaultStyle().impl.getFallbackStyle();

    public StyleSpec(WindowInsetsState temporalStyle) {
        this.style = temporalStyle;
    }

    public int hashCode() {
        return Objects.hash(Boolean.valueOf(isFlagA()), Boolean.valueOf(isFlagB()), getSlotB(), getSlotA(), getExtra());
    }

    public Insets2 getSlotB() {
        return Insets2.NONE;
    }

    public Insets2 getSlotA() {
        return Insets2.NONE;
    }

    public WindowInsetsState getStyle() {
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
        if (!(obj instanceof StyleSpec)) {
            return false;
        }
        StyleSpec styleSpec = (StyleSpec) obj;
        // The style field is not compared, so specs with different styles but equal getter values
        // are equal. Keep hashCode using the same getters.
        return isFlagA() == styleSpec.isFlagA() && isFlagB() == styleSpec.isFlagB() && Objects.equals(getSlotB(), styleSpec.getSlotB()) && Objects.equals(getSlotA(), styleSpec.getSlotA()) && Objects.equals(getExtra(), styleSpec.getExtra());
    }

    public void setSlots(Insets2[] shadingInsetBoundsArr) {
    }

    public Insets2 getSlot(int i) {
        return Insets2.NONE;
    }

    public void setStyle(WindowInsetsState shadingInsetBounds) {
    }

    public WindowInsetsState getDefaultStyle() {
        return this.style;
    }

    public WindowInsetsState getFallbackStyle() {
        return this.style;
    }

    public void applyTo(View layoutBounds2) {
    }

    public DisplayCutoutInfo getExtra() {
        return null;
    }

    public WindowInsetsState resolve(int i, int i2, int i3, int i4) {
        return DEFAULT_STYLE;
    }
}
