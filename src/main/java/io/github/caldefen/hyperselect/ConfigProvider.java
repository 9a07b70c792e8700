/*
 * Serves rule configuration to other processes through ContentProvider.call; the row-style methods
 * only check that the Uri is non-null and return null or 0. A getRules call reads the saved JSON
 * from device-protected storage, parses it and returns it re-serialized in a Bundle. When the
 * binder caller is UID 1000, getRules first records an estimated boot time and any tile list
 * passed in extras. A notifyChanged call wakes observers registered on CONTENT_URI.
 */
package io.github.caldefen.hyperselect;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;

import unnamed.AppUtils;
import unnamed.Failure;
import unnamed.RuleConfigParser;

/**
 * 规则配置共享 Provider
 *
 * 向其他进程（包括 system_server）提供规则配置 JSON，并转发配置变更通知。
 */
public final class ConfigProvider extends ContentProvider {
    public ConfigProvider() {
    }

    /**
     * call matches against equal string literals, not these constants, so a change to a method
     * name or extra key here must be made there too.
     */
    public static final String METHOD_GET_RULES = "getRules";

    public static final String METHOD_NOTIFY_CHANGED = "notifyChanged";

    public static final String EXTRA_RULES_JSON = "rules_json";

    public static final String AUTHORITY = "io.github.caldefen.hyperselect.provider";

    public static final Uri CONTENT_URI;

    public static final String SETTING_QS_TILES = "sysui_qs_tiles";

    public static final String EXTRA_QS_TILES = "qs_tiles";

    static {
        CONTENT_URI = Uri.parse("content://io.github.caldefen.hyperselect.provider/rules");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // getClass() only forces a NullPointerException for a null uri; nothing is stored.
        uri.getClass();
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        uri.getClass();
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        uri.getClass();
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        uri.getClass();
        return null;
    }

    @Override
    public String getType(Uri uri) {
        uri.getClass();
        return null;
    }

    /**
     * 处理跨进程调用。
     *
     * <ul>
     *   <li>getRules：调用方为 system_server（UID 1000）时，记录本次读取对应的开机时间，
     *       并保存其传入的磁贴列表；随后从设备保护存储读取规则配置，以 JSON 返回。</li>
     *   <li>notifyChanged：通知规则 URI 的观察者。</li>
     * </ul>
     *
     * @param method 调用的方法名
     * @param arg    预留参数
     * @param extras 附加数据（可携带磁贴列表）
     * @return 状态或 JSON 数据载体
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Dereferencing method makes a null name fail at once with NullPointerException, before
        // the equals checks.
        method.getClass();
        Context callerContext = this.getContext();
        // getContext() is null before the provider is attached, and the call then yields null.
        if (callerContext == null) {
            return null;
        } else if (method.equals("getRules")) {
            // 仅 system_server（UID 1000）的调用会写入读取记录与磁贴列表
            int callingUid = Binder.getCallingUid();
            boolean callerIsSystemServer = callingUid == Process.SYSTEM_UID;

            if (callerIsSystemServer) {
                // Wall-clock now minus time since boot estimates when the device booted: 1,000,000
                // ms now with 60,000 ms elapsed gives 940,000. apply() writes in the background,
                // so the binder call is not held up by disk.
                long bootTimeMs = System.currentTimeMillis() - SystemClock.elapsedRealtime();
                AppUtils.getPrefs(callerContext)
                  .edit()
                  .putLong("last_system_read_boot", bootTimeMs)
                  .apply();

                // A missing bundle or missing qs_tiles key leaves the stored tile list as it was;
                // an empty string is still saved.
                if (extras != null) {
                    String qsTiles = extras.getString("qs_tiles");
                    if (qsTiles != null) {
                        AppUtils.getPrefs(callerContext)
                          .edit()
                          .putString("qs_tiles", qsTiles)
                          .apply();
                    }
                }
            }

            Object deContextObj;
            try {
                // Device-protected storage can be read before the user unlocks the device; if
                // creating that context throws, the provider's own context is read instead.
                deContextObj = callerContext.createDeviceProtectedStorageContext();
            } catch (Throwable e) {
                deContextObj = new Failure(e);
            }

            Context storageContext = (Context) (deContextObj instanceof Failure ? callerContext : deContextObj);
            SharedPreferences prefs = storageContext.getSharedPreferences("hyper_select_rules", Context.MODE_PRIVATE);

            // A missing key yields null, which goes to the parser like any stored text; callers
            // receive toJson output, not the stored string.
            String rawJson = prefs.getString("rule_config_json", null);
            RuleConfig config = RuleConfigParser.parseOrDefault(rawJson);

            Bundle result = new Bundle();
            result.putString("rules_json", config.toJson());
            return result;
        }

        if (method.equals("notifyChanged")) {
            // A null observer excludes no one, so every observer of CONTENT_URI is notified.
            callerContext.getContentResolver().notifyChange(CONTENT_URI, null);
            Bundle result = new Bundle();
            result.putBoolean("result", true);
            return result;
        }

        // Other method names fall through to the base ContentProvider, which returns null.
        return super.call(method, arg, extras);
    }
}
