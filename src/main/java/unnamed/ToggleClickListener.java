/*
 * Click handler that inverts a HyperSwitch's checked state with animation, then forwards the
 * result to the switch's own onToggled callback if one is set.
 */
package unnamed;

import android.view.View;

import io.github.caldefen.hyperselect.HyperSwitch;

/** A click flips the switch with its animation, then tells its onToggled callback. */
public final class ToggleClickListener implements View.OnClickListener {
    public final HyperSwitch hyperSwitch;
    public final int kind;

    public ToggleClickListener(HyperSwitch hyperSwitch, int kind) {
        this.hyperSwitch = hyperSwitch;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        HyperSwitch hyperSwitch = this.hyperSwitch;
        // The second argument turns animation on; checked is read again below, so the callback
        // gets the state after the flip.
        hyperSwitch.setChecked(!hyperSwitch.checked, true);
        ToggleCallback callback = hyperSwitch.onToggled;
        if (callback != null) {
            callback.onToggled(hyperSwitch, hyperSwitch.checked);
        }
    }
}
