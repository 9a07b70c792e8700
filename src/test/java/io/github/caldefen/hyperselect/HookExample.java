/*
 * Drives MainHook end to end without a real hooking framework. Framework records each hook by
 * executable; when a test names a method, it finds the first fitting hook and runs its hooker with
 * a Call that can proceed into the real method. Device builds a system_server instance and a
 * chooser instance of MainHook sharing that Framework, with rules persisted in app preferences and
 * served by ConfigProvider. Device's helpers save rules, boot, and query the text menu, chooser
 * lists and package lookups. The run test only prints results.
 */
package io.github.caldefen.hyperselect;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ParceledListSlice;
import android.content.pm.ResolveInfo;
import android.content.pm.VersionedPackage;
import android.os.Looper;
import android.provider.Settings;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModuleInterface;

import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import standin.ChooserListTask;
import standin.MiuiGridTask;
import standin.PackageManagerBase;
import standin.SystemServiceManager;
import unnamed.AppUtils;

/**
 * Plays LSPosed for MainHook on Robolectric: loads the module into a stand-in system_server and a
 * stand-in chooser process (stubs/standin), boots, and fires the hooked calls on rules the app
 * stored and ConfigProvider serves. Run: mvn -q test -Dtest=HookExample
 */
@RunWith(RobolectricTestRunner.class)
public class HookExample {
    /**
     * MIME type used for every text query and every registered text activity.
     */
    static final String TEXT = "text/plain";

    /** The framework: keeps each hook and runs a hooked call through its hooker. */
    static final class Framework implements XposedInterface {
        /**
         * Keyed by hooked executable in registration order; a second intercept on the same
         * executable replaces the hooker but keeps its position.
         */
        final Map<Executable, Hooker> hooks = new LinkedHashMap<>();
        /**
         * Every logged message, in order, whatever its priority; MainHookTest counts these.
         */
        final List<String> logs = new ArrayList<>();

        @Override
        public HookBuilder hook(Executable origin) {
            return new HookBuilder() {
                @Override
                public HookBuilder setExceptionMode(ExceptionMode mode) {
                    return this;
                }

                @Override
                public HookHandle intercept(Hooker hooker) {
                    hooks.put(origin, hooker);
                    // The returned handle only reports the hooked executable.
                    return () -> origin;
                }
            };
        }

        @Override
        public void log(int priority, String tag, String msg) {
            logs.add(msg);
            System.out.println("  [" + tag + "] " + msg);
        }

        /**
         * Scans hooks in registration order and runs the first whose method name matches, whose
         * declaring class the target is an instance of, and whose parameters fit the args. A call
         * that no hook matches throws NoSuchMethodException, so a test fails if MainHook did not
         * hook that method.
         */
        Object call(Object target, String name, Object... args) throws Throwable {
            for (Map.Entry<Executable, Hooker> hook : hooks.entrySet()) {
                Method method = (Method) hook.getKey();
                if (method.getName().equals(name) && method.getDeclaringClass().isInstance(target) && fits(method, args)) {
                    return hook.getValue().intercept(new Call(method, target, args));
                }
            }
            throw new NoSuchMethodException(name + " is not hooked");
        }

        /**
         * The counts must match; a null fits any reference parameter, and a primitive parameter
         * accepts any argument because varargs boxes it. For getPackageInfo(pkg, 0L, 0), the Long
         * and Integer pass against long and int, and pkg must be an instance of the first
         * parameter type.
         */
        private static boolean fits(Method method, Object[] args) {
            Class<?>[] types = method.getParameterTypes();
            boolean fits = types.length == args.length;
            for (int i = 0; fits && i < types.length; i++) {
                fits = types[i].isPrimitive() || args[i] == null || types[i].isInstance(args[i]);
            }
            return fits;
        }
    }

    /** A hooked call in progress: proceeding invokes the hooked method. */
    record Call(Method method, Object thisObject, Object[] args) implements XposedInterface.Chain {
        public Executable getExecutable() { return method; }
        public Object getThisObject() { return thisObject; }
        public List<Object> getArgs() { return Arrays.asList(args); }
        public Object getArg(int index) { return args[index]; }
        public Object proceed() throws Throwable { return proceed(args); }

        public Object proceed(Object[] newArgs) throws Throwable {
            try {
                // Hooked methods may not be public, so access checks are turned off before
                // invoking.
                method.setAccessible(true);
                return method.invoke(thisObject, newArgs);
            } catch (InvocationTargetException e) {
                // Unwraps reflection's wrapper so the hooked method's own exception reaches the
                // hooker and the test.
                throw e.getCause();
            }
        }
    }

    /** The device: system_server and the chooser process, each with the module loaded. */
    static final class Device {
        /**
         * All fields share the Robolectric application, so rules, settings and packages written
         * through one are seen by the others.
         */
        final Context context = RuntimeEnvironment.getApplication();
        final ContentResolver resolver = context.getContentResolver();
        final Framework framework = new Framework();
        final SystemServiceManager services = new SystemServiceManager(context);
        final PackageManagerBase packages = new PackageManagerBase(context);

        Device() {
            // Clears MainHook's static config before any hook is installed, so a new Device does
            // not start from a value an earlier one left in the JVM.
            MainHook.config = null;
            Robolectric.setupContentProvider(ConfigProvider.class, ConfigProvider.AUTHORITY);
            // Provider calls now come from uid 1000, so reads are recorded as system-server reads,
            // as ConfigProviderTest checks.
            ShadowBinder.setCallingUid(1000);
            // This tile string is what boot records into the qs_tiles preference.
            Settings.Secure.putString(resolver, ConfigProvider.SETTING_QS_TILES, "wifi,bt,flashlight");
            // Four text-processing activities, the AI-writing one included, give the text menu
            // something to filter; each key has the form pkg/.Act.
            for (String pkg : List.of("com.example.translate", "com.example.search", "com.example.notes", MainHook.AI_WRITING_PACKAGE)) {
                shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PROCESS_TEXT).setType(TEXT), app(pkg + "/.Act"));
            }
            PackageInfo ai = new PackageInfo();
            ai.packageName = MainHook.AI_WRITING_PACKAGE;
            ai.applicationInfo = app(ai.packageName + "/.Act").activityInfo.applicationInfo;
            shadowOf(context.getPackageManager()).installPackage(ai);
            // The host's classes by their real names; the chooser classes are only named by MainHook.
            ClassLoader host = new ClassLoader(HookExample.class.getClassLoader()) {
                @Override
                protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                    return super.loadClass(name.equals(MainHook.SYSTEM_SERVICE_MANAGER) ? SystemServiceManager.class.getName()
                            : name.equals(MainHook.PACKAGE_MANAGER) ? PackageManagerBase.class.getName() : name, resolve);
                }
            };
            // Both instances share one Framework, so the system_server and chooser hooks land in
            // the same map that call() searches.
            MainHook systemServer = new MainHook();
            systemServer.attachFramework(framework);
            systemServer.onSystemServerStarting(() -> host);
            MainHook chooser = new MainHook();
            chooser.attachFramework(framework);
            chooser.onPackageLoaded(new XposedModuleInterface.PackageLoadedParam() {
                public String getPackageName() { return MainHook.CHOOSER_PACKAGE; }
                public ClassLoader getDefaultClassLoader() { return host; }
            });
        }

        /**
         * Persists the rules and signals CONTENT_URI, then idles the main looper for one simulated
         * second so observers, and anything they post or delay, run before returning.
         */
        void save(RuleConfig rules) {
            AppUtils.persist(context, rules);
            resolver.notifyChange(ConfigProvider.CONTENT_URI, null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        void boot() throws Throwable {
            // Phase 1000 is what run() reports as boot completed; after this call the provider has
            // recorded a read and the tiles, as MainHookTest asserts.
            framework.call(services, "startBootPhase", null, 1000);
        }

        List<String> textMenu(boolean raw) throws Throwable {
            // Passing true sets MainHook's raw-query extra; the tests expect that query to return
            // the unfiltered list.
            Intent query = new Intent(Intent.ACTION_PROCESS_TEXT).setType(TEXT).putExtra(MainHook.EXTRA_RAW_QUERY, raw);
            return keys(((ParceledListSlice<ResolveInfo>) framework.call(packages, "queryIntentActivities", query, TEXT, 0L, 0)).getList());
        }

        /**
         * Feeds the targets, in order, to the task's hooked onPostExecute and returns what the
         * task ended up showing; MiuiGridTask and ChooserListTask keep that in separate shown
         * fields.
         */
        List<String> chooser(Object task, String... targets) throws Throwable {
            List<ResolveInfo> list = new ArrayList<>();
            for (String target : targets) {
                list.add(app(target));
            }
            framework.call(task, "onPostExecute", list);
            return keys(task instanceof MiuiGridTask ? ((MiuiGridTask) task).shown : ((ChooserListTask) task).shown);
        }

        /** Whether getPackageInfo, getPackageInfoVersioned and getApplicationInfo find the package. */
        List<Boolean> lookups(String pkg) throws Throwable {
            // A hidden package shows as false, so a blocked package gives false, false, false.
            return Arrays.asList(framework.call(packages, "getPackageInfo", pkg, 0L, 0) != null,
                    framework.call(packages, "getPackageInfoVersioned", new VersionedPackage(pkg, 1), 0L, 0) != null,
                    framework.call(packages, "getApplicationInfo", pkg, 0L, 0) != null);
        }
    }

    /**
     * Fixed rule set whose effects MainHookTest checks. The text menu drops com.example.search and
     * puts com.example.notes first; send lists put drive first and drop chat; view lists put
     * reader first and drop ads. The two flags are the only variables.
     */
    static RuleConfig rules(boolean blockAiWriting, boolean debugLogging) {
        return new RuleConfig(Set.of("com.example.search"), List.of("com.example.notes/.Act"), blockAiWriting, debugLogging,
                Set.of("com.example.chat/.Act"), List.of("com.example.drive"), Set.of("com.example.ads"),
                List.of("com.example.reader/.Act"), Set.of());
    }

    /**
     * For com.example.notes/.Act, the package is com.example.notes and the class name becomes
     * com.example.notes.Act; a key without a slash throws StringIndexOutOfBoundsException.
     */
    static ResolveInfo app(String key) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = key.substring(0, key.indexOf('/'));
        info.activityInfo.name = info.activityInfo.packageName + key.substring(key.indexOf('/') + 1);
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = info.activityInfo.packageName;
        return info;
    }

    /**
     * Turns infos into MainHook.key strings in the same order; the tests compare these with
     * pkg/.Act keys.
     */
    static List<String> keys(List<ResolveInfo> infos) {
        List<String> keys = new ArrayList<>();
        for (ResolveInfo info : infos) {
            keys.add(MainHook.key(info));
        }
        return keys;
    }

    @Test
    public void run() throws Throwable {
        Device device = new Device();
        device.save(rules(true, true));
        System.out.println("rules stored by the app: " + AppUtils.loadRuleConfig(device.context));
        device.boot();
        System.out.println("boot completed; provider recorded last_system_read_boot="
                + AppUtils.getPrefs(device.context).getLong("last_system_read_boot", 0)
                + ", qs_tiles=" + AppUtils.getPrefs(device.context).getString("qs_tiles", null)
                + ", module active: " + AppUtils.isModuleActive(device.context));
        System.out.println("text menu: " + device.textMenu(false));
        System.out.println("text menu, raw query (rule screen): " + device.textMenu(true));
        System.out.println("AI-writing package found by getPackageInfo/Versioned/getApplicationInfo: "
                + device.lookups(MainHook.AI_WRITING_PACKAGE));
        Intent share = new Intent(Intent.ACTION_SEND).setType(TEXT);
        System.out.println("share sheet: " + device.chooser(new ChooserListTask(device.context, share),
                "com.example.mail/.Act", "com.example.chat/.Act", "com.example.drive/.Act"));
        Intent view = new Intent(Intent.ACTION_VIEW);
        System.out.println("open-with grid: " + device.chooser(new MiuiGridTask(device.context, view),
                "com.example.browser/.Act", "com.example.ads/.Act", "com.example.reader/.Act"));
        // Turning blockAiWriting off through save alone, with no new boot, is enough for the text
        // menu and lookups to change.
        device.save(rules(false, true));
        System.out.println("after blockAiWriting off, text menu: " + device.textMenu(false));
        System.out.println("AI-writing package lookups: " + device.lookups(MainHook.AI_WRITING_PACKAGE));
    }
}
