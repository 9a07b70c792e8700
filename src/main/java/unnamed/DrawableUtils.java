/*
 * Ignores case when comparing labels, and tints glyph icons to the theme's primary text colour
 * while leaving picture icons untouched.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import io.github.caldefen.hyperselect.R;

/** Label ordering and icon tinting. */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    /** Alphabetical order of labels, ignoring case. */
    public static int compareLabels(String first, String second) {
        // For example, "apple" sorts before "Banana" even though 'B' comes before 'a' in plain
        // character order.
        return String.CASE_INSENSITIVE_ORDER.compare(first, second);
    }

    /**
     * A tinted copy of a glyph icon in the readable text colour; a picture (bitmap or an app's
     * adaptive icon) is returned as it is. A caller tells the two apart by identity.
     */
    public static Drawable tint(Context context, Drawable drawable) {
        // Null, bitmaps and adaptive icons are returned as the same instance with no tint.
        if (drawable == null || drawable instanceof BitmapDrawable || drawable instanceof AdaptiveIconDrawable) {
            return drawable;
        }
        Drawable.ConstantState state = drawable.getConstantState();
        // A new drawable from the constant state is tinted, so other users of the shared state
        // keep their colours. Without a constant state, the original itself is mutated.
        Drawable copy = (state != null ? state.newDrawable(context.getResources()) : drawable).mutate();
        copy.setTint(context.getColor(R.color.md_theme_textPrimary));
        return copy;
    }
}
