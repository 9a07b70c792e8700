package unnamed;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public final class ObserverHolder {
    public final Lifecycle lifecycle;
    public final ArrayList observers;

    /**
     * Starts with an empty observer list; lifecycle is fixed at construction.
     */
    public ObserverHolder(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        this.observers = new ArrayList();
    }
}
