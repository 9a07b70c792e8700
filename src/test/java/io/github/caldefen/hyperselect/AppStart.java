/*
 * Robolectric harness that boots one activity and reports what it displays. show resolves the
 * class, points the hyperselect.su property at stubs/rootshell/su unless it is already set, and
 * registers device components from a text file. It then launches the activity through its
 * lifecycle, drains the main looper and walks the decor view for visible texts. Finally it notes
 * any activity the screen started and renders the decor into a PNG under target. The start test
 * only prints that report and asserts nothing.
 */
package io.github.caldefen.hyperselect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ComponentInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Starts the app under Robolectric: MainActivity, or the screen named by -Dscreen=Name. Prints the
 * screen's texts and writes target/screen-Name.png. The device's apps and tile services come from
 * stubs/device/apps.txt; the root shell is the stand-in stubs/rootshell/su unless -Dhyperselect.su names one.
 * Run: mvn -q test -Dtest=AppStart [-Dscreen=IntroActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        System.out.print(show(System.getProperty("screen", "")));
    }

    /** Opens the screen (simple or full class name; empty means MainActivity); returns what it printed. */
    static String show(String name) throws Exception {
        if (name.isEmpty()) name = "MainActivity";
        // A simple name gets the app package, so IntroActivity becomes
        // io.github.caldefen.hyperselect.IntroActivity; any name containing a dot is taken as
        // already qualified.
        String cls = name.contains(".") ? name : "io.github.caldefen.hyperselect." + name;
        // Class.forName throws ClassNotFoundException for an unknown name, and asSubclass throws
        // ClassCastException for a class that is not an Activity.
        Class<? extends Activity> type = Class.forName(cls).asSubclass(Activity.class);
        // Set before the activity is built so the code under test sees it; an existing
        // -Dhyperselect.su value is left alone.
        if (System.getProperty("hyperselect.su") == null) {
            System.setProperty("hyperselect.su", new File("stubs/rootshell/su").getAbsolutePath());
        }
        File apps = new File("stubs/device/apps.txt");
        if (apps.exists()) registerApps(Files.readAllLines(apps.toPath()));
        Activity activity = Robolectric.buildActivity(type, new Intent()).setup().get();
        // Runs tasks the activity posted during setup, so views filled in later on the main thread
        // are present before texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("== " + type.getSimpleName() + " ==\n");
        printTexts(decor, out);
        // peek leaves the started intent queued; a screen that forwards to another shows up here
        // as that component.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) out.append("(started: ").append(next.getComponent()).append(")\n");
        // With the w360dp-h760dp-xhdpi qualifier (2 pixels per dp) the screen is 720 by 1520
        // pixels; createBitmap throws if the decor has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screen-" + type.getSimpleName() + ".png");
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        out.append("PNG: ").append(png.getAbsolutePath()).append(" (").append(bitmap.getWidth()).append('x')
                .append(bitmap.getHeight()).append(")\n");
        return out.toString();
    }

    /** Registers each activity or service line of the apps file with its intent filter and label. */
    private static void registerApps(List<String> lines) throws Exception {
        // Each line is kind | component | label | action, then an optional MIME type and optional
        // space-separated schemes, with spaces around the bars trimmed by the split. For example,
        // service | com.a/.Tile | Tile | some.ACTION registers a service with that action and
        // label. Blank lines and lines starting with # are skipped.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String line : lines) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\s*\\|\\s*");
            ComponentName component = ComponentName.unflattenFromString(f[1]);
            IntentFilter filter = new IntentFilter(f[3]);
            // CATEGORY_DEFAULT is added because implicit activity resolution requires it.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            if (f.length > 4) filter.addDataType(f[4]);
            if (f.length > 5) for (String scheme : f[5].split(" ")) filter.addDataScheme(scheme);
            ComponentInfo info;
            if (f[0].equals("service")) {
                // IfNotPresent keeps a component the package manager already knows; its filter is
                // still added.
                info = pm.addServiceIfNotPresent(component);
                pm.addIntentFilterForService(component, filter);
            } else {
                info = pm.addActivityIfNotPresent(component);
                pm.addIntentFilterForActivity(component, filter);
            }
            // The same label goes on the component and on its application, so both label lookups
            // return it.
            info.nonLocalizedLabel = f[2];
            info.applicationInfo.nonLocalizedLabel = f[2];
        }
    }

    /**
     * Depth-first walk in child order. A view that is not VISIBLE is skipped together with its
     * whole subtree, and empty texts are not printed.
     */
    private static void printTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), out);
        }
    }
}
