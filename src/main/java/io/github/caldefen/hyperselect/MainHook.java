/*
 * Filters the text-selection handlers and the share and open-with targets by user rules, and hides
 * one package while those rules ask for it. The module hooks the boot-phase, activity-query and
 * package-lookup methods in system_server, and the chooser tasks' onPostExecute in the "android"
 * package. Each hook is handed a HookDispatcher carrying this instance and an index. Every hook
 * reads the static config field; while it is null, each call goes through unchanged. start must
 * run before scheduleRefresh, because it creates the handler. It runs once per process, either at
 * boot completion or on the first chooser call, and refresh fills config through ConfigProvider's
 * call method.
 */
package io.github.caldefen.hyperselect;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ParceledListSlice;
import android.content.pm.ResolveInfo;
import android.content.pm.VersionedPackage;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.HookDispatcher;
import unnamed.HyperSelectHooker;
import unnamed.RuleConfigParser;
import unnamed.SettingsObserver;

/**
 * The system-side module, loaded by LSPosed (META-INF/xposed/java_init.list). In system_server it
 * reads the rules from ConfigProvider once boot completes and again on every change, filters and
 * orders the text-selection handlers the package manager returns, and hides the AI-writing package
 * while blockAiWriting is on. In the chooser process it filters and orders the share sheet and the
 * open-with list.
 */
public class MainHook extends XposedModule {
    private static final String TAG = "HyperSelect";

    /** Set by the app's own rule screen so that its query sees every handler. */
    public static final String EXTRA_RAW_QUERY = "io.github.caldefen.hyperselect.EXTRA_RAW_QUERY";

    /** Set to the AI-writing app's package name on the device; here a placeholder. */
    public static final String AI_WRITING_PACKAGE = "com.example.aiwriting";

    static final String SYSTEM_SERVICE_MANAGER = "com.android.server.SystemServiceManager";
    static final String PACKAGE_MANAGER = "com.android.server.pm.IPackageManagerBase";
    /**
     * onPackageLoaded ignores every package except the one with this name.
     */
    static final String CHOOSER_PACKAGE = "android";
    /**
     * Set to the device's chooser task class names in the android package (MIUI's grid one, the
     * list one): each declares mContext and mIntent and gets the share or open-with targets in
     * onPostExecute(List<ResolveInfo>). Here they name the stand-ins in stubs/standin/.
     */
    static final String MIUI_GRID_TASK = "standin.MiuiGridTask";
    static final String CHOOSER_LIST_TASK = "standin.ChooserListTask";

    /**
     * Compared with the second argument of startBootPhase; start runs only when the phase equals
     * this value.
     */
    private static final int PHASE_BOOT_COMPLETED = 1000;
    /**
     * Debounce window: with two changes 200 ms apart, the second call cancels the first post, so a
     * single refresh runs 500 ms after the second change.
     */
    private static final long REFRESH_DELAY_MS = 500;

    /** The last rules read in this process; until the first read every hook lets calls through. */
    static volatile RuleConfig config;

    /**
     * Null until start runs; start also uses it as its once-per-process guard.
     */
    private Context context;
    /**
     * Created in start on the main looper, so scheduleRefresh must not be called before start.
     */
    private Handler handler;
    /**
     * One shared Runnable instance, so that removeCallbacks can find and cancel the post that is
     * still pending.
     */
    private final Runnable refreshTask = this::refresh;

    @Override
    public void onSystemServerStarting(SystemServerStartingParam param) {
        ClassLoader loader = param.getClassLoader();
        hookAll(loader, SYSTEM_SERVICE_MANAGER, "startBootPhase", new HookDispatcher(this, 0));
        hookAll(loader, PACKAGE_MANAGER, "queryIntentActivities", new HookDispatcher(this, 1));
        hookAll(loader, PACKAGE_MANAGER, "getPackageInfo", new HookDispatcher(this, 2));
        hookAll(loader, PACKAGE_MANAGER, "getPackageInfoVersioned", new HookDispatcher(this, 3));
        hookAll(loader, PACKAGE_MANAGER, "getApplicationInfo", new HyperSelectHooker());
    }

    @Override
    public void onPackageLoaded(PackageLoadedParam param) {
        // Only the "android" package contains the chooser task classes hooked below.
        if (!CHOOSER_PACKAGE.equals(param.getPackageName())) {
            return;
        }
        ClassLoader loader = param.getDefaultClassLoader();
        hookAll(loader, MIUI_GRID_TASK, "onPostExecute", new HookDispatcher(this, 4));
        hookAll(loader, CHOOSER_LIST_TASK, "onPostExecute", new HookDispatcher(this, 5));
    }

    /**
     * Hooks every overload with this name that the class itself declares, not inherited ones. If
     * the class cannot be loaded, the failure is logged and the other hooks are still installed.
     */
    private void hookAll(ClassLoader loader, String className, String name, XposedInterface.Hooker hooker) {
        try {
            for (Method method : loader.loadClass(className).getDeclaredMethods()) {
                if (method.getName().equals(name)) {
                    hook(method).setExceptionMode(XposedInterface.ExceptionMode.PROTECTIVE).intercept(hooker);
                }
            }
        } catch (Throwable t) {
            log(Log.ERROR, TAG, "cannot hook " + className + "." + name + ": " + t);
        }
    }

    public static Object interceptStartBootPhase(MainHook hook, XposedInterface.Chain chain) throws Throwable {
        // Proceeds first, so the phase has fully run before start reads the context and queries
        // the provider.
        Object result = chain.proceed();
        // Argument 1 is the phase being entered; every other phase passes through without
        // starting.
        if ((Integer) chain.getArg(1) == PHASE_BOOT_COMPLETED) {
            // The SystemServiceManager's own mContext is the context used for system_server's
            // resolver and observers.
            hook.start((Context) field(chain.getThisObject(), "mContext"));
        }
        return result;
    }

    /** Once per process: watch the rules and the tile setting, then read the rules. */
    private void start(Context ctx) {
        // Later calls, for example every chooser task after the first, return here with no new
        // observers.
        if (context != null) {
            return;
        }
        context = ctx;
        handler = new Handler(Looper.getMainLooper());
        ContentResolver resolver = ctx.getContentResolver();
        // Two observers share the handler: index 0 watches the rules URI and index 1 watches the
        // tile setting.
        resolver.registerContentObserver(ConfigProvider.CONTENT_URI, false, new SettingsObserver(this, handler, 0));
        resolver.registerContentObserver(Settings.Secure.getUriFor(ConfigProvider.SETTING_QS_TILES), false,
                new SettingsObserver(this, handler, 1));
        // The first read runs synchronously on the calling thread; later reads come through the
        // debounced handler.
        refresh();
    }

    /** Changes that come close together give one read. */
    public void scheduleRefresh() {
        // Cancelling before posting leaves at most one refresh queued.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, REFRESH_DELAY_MS);
    }

    /** getRules with the current tiles; the provider keeps the tiles and this boot's read. */
    private void refresh() {
        try {
            ContentResolver resolver = context.getContentResolver();
            Bundle extras = new Bundle();
            // The current tile setting is sent along with the request; it is null when the setting
            // has never been written.
            extras.putString(ConfigProvider.EXTRA_QS_TILES, Settings.Secure.getString(resolver, ConfigProvider.SETTING_QS_TILES));
            Bundle result = resolver.call(ConfigProvider.CONTENT_URI, ConfigProvider.METHOD_GET_RULES, null, extras);
            // A null bundle, a missing JSON string or unparsable JSON all give null here.
            RuleConfig parsed = RuleConfigParser.parseOrNull(result == null ? null : result.getString(ConfigProvider.EXTRA_RULES_JSON));
            // A failed read keeps the previous rules, so a read never clears config once it is
            // set.
            if (parsed != null) {
                config = parsed;
            }
            // Logs only when the rules just read, or those already held, turn debug logging on.
            debug("rules read: " + parsed);
        } catch (Throwable t) {
            debug("rules not read: " + t);
        }
    }

    /** The intent-resolution hook takes the activity query the text-selection menu is built from. */
    public static Object interceptResolveIntent(MainHook hook, XposedInterface.Chain chain) throws Throwable {
        // The real query runs first; only its answer is filtered.
        Object result = chain.proceed();
        Intent intent = (Intent) chain.getArg(0);
        RuleConfig cfg = config;
        // Passes the result through before rules exist, on an empty answer, and for any action
        // other than PROCESS_TEXT.
        if (cfg == null || result == null || !Intent.ACTION_PROCESS_TEXT.equals(intent.getAction())
                || intent.getBooleanExtra(EXTRA_RAW_QUERY, false)) {
            return result;
        }
        // With blockAiWriting on, the AI-writing package is appended to the text-menu blacklist;
        // the stored blacklist itself is left unchanged.
        Collection<String> blocked = cfg.getBlockAiWriting() ? CollectionsKt.plus(cfg.getBlacklist(), List.of(AI_WRITING_PACKAGE)) : cfg.getBlacklist();
        // The result is cast to a ParceledListSlice, and the filtered, ordered list goes back in a
        // new slice.
        return new ParceledListSlice<>(hook.applyRules("text menu", ((ParceledListSlice<ResolveInfo>) result).getList(), blocked, cfg.getCustomOrder()));
    }

    public static Object interceptGetPackageInfo(MainHook hook, XposedInterface.Chain chain) throws Throwable {
        return hook.hideAiWriting((String) chain.getArg(0), chain);
    }

    public static Object interceptGetPackageInfoVersioned(MainHook hook, XposedInterface.Chain chain) throws Throwable {
        return hook.hideAiWriting(((VersionedPackage) chain.getArg(0)).getPackageName(), chain);
    }

    public static Object interceptGetApplicationInfo(XposedInterface.Chain chain) throws Throwable {
        // Returns null without calling through when the package is hidden; otherwise the real
        // lookup runs.
        return isHidden((String) chain.getArg(0)) ? null : chain.proceed();
    }

    /** A null answer is the binder side's "no such package". */
    private Object hideAiWriting(String packageName, XposedInterface.Chain chain) throws Throwable {
        if (!isHidden(packageName)) {
            return chain.proceed();
        }
        debug("hid " + packageName + " from " + chain.getExecutable().getName());
        // Returns null instead of proceeding, so the real lookup never runs for the hidden
        // package.
        return null;
    }

    private static boolean isHidden(String packageName) {
        RuleConfig cfg = config;
        // All three must hold: rules are loaded, blockAiWriting is on, and the name equals
        // AI_WRITING_PACKAGE exactly.
        return cfg != null && cfg.getBlockAiWriting() && AI_WRITING_PACKAGE.equals(packageName);
    }

    public static Object interceptMiuiGridOnPostExecute(MainHook hook, XposedInterface.Chain chain) throws Throwable {
        return hook.filterChooser(chain);
    }

    public static Object interceptChooserListOnPostExecute(MainHook hook, XposedInterface.Chain chain) throws Throwable {
        return hook.filterChooser(chain);
    }

    /** Share intents take the share rules, view intents the open-with rules; others pass. */
    private Object filterChooser(XposedInterface.Chain chain) throws Throwable {
        Object task = chain.getThisObject();
        // Starts rule loading in the chooser process from the task's context; after the first call
        // this does nothing.
        start((Context) field(task, "mContext"));
        String action = ((Intent) field(task, "mIntent")).getAction();
        List<ResolveInfo> targets = (List<ResolveInfo>) chain.getArg(0);
        RuleConfig cfg = config;
        // Before rules exist, or with no target list, the task runs with its own arguments.
        if (cfg == null || targets == null) {
            return chain.proceed();
        }
        // Both single and multiple sends use the share rules.
        if (Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            targets = applyRules("share sheet", targets, cfg.getShareBlacklist(), cfg.getShareCustomOrder());
        } else if (Intent.ACTION_VIEW.equals(action)) {
            targets = applyRules("open-with list", targets, cfg.getOpenWithBlacklist(), cfg.getOpenWithCustomOrder());
        }
        // Other actions reach this line with targets unchanged; share and view actions proceed
        // with the filtered list instead.
        return chain.proceed(new Object[] {targets});
    }

    /**
     * Drops the targets whose component key or package is blacklisted, then puts those named in
     * order first, in its order (a component key before its package); the rest keep their places.
     */
    private List<ResolveInfo> applyRules(String where, List<ResolveInfo> targets, Collection<String> blacklist, List<String> order) {
        // Filters into a new list and never modifies the input.
        List<ResolveInfo> kept = new ArrayList<>();
        for (ResolveInfo info : targets) {
            // A target is dropped if either its component key or its package name is blacklisted.
            if (!blacklist.contains(key(info)) && !blacklist.contains(info.activityInfo.packageName)) {
                kept.add(info);
            }
        }
        // List.sort is stable, so targets of equal rank keep their order. For example, with order
        // [b/.X, a] and targets a/.Y, c/.Z, b/.X, the ranks are 1, 2 and 0, giving b/.X, a/.Y,
        // c/.Z.
        kept.sort(Comparator.comparingInt(info -> rank(order, info)));
        // A limit of -1 joins every kept key with no truncation.
        debug(where + ": " + targets.size() + " targets, shown " + CollectionsKt.joinToString(kept, ", ", "", "", -1, "...", info -> key(info)));
        return kept;
    }

    /**
     * Looks up the exact component key first, then the package name. A target named in neither
     * gets order.size() and sorts after every named one.
     */
    private static int rank(List<String> order, ResolveInfo info) {
        int index = order.indexOf(key(info));
        if (index < 0) {
            index = order.indexOf(info.activityInfo.packageName);
        }
        return index < 0 ? order.size() : index;
    }

    static String key(ResolveInfo info) {
        // flattenToShortString abbreviates a class inside its own package to ".Class", so rules
        // must use that same form.
        return new ComponentName(info.activityInfo.packageName, info.activityInfo.name).flattenToShortString();
    }

    private void debug(String msg) {
        RuleConfig cfg = config;
        // Logging stays silent until rules with debugLogging on have been read.
        if (cfg != null && cfg.getDebugLogging()) {
            log(Log.DEBUG, TAG, msg);
        }
    }

    /**
     * getDeclaredField searches only the runtime class itself, so a field declared in a superclass
     * raises NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
