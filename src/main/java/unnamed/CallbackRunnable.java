/*
 * Runs one of two callbacks, chosen by kind. Kind 0 runs the payload Runnable and then releases
 * the CallbackGuard target. Any other kind passes the payload Typeface to the target FontCallback.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public CallbackRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // target and payload are cast to the types the kind expects, so a mismatch fails
                // here with ClassCastException.
                CallbackGuard guard = (CallbackGuard) target;
                Runnable runnable = (Runnable) payload;
                try {
                    runnable.run();
                } finally {
                    // Release sits in finally, so the guard is released even when the runnable
                    // throws; the exception still propagates.
                    guard.release();
                }
                return;
            }
            default: {
                ResourcesCompat.FontCallback fontCallback = (ResourcesCompat.FontCallback) target;
                Typeface typeface = (Typeface) payload;

                fontCallback.onFontRetrieved(typeface);
                return;
            }
        }
    }
}
