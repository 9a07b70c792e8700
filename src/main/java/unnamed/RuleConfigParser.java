package unnamed;

import io.github.caldefen.hyperselect.RuleConfig;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a RuleConfig from a JSON string. parseOrDefault never returns null and falls back to a
 * default config; parseOrNull returns null instead.
 */
public final class RuleConfigParser {
    /**
     * Null, blank or unparsable input, or any exception while reading, gives the default config.
     * Missing or non-array keys give empty collections; blockAiWriting defaults to true and
     * debugLogging to false.
     */
    public static RuleConfig parseOrDefault(String json) {
        Object t0;
        if (json == null || StringsKt.isBlank(json)) {
            return new RuleConfig();
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Blacklist fields go into sets, so duplicates collapse. Order fields stay lists, so
            // entries keep their position and duplicates remain.
            HashSet<String> setA3 = new HashSet<>();
            ArrayList<String> list2 = new ArrayList<>();
            HashSet<String> setA32 = new HashSet<>();
            ArrayList<String> list22 = new ArrayList<>();
            HashSet<String> setA33 = new HashSet<>();
            ArrayList<String> list23 = new ArrayList<>();
            HashSet<String> setA34 = new HashSet<>();
            JSONArray optJSONArray = jsonObject.optJSONArray("blacklist");
            if (optJSONArray != null) {
                int length = optJSONArray.length();
                for (int i = 0; i < length; i++) {
                    // Elements are added as returned, blanks included. An exception on any element
                    // is caught below and turns the whole result into the default.
                    setA3.add(optJSONArray.getString(i));
                }
            }
            JSONArray optJSONArray2 = jsonObject.optJSONArray("order");
            if (optJSONArray2 != null) {
                int length2 = optJSONArray2.length();
                for (int i2 = 0; i2 < length2; i2++) {
                    list2.add(optJSONArray2.getString(i2));
                }
            }
            boolean optBoolean = jsonObject.optBoolean("blockAiWriting", true);
            boolean optBoolean2 = jsonObject.optBoolean("debugLogging", false);
            JSONArray optJSONArray3 = jsonObject.optJSONArray("shareBlacklist");
            if (optJSONArray3 != null) {
                int length3 = optJSONArray3.length();
                for (int i3 = 0; i3 < length3; i3++) {
                    setA32.add(optJSONArray3.getString(i3));
                }
            }
            JSONArray optJSONArray4 = jsonObject.optJSONArray("shareOrder");
            if (optJSONArray4 != null) {
                int length4 = optJSONArray4.length();
                for (int i4 = 0; i4 < length4; i4++) {
                    list22.add(optJSONArray4.getString(i4));
                }
            }
            JSONArray optJSONArray5 = jsonObject.optJSONArray("openWithBlacklist");
            if (optJSONArray5 != null) {
                int length5 = optJSONArray5.length();
                for (int i5 = 0; i5 < length5; i5++) {
                    setA33.add(optJSONArray5.getString(i5));
                }
            }
            JSONArray optJSONArray6 = jsonObject.optJSONArray("openWithOrder");
            if (optJSONArray6 != null) {
                int length6 = optJSONArray6.length();
                for (int i6 = 0; i6 < length6; i6++) {
                    list23.add(optJSONArray6.getString(i6));
                }
            }
            JSONArray optJSONArray7 = jsonObject.optJSONArray("tileBlacklist");
            if (optJSONArray7 != null) {
                int length7 = optJSONArray7.length();
                for (int i7 = 0; i7 < length7; i7++) {
                    setA34.add(optJSONArray7.getString(i7));
                }
            }
            t0 = new RuleConfig(setA3, list2, optBoolean, optBoolean2, setA32, list22, setA33, list23, setA34);
        } catch (Throwable th) {
            // Catching Throwable means no partial config is ever returned; the result is all
            // parsed or all default.
            t0 = new Failure(th);
        }
        return (RuleConfig) (t0 instanceof Failure ? new RuleConfig() : t0);
    }

    /**
     * Same keys and defaults as parseOrDefault. Non-string and blank elements are dropped here
     * rather than kept.
     */
    public static RuleConfig parseOrNull(String json) {
        Object t0;
        try {
            if (json == null || StringsKt.isBlank(json)) {
                // Throwing sends blank input down the same catch path as malformed JSON, so both
                // return null.
                throw new IllegalArgumentException("Failed requirement.");
            }
            JSONObject jsonObject = new JSONObject(json);
            // An empty array stands in for a missing key so toStringList always gets an array.
            JSONArray b02 = new JSONArray();
            JSONArray optJSONArray = jsonObject.optJSONArray("blacklist");
            if (optJSONArray != null) {
                b02 = optJSONArray;
            }
            JSONArray b03 = new JSONArray();
            JSONArray optJSONArray2 = jsonObject.optJSONArray("order");
            if (optJSONArray2 != null) {
                b03 = optJSONArray2;
            }
            boolean optBoolean = jsonObject.optBoolean("blockAiWriting", true);
            boolean optBoolean2 = jsonObject.optBoolean("debugLogging", false);
            JSONArray b04 = new JSONArray();
            JSONArray optJSONArray3 = jsonObject.optJSONArray("shareBlacklist");
            if (optJSONArray3 != null) {
                b04 = optJSONArray3;
            }
            JSONArray b05 = new JSONArray();
            JSONArray optJSONArray4 = jsonObject.optJSONArray("shareOrder");
            if (optJSONArray4 != null) {
                b05 = optJSONArray4;
            }
            JSONArray b06 = new JSONArray();
            JSONArray optJSONArray5 = jsonObject.optJSONArray("openWithBlacklist");
            if (optJSONArray5 != null) {
                b06 = optJSONArray5;
            }
            JSONArray b07 = new JSONArray();
            JSONArray optJSONArray6 = jsonObject.optJSONArray("openWithOrder");
            if (optJSONArray6 != null) {
                b07 = optJSONArray6;
            }
            JSONArray b08 = new JSONArray();
            JSONArray optJSONArray7 = jsonObject.optJSONArray("tileBlacklist");
            if (optJSONArray7 != null) {
                b08 = optJSONArray7;
            }
            t0 = new RuleConfig(CollectionsKt.toSet(toStringList(b02)), toStringList(b03), optBoolean, optBoolean2, CollectionsKt.toSet(toStringList(b04)), toStringList(b05), CollectionsKt.toSet(toStringList(b06)), toStringList(b07), CollectionsKt.toSet(toStringList(b08)));
        } catch (Throwable th) {
            t0 = new Failure(th);
        }
        if (t0 instanceof Failure) {
            return null;
        }
        return (RuleConfig) t0;
    }

    /**
     * Returns the non-blank String elements in index order and skips everything else. Example:
     * ["a", 3, " ", null, "b"] gives [a, b].
     */
    public static final ArrayList toStringList(JSONArray jSONArray) {
        ArrayList<String> arrayList2 = new ArrayList<>();
        for (int index = 0; index < jSONArray.length(); index++) {
            Object opt = jSONArray.opt(index);
            // Numbers, nested values and JSON nulls are not Strings here, so they become null and
            // are skipped.
            String str = opt instanceof String ? (String) opt : null;
            if (str != null && !StringsKt.isBlank(str)) {
                arrayList2.add(str);
            }
        }
        return arrayList2;
    }
}
