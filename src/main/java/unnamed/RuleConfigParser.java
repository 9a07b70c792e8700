/*
 * Turns a JSON settings string into a RuleConfig in two ways. parseOrDefault copies the strings of
 * seven optional arrays into sets (blacklists) and lists (orders), and returns a default
 * RuleConfig on blank input or any thrown error. parseOrNull returns null in those cases and
 * filters each array through toStringList, which drops non-string and blank entries. Both read
 * blockAiWriting, defaulting to true, and debugLogging, defaulting to false. Errors are caught as
 * Throwable and wrapped in a Failure, and the result is chosen by testing for that wrapper.
 */
package unnamed;

import io.github.caldefen.hyperselect.RuleConfig;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RuleConfigParser {
    public static RuleConfig parseOrDefault(String json) {
        Object result;
        // Null, empty or whitespace-only input returns the default before the JSON parser runs.
        if (json == null || StringsKt.isBlank(json)) {
            return new RuleConfig();
        }
        try {
            // A malformed string throws here and lands in the catch block, which leads to the
            // default config.
            JSONObject jsonObject = new JSONObject(json);
            // Blacklists are HashSets, so duplicates collapse and their order is lost. Order lists
            // keep entries as given, duplicates included.
            HashSet<String> blacklist = new HashSet<>();
            ArrayList<String> order = new ArrayList<>();
            HashSet<String> shareBlacklist = new HashSet<>();
            ArrayList<String> shareOrder = new ArrayList<>();
            HashSet<String> openWithBlacklist = new HashSet<>();
            ArrayList<String> openWithOrder = new ArrayList<>();
            HashSet<String> tileBlacklist = new HashSet<>();
            // optJSONArray returns null for a missing key or for a value that is not an array, and
            // either case leaves the collection empty.
            JSONArray blacklistArray = jsonObject.optJSONArray("blacklist");
            if (blacklistArray != null) {
                int length = blacklistArray.length();
                for (int i = 0; i < length; i++) {
                    // getString coerces numbers and booleans to text, so [1] adds "1". Unlike
                    // toStringList, blank strings are kept here.
                    blacklist.add(blacklistArray.getString(i));
                }
            }
            JSONArray orderArray = jsonObject.optJSONArray("order");
            if (orderArray != null) {
                int length = orderArray.length();
                for (int i = 0; i < length; i++) {
                    order.add(orderArray.getString(i));
                }
            }
            // An absent or non-boolean value falls back to the given default: true for
            // blockAiWriting and false for debugLogging.
            boolean blockAiWriting = jsonObject.optBoolean("blockAiWriting", true);
            boolean debugLogging = jsonObject.optBoolean("debugLogging", false);
            JSONArray shareBlacklistArray = jsonObject.optJSONArray("shareBlacklist");
            if (shareBlacklistArray != null) {
                int length = shareBlacklistArray.length();
                for (int i = 0; i < length; i++) {
                    shareBlacklist.add(shareBlacklistArray.getString(i));
                }
            }
            JSONArray shareOrderArray = jsonObject.optJSONArray("shareOrder");
            if (shareOrderArray != null) {
                int length = shareOrderArray.length();
                for (int i = 0; i < length; i++) {
                    shareOrder.add(shareOrderArray.getString(i));
                }
            }
            JSONArray openWithBlacklistArray = jsonObject.optJSONArray("openWithBlacklist");
            if (openWithBlacklistArray != null) {
                int length = openWithBlacklistArray.length();
                for (int i = 0; i < length; i++) {
                    openWithBlacklist.add(openWithBlacklistArray.getString(i));
                }
            }
            JSONArray openWithOrderArray = jsonObject.optJSONArray("openWithOrder");
            if (openWithOrderArray != null) {
                int length = openWithOrderArray.length();
                for (int i = 0; i < length; i++) {
                    openWithOrder.add(openWithOrderArray.getString(i));
                }
            }
            JSONArray tileBlacklistArray = jsonObject.optJSONArray("tileBlacklist");
            if (tileBlacklistArray != null) {
                int length = tileBlacklistArray.length();
                for (int i = 0; i < length; i++) {
                    tileBlacklist.add(tileBlacklistArray.getString(i));
                }
            }
            result = new RuleConfig(blacklist, order, blockAiWriting, debugLogging, shareBlacklist, shareOrder, openWithBlacklist, openWithOrder, tileBlacklist);
        } catch (Throwable th) {
            result = new Failure(th);
        }
        // Any error, including one bad element in any array, discards everything parsed so far and
        // yields the default config.
        return (RuleConfig) (result instanceof Failure ? new RuleConfig() : result);
    }

    public static RuleConfig parseOrNull(String json) {
        Object result;
        try {
            if (json == null || StringsKt.isBlank(json)) {
                // Blank input is turned into an exception so it follows the same Failure path and
                // returns null.
                throw new IllegalArgumentException("Failed requirement.");
            }
            JSONObject jsonObject = new JSONObject(json);
            JSONArray blacklist = new JSONArray();
            // A missing or non-array value is replaced by an empty array, so absent fields become
            // empty collections rather than failures.
            JSONArray blacklistArray = jsonObject.optJSONArray("blacklist");
            if (blacklistArray != null) {
                blacklist = blacklistArray;
            }
            JSONArray order = new JSONArray();
            JSONArray orderArray = jsonObject.optJSONArray("order");
            if (orderArray != null) {
                order = orderArray;
            }
            boolean blockAiWriting = jsonObject.optBoolean("blockAiWriting", true);
            boolean debugLogging = jsonObject.optBoolean("debugLogging", false);
            JSONArray shareBlacklist = new JSONArray();
            JSONArray shareBlacklistArray = jsonObject.optJSONArray("shareBlacklist");
            if (shareBlacklistArray != null) {
                shareBlacklist = shareBlacklistArray;
            }
            JSONArray shareOrder = new JSONArray();
            JSONArray shareOrderArray = jsonObject.optJSONArray("shareOrder");
            if (shareOrderArray != null) {
                shareOrder = shareOrderArray;
            }
            JSONArray openWithBlacklist = new JSONArray();
            JSONArray openWithBlacklistArray = jsonObject.optJSONArray("openWithBlacklist");
            if (openWithBlacklistArray != null) {
                openWithBlacklist = openWithBlacklistArray;
            }
            JSONArray openWithOrder = new JSONArray();
            JSONArray openWithOrderArray = jsonObject.optJSONArray("openWithOrder");
            if (openWithOrderArray != null) {
                openWithOrder = openWithOrderArray;
            }
            JSONArray tileBlacklist = new JSONArray();
            JSONArray tileBlacklistArray = jsonObject.optJSONArray("tileBlacklist");
            if (tileBlacklistArray != null) {
                tileBlacklist = tileBlacklistArray;
            }
            // Blacklists go through toSet, which removes duplicates, so ["a","a","b"] becomes {a,
            // b}. Order lists keep duplicates and their sequence.
            result = new RuleConfig(CollectionsKt.toSet(toStringList(blacklist)), toStringList(order), blockAiWriting, debugLogging, CollectionsKt.toSet(toStringList(shareBlacklist)), toStringList(shareOrder), CollectionsKt.toSet(toStringList(openWithBlacklist)), toStringList(openWithOrder), CollectionsKt.toSet(toStringList(tileBlacklist)));
        } catch (Throwable th) {
            result = new Failure(th);
        }
        // Unlike parseOrDefault, this lets a caller tell a bad payload (null) from a valid but
        // empty one.
        if (result instanceof Failure) {
            return null;
        }
        return (RuleConfig) result;
    }

    /**
     * Keeps only String elements that are not blank, so numbers, booleans, nested values and JSON
     * null are skipped. For example, ["a", 3, " ", "b"] gives [a, b].
     */
    public static final ArrayList toStringList(JSONArray array) {
        ArrayList<String> strings = new ArrayList<>();
        for (int index = 0; index < array.length(); index++) {
            Object element = array.opt(index);
            String text = element instanceof String ? (String) element : null;
            if (text != null && !StringsKt.isBlank(text)) {
                strings.add(text);
            }
        }
        return strings;
    }
}
