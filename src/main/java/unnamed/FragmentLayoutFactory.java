/*
 * Inflation hook that handles two tag names and returns null for every other, which lets the
 * default inflater continue. A FragmentContainerView tag is built directly and bound to the stored
 * FragmentManager. A "fragment" tag has its class name, android:id and android:tag read, its class
 * checked to be a Fragment subclass, and its identity looked up in that same manager. The
 * three-argument onCreateView forwards with a null parent, so both entry points share one path.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.R;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;

public final class FragmentLayoutFactory implements LayoutInflater.Factory2 {
    public final FragmentManager fragmentManager;

    public FragmentLayoutFactory(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        boolean isFragmentClass;
        // Only the fully qualified class name matches here, so a tag written any other way is not
        // handled by this branch.
        if (FragmentContainerView.class.getName().equals(name)) {
            return new FragmentContainerView(context, attrs, this.fragmentManager);
        }
        if (!"fragment".equals(name)) {
            return null;
        }
        // The plain, namespace-less class attribute wins, and android:name from the styled
        // attributes is only a fallback.
        String className = attrs.getAttributeValue(null, "class");
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.Fragment);
        if (className == null) {
            className = attributes.getString(R.styleable.Fragment_android_name);
        }
        int resourceId = attributes.getResourceId(R.styleable.Fragment_android_id, View.NO_ID);
        String tag = attributes.getString(R.styleable.Fragment_android_tag);
        // The TypedArray is recycled right after all three values are read, so it is released
        // before the early return below as well.
        attributes.recycle();
        if (className == null) {
            return null;
        }
        ClassLoader classLoader = context.getClassLoader();
        try {
            // initialize=false loads the class without running its static initializers. A name
            // that cannot be found counts as not a Fragment, and the method then returns null.
            isFragmentClass = Fragment.class.isAssignableFrom(Class.forName(className, false, classLoader));
        } catch (ClassNotFoundException unused) {
            isFragmentClass = false;
        }
        if (isFragmentClass) {
            // With no parent, containerId is 0, not -1. The check below therefore only fires when a parent
            // exists without an id.
            int containerId = parent != null ? parent.getId() : 0;
            // At least one way to identify the fragment is required: a resource id, a tag, or a
            // parent with an id. For example, a parent whose id is NO_ID, with neither attribute
            // set, throws with the XML position in the message.
            if (containerId == View.NO_ID && resourceId == View.NO_ID && tag == null) {
                throw new IllegalArgumentException(attrs.getPositionDescription() + ": Must specify unique android:id, android:tag, or have a parent with an id for " + className);
            }
            if (resourceId != View.NO_ID) {
                this.fragmentManager.findFragmentById(resourceId);
            }
            // With a tag present, a fragment already found by that tag ends in a throw.
            if (tag != null) {
                if (this.fragmentManager.findFragmentByTag(tag) != null) {
                    throw null;
                }
            }
            if (containerId != View.NO_ID) {
                this.fragmentManager.findFragmentById(containerId);
            }
            FragmentFactory factory = this.fragmentManager.getFragmentFactory();
            factory.instantiate(context.getClassLoader(), className);
            throw null;
        }
        return null;
    }

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        // A plain Factory call has no parent, so it reuses the four-argument path with null, which
        // makes containerId 0.
        return onCreateView(null, name, context, attrs);
    }
}
