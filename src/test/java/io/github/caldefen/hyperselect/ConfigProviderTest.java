/*
 * Robolectric tests of ConfigProvider's call interface and of RuleConfigParser. Each test
 * registers the provider, calls getRules or notifyChanged through the ContentResolver, and checks
 * the decoded RuleConfig, the stored preferences or the notified URIs.
 */
package io.github.caldefen.hyperselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import unnamed.AppUtils;
import unnamed.RuleConfigParser;

@RunWith(RobolectricTestRunner.class)
public class ConfigProviderTest {
    private Context context;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        resolver = context.getContentResolver();
        // Registers the provider under its authority so resolver.call on CONTENT_URI reaches it.
        Robolectric.setupContentProvider(ConfigProvider.class, ConfigProvider.AUTHORITY);
    }

    /**
     * Sends the extras (null allowed) with the getRules method and parses the rules_json string
     * from the reply.
     */
    private RuleConfig getRules(Bundle extras) {
        Bundle result = resolver.call(ConfigProvider.CONTENT_URI, "getRules", null, extras);
        return RuleConfigParser.parseOrNull(result.getString("rules_json"));
    }

    @Test
    public void getRulesReturnsTheStoredRules() {
        RuleConfig stored = new RuleConfig(new LinkedHashSet<>(Arrays.asList("com.a/.Text", "com.b")),
                Arrays.asList("com.c/.Text"), false, true, Collections.singleton("com.d/.Send"),
                Collections.emptyList(), Collections.emptySet(), Arrays.asList("com.e/.View"),
                Collections.singleton("com.f/.Tile"));
        AppUtils.persist(context, stored);
        // Passes only if what persist stores, the provider returns and the parser rebuilds
        // compares equal to the original RuleConfig.
        assertEquals(stored, getRules(null));
    }

    @Test
    public void getRulesGivesTheDefaultsWhenNothingOrBadJsonIsStored() {
        assertEquals(new RuleConfig(), getRules(null));
        // commit() writes synchronously, so the next getRules already sees the malformed JSON.
        AppUtils.getPrefs(context).edit().putString("rule_config_json", "{not json").commit();
        assertEquals(new RuleConfig(), getRules(null));
        // The defaults have blockAiWriting on.
        assertTrue(getRules(null).getBlockAiWriting());
    }

    @Test
    public void onlySystemServerRecordsItsReadAndTheTiles() {
        Bundle extras = new Bundle();
        extras.putString("qs_tiles", "wifi,bt");
        getRules(extras);
        assertFalse(AppUtils.isModuleActive(context));
        assertNull(AppUtils.getPrefs(context).getString("qs_tiles", null));

        // Uid 1000 is the Android system uid. Before this line the calling uid was the test's own,
        // and the provider ignored the tiles.
        ShadowBinder.setCallingUid(1000);
        getRules(extras);
        assertTrue(AppUtils.isModuleActive(context));
        assertEquals("wifi,bt", AppUtils.getPrefs(context).getString("qs_tiles", null));
        // A later read without extras leaves the recorded tiles as they were.
        getRules(null);
        assertEquals("wifi,bt", AppUtils.getPrefs(context).getString("qs_tiles", null));
    }

    @Test
    public void notifyChangedNotifiesTheRulesUri() {
        Bundle result = resolver.call(ConfigProvider.CONTENT_URI, "notifyChanged", null, null);
        assertTrue(result.getBoolean("result"));
        // Checks the shadow resolver's notification log for CONTENT_URI.
        assertTrue(shadowOf(resolver).getNotifiedUris().stream()
                .anyMatch(n -> n.uri.equals(ConfigProvider.CONTENT_URI)));
    }

    @Test
    public void parserKeepsOnlyNonBlankStringsAndRejectsBadInput() {
        // Here the blacklist mixes a number, a blank string and null with a and b; only a and b
        // survive. The duplicate x stays in the order list, and the absent blockAiWriting takes
        // its default of true.
        String json = "{\"blacklist\":[\"a\",3,\" \",null,\"b\"],\"order\":[\"x\",\"x\"],\"debugLogging\":true}";
        RuleConfig lenient = RuleConfigParser.parseOrNull(json);
        assertEquals(new LinkedHashSet<>(Arrays.asList("a", "b")), lenient.getBlacklist());
        assertEquals(Arrays.asList("x", "x"), lenient.getCustomOrder());
        assertTrue(lenient.getDebugLogging());
        assertTrue(lenient.getBlockAiWriting());
        // Blank input and a JSON array instead of an object both give null.
        assertNull(RuleConfigParser.parseOrNull(" "));
        assertNull(RuleConfigParser.parseOrNull("[1]"));
    }
}
