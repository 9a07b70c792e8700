/*
 * Calls ReportFragment.injectIfNeededIn on each activity as it is created, so each activity gets
 * lifecycle reporting.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.EmptyActivityLifecycleCallbacks;
import androidx.lifecycle.ReportFragment;

public final class ActivityLifecycleAdapter extends EmptyActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Dereferences activity, so a null activity fails here with NullPointerException before
        // any injection.
        activity.getClass();
        // Runs for every created activity.
        ReportFragment.injectIfNeededIn(activity);
    }
}
