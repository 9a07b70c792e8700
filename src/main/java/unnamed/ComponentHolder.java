package unnamed;

import android.os.Handler;

/**
 * The getters read the activity's store, settings and lifecycle on each call and cache none of
 * them.
 */
public final class ComponentHolder implements SavedStateOwner, LifecycleOwner, LifecycleOwnerCompat {
    public final ActivityBase activity;
    public final RegistryHolder registry;
    public final ActivityBase owner;
    public final Handler handler;

    public ComponentHolder(ActivityBase activity) {
        this.activity = activity;
        // A no-argument Handler binds to the calling thread's Looper, so this must be constructed
        // on a thread that has one.
        Handler uiPoster = new Handler();
        registry = new RegistryHolder();
        this.owner = activity;
        this.handler = uiPoster;
    }

    @Override
    public final StoreHolder getRegistry() {
        return (StoreHolder) activity.stateController.store;
    }

    @Override
    public final Settings2 getViewModelStore() {
        return activity.getSettings();
    }

    @Override
    public final androidx.lifecycle.a getLifecycle() {
        return activity.lifecycle;
    }
}
