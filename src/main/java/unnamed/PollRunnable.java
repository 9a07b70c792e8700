/*
 * Each run checks AppUtils.isModuleActive, then either settles the activity's state or re-posts
 * the activity's own pollRunnable on its handler. The polls therefore chain one after another, and
 * retryCount on the activity is the shared counter between them.
 */
package unnamed;

import io.github.caldefen.hyperselect.IntroActivity;

/**
 * One status poll of the intro: ACTIVE once the module has read the rules this boot; otherwise it
 * polls again after POLL_DELAY_MS, and after MAX_RETRIES polls the state becomes INACTIVE.
 */
public final class PollRunnable implements Runnable {
    public static final int MAX_RETRIES = 10;
    public static final long POLL_DELAY_MS = 500L;

    public final int kind;
    public final IntroActivity activity;

    public PollRunnable(int kind, IntroActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        IntroActivity activity = this.activity;
        if (AppUtils.isModuleActive(activity)) {
            activity.setState(SetupState.ACTIVE);
        } else if (++activity.retryCount < MAX_RETRIES) {
            activity.handler.postDelayed(activity.pollRunnable, POLL_DELAY_MS);
        } else {
            activity.setState(SetupState.INACTIVE);
        }
    }
}
