// Stand-in, not the real thing: system_server's com.android.server.SystemServiceManager, with the
// context it holds and the boot-phase call MainHook hooks.
package standin;

import android.content.Context;

public class SystemServiceManager {
    private final Context mContext;
    public int mCurrentPhase = -1;

    public SystemServiceManager(Context context) {
        mContext = context;
    }

    /**
     * Only records the phase; the real manager also passes it to its started services.
     */
    public void startBootPhase(Object timings, int phase) {
        mCurrentPhase = phase;
    }
}
