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
     * Stays false if any lookup fails. The Method fields may then be null or only partly set, so
     * check this flag before invoking them.
     */
    public static boolean reflectionAvailable;
    
    static {
        try {
            final Class[] parameterTypes = new Class[5];
            final Class[] parameterTypes2 = new Class[1];
            final Class[] parameterTypes3 = new Class[1];
            parameterTypes[0] = Integer.TYPE;
            parameterTypes[1] = View.class;
            parameterTypes[2] = Boolean.TYPE;
            parameterTypes[3] = Float.TYPE;
            parameterTypes[4] = Float.TYPE;
            parameterTypes2[0] = Integer.TYPE;
            // Matches positionSelector(int, View, boolean, float, float) declared on AbsListView.
            positionSelectorMethod = AbsListView.class.getDeclaredMethod("positionSelector", parameterTypes);
            ListViewReflection.positionSelectorMethod.setAccessible(true);
            parameterTypes3[0] = Integer.TYPE;
            // Both setters are declared on AdapterView, not AbsListView, and take a single int.
            setSelectedPositionMethod = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", parameterTypes2);
            ListViewReflection.setSelectedPositionMethod.setAccessible(true);
            setNextSelectedPositionMethod = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", parameterTypes3);
            ListViewReflection.setNextSelectedPositionMethod.setAccessible(true);
            reflectionAvailable = true;
        }
        catch (NoSuchMethodException ex) {
            ex.printStackTrace();
        }
    }
}
