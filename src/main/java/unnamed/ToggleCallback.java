/*
 * Single-method listener that ToggleClickListener calls with the switch after each click has
 * flipped it.
 */
package unnamed;

import io.github.caldefen.hyperselect.HyperSwitch;

/** Told after a click has toggled the switch; checked is the new state. */
public interface ToggleCallback {
    void onToggled(HyperSwitch hyperSwitch, boolean checked);
}
