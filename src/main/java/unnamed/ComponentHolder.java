/*
 * Makes an ActivityBase usable as a saved-state registry owner, lifecycle owner and ViewModel
 * store owner by forwarding each of the three getters to that activity. It also carries a
 * FragmentManager, a Handler and the same activity again as owner, all fixed at construction.
 */
package unnamed;

import android.os.Handler;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ComponentHolder implements SavedStateRegistryOwner, LifecycleOwner, ViewModelStoreOwner {
    public final ActivityBase activity;
    public final FragmentManager fragmentManager;
    public final ActivityBase owner;
    public final Handler handler;

    public ComponentHolder(ActivityBase activity) {
        this.activity = activity;
        // A no-argument Handler binds to the constructing thread's Looper, so the holder must be
        // built on a thread that has one.
        Handler uiPoster = new Handler();
        // Each holder gets its own anonymous FragmentManager instance.
        fragmentManager = new FragmentManager() {};
        // owner and activity always refer to the same object.
        this.owner = activity;
        this.handler = uiPoster;
    }

    @Override
    public final SavedStateRegistry getSavedStateRegistry() {
        return activity.getSavedStateRegistry();
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        return activity.getViewModelStore();
    }

    @Override
    public final Lifecycle getLifecycle() {
        return activity.getLifecycle();
    }
}
