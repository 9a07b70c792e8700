// Stand-in, not the real thing: the share sheet's / open-with list's target-loading task in the chooser
// process, which MainHook.CHOOSER_LIST_TASK names on a device; this one holds the context and the intent the
// chooser was opened with, and onPostExecute(List) shows the loaded targets.
package standin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class ChooserListTask {
    private final Context mContext;
    private final Intent mIntent;
    public List<ResolveInfo> shown;

    public ChooserListTask(Context context, Intent intent) {
        mContext = context;
        mIntent = intent;
    }

    protected void onPostExecute(List<ResolveInfo> targets) {
        shown = targets;
    }
}
