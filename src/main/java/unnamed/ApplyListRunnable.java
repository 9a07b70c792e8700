/*
 * The last step of a rule screen's background load, posted to the UI thread. It copies the enabled
 * and disabled lists and the split index into RuleListActivity, then hands the loaded config to
 * the screen and redraws it.
 */
package unnamed;

import android.view.View;

import io.github.caldefen.hyperselect.RuleConfig;

import java.util.List;

import kotlin.jvm.internal.Ref;

/** On the UI thread: takes the loaded lists into the screen and shows them. */
public final class ApplyListRunnable implements Runnable {
    public final RuleListActivity host;
    public final List enabled;
    /**
     * An IntRef, so the loader can write its final value after this runnable has been created.
     */
    public final Ref.IntRef splitIndex;
    public final List disabled;
    public final RuleConfig config;

    public ApplyListRunnable(RuleListActivity host, List enabled, Ref.IntRef splitIndex, List disabled, RuleConfig config) {
        this.host = host;
        this.enabled = enabled;
        this.splitIndex = splitIndex;
        this.disabled = disabled;
        this.config = config;
    }

    @Override
    public final void run() {
        RuleListActivity host = this.host;
        // The load can finish after the screen has closed.
        if (host.isFinishing() || host.isDestroyed()) {
            return;
        }
        // Replaces the contents of the host's lists in place instead of swapping in the loader's
        // list objects.
        host.visibleItems.clear();
        host.visibleItems.addAll(this.enabled);
        host.hiddenItems.clear();
        host.hiddenItems.addAll(this.disabled);
        host.splitIndex = this.splitIndex.element;
        // Hiding the progress bar and setting loaded come before anything is drawn.
        host.progressBar.setVisibility(View.GONE);
        host.loaded = true;
        // active before onConfigLoaded, so a change made right after loading is saved.
        host.active = true;
        host.onConfigLoaded(this.config);
        // Redrawing happens only after the lists, split index and config are all in place.
        host.refreshList();
        host.maybeShowSwipeHint();
    }
}
