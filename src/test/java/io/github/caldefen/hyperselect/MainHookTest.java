/*
 * Asserts MainHook's behavior through HookExample's Device and rules(). It covers when rules are
 * read and how often, how the text menu, share and open-with lists are filtered and ordered,
 * hiding of the AI-writing package, and logging gated on debugLogging. Each test builds its own
 * Device.
 */
package io.github.caldefen.hyperselect;

import static io.github.caldefen.hyperselect.HookExample.rules;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import io.github.caldefen.hyperselect.HookExample.Device;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ChooserListTask;
import standin.MiuiGridTask;
import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MainHookTest {
    static final String AI = MainHook.AI_WRITING_PACKAGE;

    /**
     * Counts log lines starting with rules read, one per rules fetch; this only sees reads when
     * debugLogging is on, as in the first test.
     */
    private static long reads(Device device) {
        return device.framework.logs.stream().filter(line -> line.startsWith("rules read")).count();
    }

    @Test
    public void bootReadsRulesWithTilesAndEachChangeGivesOneRead() throws Throwable {
        Device device = new Device();
        device.save(rules(true, true));
        SharedPreferences prefs = AppUtils.getPrefs(device.context);
        // Saving rules alone does not mark the module active; the boot-time read from uid 1000
        // does.
        assertFalse(AppUtils.isModuleActive(device.context));
        device.boot();
        assertTrue(AppUtils.isModuleActive(device.context));
        assertEquals("wifi,bt,flashlight", prefs.getString("qs_tiles", null));
        assertEquals(1, reads(device));

        // Changing the tiles setting and notifying its URI causes a second read that stores the
        // new tiles.
        Settings.Secure.putString(device.resolver, ConfigProvider.SETTING_QS_TILES, "wifi,bt");
        device.resolver.notifyChange(Settings.Secure.getUriFor(ConfigProvider.SETTING_QS_TILES), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("wifi,bt", prefs.getString("qs_tiles", null));
        assertEquals(2, reads(device));

        // Two rule notifications inside one idle window give only one more read, three in total.
        device.resolver.notifyChange(ConfigProvider.CONTENT_URI, null);
        device.resolver.notifyChange(ConfigProvider.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, reads(device));
    }

    @Test
    public void textMenuDropsBlacklistedAndFollowsOrderButRawQueryStaysWhole() throws Throwable {
        Device device = new Device();
        device.save(rules(false, false));
        List<String> all = List.of("com.example.translate/.Act", "com.example.search/.Act", "com.example.notes/.Act", AI + "/.Act");
        // Before boot the query comes back unfiltered, in registration order.
        assertEquals(all, device.textMenu(false));
        device.boot();
        // After boot, search is gone and notes moves to the front; the others keep their relative
        // order.
        assertEquals(List.of("com.example.notes/.Act", "com.example.translate/.Act", AI + "/.Act"), device.textMenu(false));
        assertEquals(all, device.textMenu(true));
    }

    @Test
    public void chooserListsFollowShareRulesForSendAndOpenWithRulesForView() throws Throwable {
        Device device = new Device();
        device.save(rules(false, false));
        assertEquals(List.of("com.example.drive/.Act", "com.example.mail/.Act"),
                device.chooser(new ChooserListTask(device.context, new Intent(Intent.ACTION_SEND_MULTIPLE)),
                        "com.example.mail/.Act", "com.example.chat/.Act", "com.example.drive/.Act"));
        assertEquals(List.of("com.example.reader/.Act", "com.example.browser/.Act"),
                device.chooser(new MiuiGridTask(device.context, new Intent(Intent.ACTION_VIEW)),
                        "com.example.browser/.Act", "com.example.ads/.Act", "com.example.reader/.Act"));
        assertEquals(List.of("com.example.ads/.Act", "com.example.chat/.Act"),
                device.chooser(new ChooserListTask(device.context, new Intent(Intent.ACTION_PICK)),
                        "com.example.ads/.Act", "com.example.chat/.Act"));
    }

    @Test
    public void aiWritingPackageIsHiddenWhileBlocked() throws Throwable {
        Device device = new Device();
        device.save(rules(true, false));
        device.boot();
        // While blocked, all three lookups miss the AI-writing package but still find the app's
        // own package.
        assertEquals(List.of(false, false, false), device.lookups(AI));
        assertEquals(List.of(true, true, true), device.lookups(device.context.getPackageName()));
        assertFalse(device.textMenu(false).contains(AI + "/.Act"));
        // Unblocking takes effect from the rules save alone, without booting again.
        device.save(rules(false, false));
        assertEquals(List.of(true, true, true), device.lookups(AI));
    }

    @Test
    public void logsOnlyWithDebugLogging() throws Throwable {
        Device device = new Device();
        device.save(rules(true, false));
        device.boot();
        device.textMenu(false);
        device.lookups(AI);
        // With debugLogging off nothing at all is logged, including the boot read.
        assertEquals(List.of(), device.framework.logs);
        device.save(rules(true, true));
        device.textMenu(false);
        device.lookups(AI);
        // After re-saving with debugLogging on, one text menu and one lookups call yield exactly
        // four log lines.
        assertEquals(4, device.framework.logs.size());
    }
}
