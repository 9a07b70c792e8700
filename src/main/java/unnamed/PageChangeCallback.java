package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import io.github.caldefen.hyperselect.IntroActivity;

/**
 * Moves the intro's page pill while scrolling; a selected page sets the button label, and the
 * status page starts a check unless the module is already active.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final IntroActivity activity;

    public PageChangeCallback(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.updatePillPosition(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateActionButton(position);
        if (position == 2 && activity.state != SetupState.ACTIVE) {
            activity.checkStatus();
        }
    }
}
