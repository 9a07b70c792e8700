package unnamed;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public final class ObserverHolder {
    public final Lifecycle owner;
    public final ArrayList items;

    /**
     * Starts with an empty item list; owner is fixed at construction.
     */
    public ObserverHolder(Lifecycle owner) {
        this.owner = owner;
        this.items = new ArrayList();
    }
}
