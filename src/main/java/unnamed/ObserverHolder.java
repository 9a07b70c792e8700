package unnamed;

import java.util.ArrayList;

public final class ObserverHolder {
    public final androidx.lifecycle.a owner;
    public final ArrayList items;

    /**
     * Starts with an empty item list; owner is fixed at construction.
     */
    public ObserverHolder(androidx.lifecycle.a owner) {
        this.owner = owner;
        this.items = new ArrayList();
    }
}
