/*
 * Process-wide LifecycleOwner whose registry gets pause and stop events from a delayed runnable.
 * The runnable sends ON_PAUSE when resumedCount is 0, and ON_STOP when startedCount is 0 and a
 * pause was already sent, setting the matching flags.
 */
package unnamed;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class ProcessLifecycle implements LifecycleOwner {
    public static final ProcessLifecycle INSTANCE = new ProcessLifecycle();
    public int resumedCount;
    public int startedCount;
    public Handler handler;
    /**
     * Both flags start true, so the initial state counts as paused and stopped.
     */
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    public final Runnable delayedRunnable = () -> {
        if (resumedCount == 0) {
            pauseSent = true;
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        // Requiring pauseSent keeps ON_STOP from being sent ahead of ON_PAUSE.
        if (startedCount == 0 && pauseSent) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            stopSent = true;
        }
    };

    @Override
    public final LifecycleRegistry getLifecycle() {
        return registry;
    }
}
