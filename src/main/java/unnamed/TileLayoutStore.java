/*
 * Loads and saves a list of TileBackup snapshots as one JSON array string under
 * "tile_layout_backups" in the "hyper_select_rules" preferences. Loading turns each object's id,
 * name, timestamp and tiles into a TileBackup, and saving writes every entry's toJson result back
 * under the same key. tileLabels maps tile keys to display labels.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class TileLayoutStore {
    public static final Map tileLabels = MapsKt.mapOf(new Pair[]{new Pair("wifi", "WLAN"), new Pair("cell", "移动数据"), new Pair("bt", "蓝牙"), new Pair("flashlight", "手电筒"), new Pair("screenshot", "截屏"), new Pair("mute", "静音"), new Pair("batterysaver", "省电模式"), new Pair("rotation", "方向锁定"), new Pair("hotspot", "热点"), new Pair("nfc", "NFC"), new Pair("airplane", "飞行模式"), new Pair("papermode", "护眼模式"), new Pair("gps", "定位服务"), new Pair("quietmode", "勿扰模式"), new Pair("night", "深色模式"), new Pair("vowifi1", "VoWiFi 1"), new Pair("vowifi2", "VoWiFi 2"), new Pair("reduce_brightness", "极暗"), new Pair("screenrecorder", "屏幕录制"), new Pair("aisubtitles", "实时字幕"), new Pair("freeformhang", "迷你小窗"), new Pair("taplus_tile", "传送门")});

    public static ArrayList loadSnapshots(Context context) {
        ArrayList snapshots = new ArrayList();
        // Prefer device-protected storage, falling back to the given context
        Object storage;
        try {
            storage = context.createDeviceProtectedStorageContext();
        } catch (Throwable e) {
            // Wrapping the throwable lets the next line choose the fallback context with a single
            // instanceof test.
            storage = new Failure(e);
        }
        Context storageContext = (Context) (!(storage instanceof Failure) ? storage : context);
        SharedPreferences prefs = storageContext.getSharedPreferences("hyper_select_rules", Context.MODE_PRIVATE);
        String json = prefs.getString("tile_layout_backups", null);
        // A missing key yields an empty list.
        if (json == null) {
            return snapshots;
        } else {
            try {
                JSONArray array = new JSONArray(json);
                int count = array.length();
                for (int j = 0; j < count; j++) {
                    JSONObject item = array.getJSONObject(j);
                    // A missing id gets a fresh random UUID on every load, so such an entry's id
                    // changes between loads until it is saved.
                    String id = Objects.requireNonNull(item.optString("id", UUID.randomUUID().toString()));
                    String name = Objects.requireNonNull(item.optString("name", "未命名快照"));
                    // A missing timestamp becomes the load time.
                    long timestamp = item.optLong("timestamp", System.currentTimeMillis());
                    String tiles = Objects.requireNonNull(item.optString("tiles", ""));
                    snapshots.add(new TileBackup(id, name, timestamp, tiles));
                }
            } catch (Throwable e) {
                return snapshots;
            }
            return snapshots;
        }
    }

    /**
     * Replaces the whole stored array with the list in its current order. apply() queues the write
     * without waiting for it.
     */
    public static void saveSnapshots(Context context, ArrayList list) {
        JSONArray array = new JSONArray();
        for (Object o : list) {
            // Each element must be a TileBackup, or the cast throws.
            array.put(((TileBackup) o).toJson());
        }
        // Prefer device-protected storage, falling back to the given context
        Object storage;
        try {
            storage = context.createDeviceProtectedStorageContext();
        } catch (Throwable e) {
            storage = new Failure(e);
        }
        SharedPreferences prefs = ((Context) (!(storage instanceof Failure) ? storage : context))
                .getSharedPreferences("hyper_select_rules", Context.MODE_PRIVATE);
        prefs.edit().putString("tile_layout_backups", array.toString()).apply();
    }
}
