/*
 * Mutable box with one public field and no methods; holders read and assign the store directly.
 */
package unnamed;

import androidx.lifecycle.ViewModelStore;

/**
 * Holds one ViewModelStore reference; it stays null until something assigns it.
 */
public final class ViewModelStoreHolder {
    public ViewModelStore viewModelStore;
}
