// Stand-in, not the real thing: MIUI's grid chooser target-loading task in the chooser
// process, which MainHook.MIUI_GRID_TASK names on a device; this one holds the context and the intent the
// chooser was opened with, and onPostExecute(List) shows the loaded targets.
package standin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class MiuiGridTask {
    private final Context mContext;
    private final Intent mIntent;
    public List<ResolveInfo> shown;

    public MiuiGridTask(Context context, Intent intent) {
        mContext = context;
        mIntent = intent;
    }

    protected void onPostExecute(List<ResolveInfo> targets) {
        shown = targets;
    }
}
