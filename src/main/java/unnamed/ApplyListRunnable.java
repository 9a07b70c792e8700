package unnamed;

import io.github.caldefen.hyperselect.RuleConfig;

import java.util.List;

import kotlin.jvm.internal.Ref;

/** On the UI thread: takes the loaded lists into the screen and shows them. */
public final class ApplyListRunnable implements Runnable {
    public final RuleListActivity host;
    public final List enabled;
    public final Ref.IntRef counter;
    public final List disabled;
    public final RuleConfig config;

    public ApplyListRunnable(RuleListActivity host, List enabled, Ref.IntRef counter, List disabled, RuleConfig config) {
        this.host = host;
        this.enabled = enabled;
        this.counter = counter;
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
        host.visibleItems.clear();
        host.visibleItems.addAll(this.enabled);
        host.hiddenItems.clear();
        host.hiddenItems.addAll(this.disabled);
        host.splitIndex = this.counter.element;
        host.progressBar.setVisibility(8);
        host.loaded = true;
        // active before onConfigLoaded, so a change made right after loading is saved.
        host.active = true;
        host.onConfigLoaded(this.config);
        host.refreshList();
        host.maybeShowSwipeHint();
    }
}
