package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityLifecycleAdapter extends ActivityCallbacksBase {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activity.getClass();
        // Static read that loads ResourceIds
        int id = ResourceIds.id;
        // Runs for every created activity, after the ResourceIds read above.
        EdgeToEdgeHelper.apply(activity);
    }
}
