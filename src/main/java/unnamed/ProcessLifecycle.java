package unnamed;

import android.os.Handler;

public final class ProcessLifecycle implements LifecycleOwner {
    /**
     * Single shared owner. Both counters start at 0, and pauseSent and stopSent start true.
     */
    public static final ProcessLifecycle INSTANCE = new ProcessLifecycle();
    public int resumedCount;
    public int startedCount;
    public Handler handler;
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final androidx.lifecycle.a registry = new androidx.lifecycle.a(this);
    public final DelayedRunnable delayedRunnable = new DelayedRunnable(6, this);

    @Override
    public final androidx.lifecycle.a getLifecycle() {
        // Always returns the one registry created for this instance.
        return registry;
    }
}
