/*
 * Robolectric tests drive the main, intro and about screens and a custom switch through their
 * views, and check shown texts, started intents, stored settings and animation state. Helpers seed
 * the app's preferences with a rules JSON and a boot-time marker, step the main looper's clock in
 * 10 ms slices so animators and delayed callbacks fire, and count notifications on
 * ConfigProvider's rules URI. Started intents are consumed one at a time, so each test reads them
 * in the order the screens start them. In these tests the module counts as active only once the
 * boot marker has been written.
 */
package io.github.caldefen.hyperselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowChoreographer;

import unnamed.AppUtils;
import unnamed.SetupState;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Runs whatever is already due, then advances the clock in 10 ms steps until ms is covered, so
     * each frame and delayed message fires in time order. idle(100) makes ten steps; idle(15)
     * makes two, which is 20 ms, because the loop rounds up to the next step.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idle();
        for (long t = 0; t < ms; t += 10) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Stands in for system_server reading the rules during this boot. */
    private void markModuleActive() {
        // The stored value is the wall-clock time of the current boot: now minus the time since
        // boot. It is the same on every call within one boot, which is what makes later status
        // checks report active.
        AppUtils.getPrefs(ctx).edit()
                .putLong("last_system_read_boot", System.currentTimeMillis() - SystemClock.elapsedRealtime()).commit();
    }

    private void storeRules(String json) {
        // commit() writes synchronously, so an activity built on the next line already reads the
        // new rules.
        AppUtils.getPrefs(ctx).edit().putString("rule_config_json", json).commit();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next started intent and returns its short class name for explicit intents (for
     * example ".IntroActivity"), its data string for implicit ones such as a VIEW link, or null
     * when nothing was started.
     */
    private static String nextStarted(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent() != null ? i.getComponent().getShortClassName() : i.getDataString();
    }

    /** Counts notifications on the rules URI. */
    private List<Boolean> watchRules() {
        // Each notification on the rules URI adds its selfChange flag, so the list's size is the
        // number of pokes. Descendant URIs are not watched because the second argument is false.
        List<Boolean> seen = new ArrayList<>();
        ctx.getContentResolver().registerContentObserver(ConfigProvider.CONTENT_URI, false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                seen.add(selfChange);
            }
        });
        return seen;
    }

    @Test
    public void mainShowsStatusBadgesAndOpensScreens() {
        // Two text entries and one open-with entry, with no share or tile list, so those two
        // badges show a dash.
        storeRules("{\"blacklist\":[\"a\",\"b\"],\"openWithBlacklist\":[\"c\"]}");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        // The intro has not been marked as shown, so setup starts IntroActivity right away.
        assertEquals(".IntroActivity", nextStarted(a)); // first run
        assertEquals(ctx.getString(R.string.main_status_inactive), text(a, R.id.tvStatusTitle));
        assertEquals(ctx.getString(R.string.main_badge_count, 2), text(a, R.id.tvTextActionBadge));
        assertEquals("—", text(a, R.id.tvShareActionBadge));
        assertEquals(ctx.getString(R.string.main_badge_count, 1), text(a, R.id.tvOpenWithActionBadge));
        assertEquals("—", text(a, R.id.tvTileActionBadge));

        // Counts and status are read again on resume.
        markModuleActive();
        // The new JSON has no blacklist key and the text badge drops to a dash, so stored rules
        // replace the old ones rather than merge with them.
        storeRules("{\"shareBlacklist\":[\"s\"],\"tileBlacklist\":[\"t\",\"u\",\"v\"]}");
        c.pause().resume();
        assertEquals(ctx.getString(R.string.main_status_active), text(a, R.id.tvStatusTitle));
        assertEquals("—", text(a, R.id.tvTextActionBadge));
        assertEquals(ctx.getString(R.string.main_badge_count, 1), text(a, R.id.tvShareActionBadge));
        assertEquals(ctx.getString(R.string.main_badge_count, 3), text(a, R.id.tvTileActionBadge));

        int[] cards = {R.id.cardText, R.id.cardShare, R.id.cardOpenWith, R.id.cardTile, R.id.cardMore};
        String[] screens = {".TextActionActivity", ".ShareActionActivity", ".OpenWithActionActivity",
                ".TileManageActivity", ".IntroActivity"};
        // Each card click starts exactly one screen. The More card leads back to the intro.
        for (int i = 0; i < cards.length; i++) {
            a.findViewById(cards[i]).performClick();
            assertEquals(screens[i], nextStarted(a));
        }

        // About opens a two-row popup: About, then the author's page.
        String[] rows = {".AboutActivity", "https://github.com/caldefen"};
        for (int i = 0; i < rows.length; i++) {
            // The popup is opened again for each row, and idle(100) lets it show before its list
            // is read.
            a.findViewById(R.id.card_about).performClick();
            idle(100);
            ListView list = popupList();
            assertEquals(2, list.getAdapter().getCount());
            assertEquals(ctx.getString(i == 0 ? R.string.pref_title_clear_about_detail : R.string.pref_title_clear_q_q),
                    ((MenuItem) list.getAdapter().getItem(i)).getTitle().toString());
            // Position and id are both i, so row 0 starts AboutActivity and row 1 fires a VIEW
            // intent whose data string is the link.
            list.performItemClick(list.getChildAt(i), i, i);
            idle(100);
            assertEquals(rows[i], nextStarted(a));
        }
    }

    /** The list of the popup window that is showing. */
    private static ListView popupList() {
        // Checks every root view the window manager tracks and returns the first ListView found in
        // a showing root. It fails the test when none exists.
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            if (root instanceof ViewGroup && root.isShown()) {
                ListView list = findList(root);
                if (list != null) return list;
            }
        }
        throw new AssertionError("no popup");
    }

    /**
     * Depth-first, pre-order search that returns the first ListView reached, or null.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    @Test
    public void mainSkipsIntroOnceShown() {
        // Writes the intro_shown flag straight into the hyper_select_prefs file. IntroActivity
        // sets this same flag when it finishes, as checked at the end of the intro test.
        ctx.getSharedPreferences("hyper_select_prefs", 0).edit().putBoolean("intro_shown", true).commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(nextStarted(a));
    }

    @Test
    public void introStepsChecksAndFinishes() {
        List<Boolean> pokes = watchRules();
        ActivityController<IntroActivity> c = Robolectric.buildActivity(IntroActivity.class).setup();
        IntroActivity a = c.get();
        // The welcome page's demo turns its icon as the clock moves.
        View icon = a.findViewById(R.id.ivDemoIcon);
        // 1200 ms is 120 clock steps. A rotation above zero shows that the demo animator is driven
        // by the looper clock.
        idle(1200);
        assertTrue("icon " + icon.getRotation(), icon.getRotation() > 0F);
        ViewPager2 pager = a.findViewById(R.id.viewPager);
        View button = a.findViewById(R.id.btnAction);
        View pill = a.findViewById(R.id.dotActivePill);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(ctx.getString(R.string.intro_btn_next), text(a, R.id.btnAction));

        button.performClick();
        idle(1000);
        assertEquals(1, pager.getCurrentItem());
        // One page step moves the pill by (6.5 + 8) dp. At density 1.0 that is 14.5 px, checked
        // within 0.5 px. Its width is 6.5 dp truncated to an int.
        float step = (6.5F + 8F) * ctx.getResources().getDisplayMetrics().density;
        assertEquals(step, pill.getTranslationX(), 0.5F);
        assertEquals((int) (6.5F * ctx.getResources().getDisplayMetrics().density), pill.getLayoutParams().width);
        View second = a.findViewById(R.id.demoRow2);
        // Mid-animation the second demo row is shifted right and partly faded.
        assertTrue("swipe " + second.getTranslationX(), second.getTranslationX() > 0F && second.getAlpha() < 1F);

        // The status page starts a check: the rules URI is poked and polling runs.
        button.performClick();
        // Only 200 ms pass, so the check is still in CHECKING when it is sampled.
        idle(200);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(SetupState.CHECKING, a.state);
        // Entering the status page notifies the rules URI exactly once.
        assertEquals(1, pokes.size());
        assertEquals("…", text(a, R.id.tv_step_circle));
        assertEquals(ctx.getString(R.string.intro_btn_check_status), text(a, R.id.btnAction));
        float alpha = a.findViewById(R.id.tv_step_circle).getAlpha();
        // While checking, the step circle pulses with alpha between 0.55 and just under 1.
        assertTrue("pulse " + alpha, alpha >= 0.55F && alpha < 1F);

        // With no boot marker stored, ten seconds of polling end the check in INACTIVE.
        idle(10_000);
        assertEquals(SetupState.INACTIVE, a.state);
        assertEquals("!", text(a, R.id.tv_step_circle));
        assertEquals(ctx.getString(R.string.intro_status_title_inactive), text(a, R.id.tvStatusTitle));

        // Once the module has read the rules, a check turns the page ACTIVE and the button finishes.
        markModuleActive();
        // With the marker now written, a fresh check reaches ACTIVE within 100 ms, and the pulse
        // stops at full alpha.
        button.performClick();
        idle(100);
        assertEquals(SetupState.ACTIVE, a.state);
        assertEquals("\u2713", text(a, R.id.tv_step_circle));
        assertEquals(1F, a.findViewById(R.id.tv_step_circle).getAlpha(), 0F);
        assertEquals(ctx.getString(R.string.intro_btn_done), text(a, R.id.btnAction));
        assertFalse(a.isFinishing());
        // In the ACTIVE state the button finishes the activity and stores intro_shown.
        button.performClick();
        assertTrue(a.isFinishing());
        assertTrue(ctx.getSharedPreferences("hyper_select_prefs", 0).getBoolean("intro_shown", false));
        // Tearing down the lifecycle must leave both demo animators stopped.
        c.pause().stop().destroy();
        assertFalse(a.welcomeDemoAnimator.isRunning() || a.enableDemoAnimator.isRunning());
    }

    @Test
    public void aboutShowsVersionTogglesDebugAndOpensLinks() {
        List<Boolean> pokes = watchRules();
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(ctx.getString(R.string.about_title), a.getSupportActionBar().getTitle());
        TextView version = a.findViewById(R.id.tv_app_version);
        // The version label shows the name and the code as "v1.1.2 (112)".
        assertEquals("v1.1.2 (112)", version.getText().toString());

        // Four taps leave one more to go, formatted into the pending message. The fifth tap turns
        // debug logging on in the rule config and pokes the rules URI once.
        for (int i = 1; i <= 4; i++) version.performClick();
        assertEquals(ctx.getString(R.string.status_debug_pending, 1), version.getText().toString());
        version.performClick();
        assertTrue(AppUtils.loadRuleConfig(ctx).getDebugLogging());
        assertEquals(ctx.getString(R.string.status_debug_enabled), version.getText().toString());
        assertEquals(1, pokes.size());
        // After 2.6 s the status message is replaced by the version label again.
        idle(2600);
        assertEquals("v1.1.2 (112)", version.getText().toString());

        // A tap while debug logging is on reports it as already on. Together with the four taps
        // that follow, it makes five, which turns logging off and pokes the URI a second time.
        version.performClick();
        assertEquals(ctx.getString(R.string.status_debug_already_on), version.getText().toString());
        for (int i = 2; i <= 5; i++) version.performClick();
        assertFalse(AppUtils.loadRuleConfig(ctx).getDebugLogging());
        assertEquals(ctx.getString(R.string.status_debug_disabled), version.getText().toString());
        assertEquals(2, pokes.size());

        int[] cards = {R.id.card_gpl, R.id.card_tribute, R.id.card_blog};
        String[] urls = {"https://www.gnu.org/licenses/gpl-3.0.html", "https://github.com/caldefen",
                "https://caldefen.github.io"};
        // Each card fires an ACTION_VIEW intent carrying its URL, read back in click order.
        for (int i = 0; i < cards.length; i++) {
            a.findViewById(cards[i]).performClick();
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
        }

        // The Up item is handled, so the call returns true, and it finishes the activity.
        assertTrue(a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(a.isFinishing());
    }

    @Test
    public void switchClickTogglesAnimatesAndReports() {
        // With the choreographer paused, frame callbacks run only as idle() advances the clock, so
        // progress can be sampled mid-slide.
        ShadowChoreographer.setPaused(true); // frames follow the clock
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HyperSwitch s = new HyperSwitch(host);
        host.setContentView(s);
        idle(20);
        List<Boolean> reported = new ArrayList<>();
        // Records the new state only when the callback gets this switch and a value equal to
        // s.checked at call time, and null otherwise, so a wrong argument makes the list
        // comparison fail.
        s.setOnToggled((sw, checked) -> reported.add(sw == s && checked == s.checked ? checked : null));

        s.performClick();
        assertTrue(s.checked);
        assertEquals(List.of(true), reported);
        // 60 ms after the click the thumb is between the ends. A further 300 ms completes the
        // slide to 1.
        idle(60);
        assertTrue("mid-slide " + s.progress, s.progress > 0F && s.progress < 1F);
        idle(300);
        assertEquals(1F, s.progress, 0F);

        s.performClick();
        idle(300);
        assertEquals(List.of(true, false), reported);
        assertEquals(0F, s.progress, 0F);

        // Setting the state from code jumps when told not to animate, and reports nothing.
        s.setChecked(true, false);
        assertEquals(1F, s.progress, 0F);
        assertEquals(2, reported.size());
    }
}
