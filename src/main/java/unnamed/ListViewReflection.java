/*
 * Looks up three non-public list methods once, in the static initializer, and keeps them
 * accessible for reuse. They are AbsListView.positionSelector taking int, View, boolean, float and
 * float, and AdapterView.setSelectedPositionInt and setNextSelectedPositionInt, each taking an
 * int. Callers must check reflectionAvailable before invoking any of the stored methods.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

// Hidden list view methods, looked up once by reflection.
public abstract class ListViewReflection
{
    public static Method positionSelectorMethod;
    public static Method setSelectedPositionMethod;
    public static Method setNextSelectedPositionMethod;
    /**
     * Set only after all three lookups succeed; if one fails, earlier method fields may already be
     * filled while this stays false.
     */
    public static boolean reflectionAvailable;
    
    static {
        try {
            final Class[] positionSelectorTypes = new Class[5];
            final Class[] selectedPositionTypes = new Class[1];
            final Class[] nextSelectedPositionTypes = new Class[1];
            positionSelectorTypes[0] = Integer.TYPE;
            positionSelectorTypes[1] = View.class;
            positionSelectorTypes[2] = Boolean.TYPE;
            positionSelectorTypes[3] = Float.TYPE;
            positionSelectorTypes[4] = Float.TYPE;
            selectedPositionTypes[0] = Integer.TYPE;
            positionSelectorMethod = AbsListView.class.getDeclaredMethod("positionSelector", positionSelectorTypes);
            ListViewReflection.positionSelectorMethod.setAccessible(true);
            nextSelectedPositionTypes[0] = Integer.TYPE;
            setSelectedPositionMethod = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", selectedPositionTypes);
            ListViewReflection.setSelectedPositionMethod.setAccessible(true);
            setNextSelectedPositionMethod = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", nextSelectedPositionTypes);
            ListViewReflection.setNextSelectedPositionMethod.setAccessible(true);
            reflectionAvailable = true;
        }
        catch (NoSuchMethodException ex) {
            ex.printStackTrace();
        }
    }
}
