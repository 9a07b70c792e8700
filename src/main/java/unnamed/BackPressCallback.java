/*
 * A back handler for the rule screen that starts disabled; while enabled, back closes the search
 * instead of leaving the screen.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

/** Enabled while searching: the back gesture leaves the search. */
public final class BackPressCallback extends OnBackPressedCallback {
    public final int kind;
    public final RuleListActivity host;

    public BackPressCallback(int kind, RuleListActivity host) {
        // Starts disabled; opening the search enables it.
        super(false);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void handleOnBackPressed() {
        // kind is never read, so every instance behaves the same way.
        this.host.closeSearch();
    }
}
