/*
 * Helpers for the app's screens. They store and load rules as JSON in one SharedPreferences file,
 * detect whether the system side read the rules during this boot, convert dp to pixels, clamp
 * fractions and build a popup menu whose rows run Function0 actions.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import io.github.caldefen.hyperselect.RuleConfig;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * Static helpers shared by the screens: rule storage, module status, sizes and the popup menu.
 */
public final class AppUtils {
    /** Largest drift between the stored boot instant and this boot's that still counts as this boot. */
    public static final long BOOT_TOLERANCE_MS = 60_000L;

    private AppUtils() {
    }

    /**
     * The rules file in device-protected storage, readable before the user unlocks; the normal
     * storage when that context cannot be created.
     */
    public static SharedPreferences getPrefs(Context context) {
        Context storage;
        try {
            // When the device-protected context cannot be created, storage is null and the normal
            // context's preferences are used.
            storage = context.createDeviceProtectedStorageContext();
        } catch (Throwable t) {
            storage = null;
        }
        return (storage != null ? storage : context).getSharedPreferences("hyper_select_rules", Context.MODE_PRIVATE);
    }

    public static RuleConfig loadRuleConfig(Context context) {
        // Before anything has been saved, the null string is passed to parseOrDefault.
        return RuleConfigParser.parseOrDefault(getPrefs(context).getString("rule_config_json", null));
    }

    /** Writes the rules; the caller notifies ConfigProvider.CONTENT_URI. */
    public static void persist(Context context, RuleConfig config) {
        // apply() writes in the background, so a reader in another process may briefly still see
        // the old JSON.
        getPrefs(context).edit().putString("rule_config_json", config.toJson()).apply();
    }

    /**
     * True when system_server read the rules during this boot: ConfigProvider stores the boot
     * instant of each such read as last_system_read_boot.
     */
    public static boolean isModuleActive(Context context) {
        long lastRead = getPrefs(context).getLong("last_system_read_boot", 0L);
        // Estimates the boot instant as wall time minus uptime. For example, 1,000,000 − 400,000 =
        // 600,000; a stored 630,000 is 30,000 ms away, within tolerance, so the module counts as
        // active.
        long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        // Zero means system_server has never recorded a read.
        return lastRead != 0L && Math.abs(lastRead - bootTime) <= BOOT_TOLERANCE_MS;
    }

    public static int dpToPx(Context context, int dp) {
        // Truncates toward zero: 3 dp at density 2.75 gives 8.25, which becomes 8 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(View view, int dp) {
        return dpToPx(view.getContext(), dp);
    }

    public static float clampToUnit(float value) {
        // For example, -0.2 becomes 0, 0.4 stays 0.4 and 1.5 becomes 1.
        return value < 0f ? 0f : Math.min(value, 1f);
    }

    /**
     * Popup anchored on the view that lists each row's title (first); a click runs the row's
     * action (second, a Function0).
     */
    public static void showPopupMenu(Activity activity, View anchor, List<Pair> rows) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        for (int i = 0; i < rows.size(); i++) {
            // Each row's index is used as both its item id and its order, so the click handler can
            // index rows directly.
            popup.getMenu().add(Menu.NONE, i, i, String.valueOf(rows.get(i).getFirst()));
        }
        popup.setOnMenuItemClickListener(item -> {
            ((Function0<?>) rows.get(item.getItemId()).getSecond()).invoke();
            return true;
        });
        popup.show();
    }
}
