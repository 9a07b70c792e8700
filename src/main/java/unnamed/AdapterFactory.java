/*
 * Produces a rule screen's list adapter on demand as a Kotlin Function0.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Makes a rule screen's lazily built parts; kind 10 is the list adapter. */
public final class AdapterFactory implements Function0 {
    public final RuleListActivity host;
    public final int kind;

    public AdapterFactory(RuleListActivity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    /**
     * The kind field is ignored here; every call builds a new RuleAdapter for the host.
     */
    @Override
    public final Object invoke() {
        return new RuleAdapter(this.host);
    }
}
