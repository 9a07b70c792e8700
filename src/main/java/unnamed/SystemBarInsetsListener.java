/*
 * Holds small helpers that build an exception message and throw, plus two instance roles: a
 * window-insets listener that pads a view for the system bars, and a Function1 mapping a TileItem
 * to its label. kind is set once at construction and read by both switches. No other state is
 * kept, so one instance can serve several views.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

/**
 * One class whose behaviour is chosen by kind; it serves as the window-insets listener and as the
 * label mapper passed to CollectionsKt.joinToString.
 */
public final class SystemBarInsetsListener implements OnApplyWindowInsetsListener, Function1 {
    public final int kind;

    public SystemBarInsetsListener(final int kind) {
        this.kind = kind;
    }

    /**
     * Every static helper below always throws, so a caller never gets past the call.
     */
    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwIndexNotInRange(final int index) {
        // Index 5 gives "Expected index to be within 0..size()-1, but was 5".
        final String message = "Expected index to be within 0..size()-1, but was " + index;
        throw new IllegalArgumentException(message);
    }

    /**
     * "" + makes the three parts concatenate as strings; a null part prints as "null".
     */
    public static void throwIllegalStateCaused(final Object first, final Object second, final Object third, final Throwable cause) {
        final String message = "" + first + second + third;
        throw new IllegalStateException(message, cause);
    }

    public static void throwFragmentInstantiation(final Object first, final Object second, final Exception cause) {
        // first and second follow the fixed text with no separator, and cause becomes the
        // exception's cause.
        throw new Fragment.InstantiationException("Unable to instantiate fragment " + first + second, cause);
    }

    public static void throwIllegalArgumentWith(final Object value, final String prefix) {
        // The message puts prefix before value, the reverse of the parameter order: value 7 with
        // prefix "Bad: " gives "Bad: 7".
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalArgument(final String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIndexOutOfBounds(final String prefix, final int index, final Object infix, final int bound) {
        // Parts join with no added spaces: "Index ", 3, ", size ", 2 gives "Index 3, size 2".
        throw new IndexOutOfBoundsException(new StringBuilder(prefix).append(index).append(infix).append(bound).toString());
    }

    public static void throwIllegalStateWith(final String prefix, final Object first, final Object second) {
        // prefix is followed by first, then second, and a null part shows as null.
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    /**
     * The passed builder is changed by this call before the exception is thrown.
     */
    public static void appendAndThrow(final StringBuilder builder, final Object value) {
        builder.append(value);
        final String message = builder.toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(final String message) {
        throw new IllegalStateException(message);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsetsCompat) {
        // Every branch does the same: vertical padding from the system-bar insets, zero left and
        // right padding, and the insets returned as received.
        switch (this.kind) {
            default: {
                // getClass throws NullPointerException on a null view before any insets are read.
                view.getClass();
                final Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
                // Padding is set, not added, from the current insets, so repeated dispatches never
                // pile up; top 24 and bottom 48 give padding 0, 24, 0, 48, wiping any left and
                // right padding from the layout.
                view.setPadding(0, insets.top, 0, insets.bottom);
                return windowInsetsCompat;
            }

            case 10: {
                view.getClass();
                final Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(0, insets.top, 0, insets.bottom);
                return windowInsetsCompat;
            }
            case 8: {
                view.getClass();
                final Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(0, insets.top, 0, insets.bottom);
                return windowInsetsCompat;
            }
            case 0: {
                view.getClass();
                final Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(0, insets.top, 0, insets.bottom);
                return windowInsetsCompat;
            }
        }
    }

    @Override
    public final Object invoke(final Object o) {
        // Both branches cast to TileItem and return its label, so any object of another type
        // throws ClassCastException.
        switch (this.kind) {
            default: {
                // A null argument passes the cast, then throws NullPointerException on the field
                // read.
                final TileItem tileItem = (TileItem) o;
                return tileItem.label;
            }
            case 16: {
                final TileItem tileItem = (TileItem) o;
                return tileItem.label;
            }
        }
    }
}
