/*
 * Decides for each observer class whether lifecycle events reach it through generated adapter
 * constructors or not, and caches the decision. getCallType tries a class named by adapterName
 * next to the observer. If none exists, it checks for @OnLifecycleEvent methods, then merges the
 * adapter lists of LifecycleObserver supertypes, recursing into them. callTypes holds 1 or 2 per
 * class, adapters holds the constructor lists of type-2 classes, and hasAnnotationCache remembers
 * classes found without annotated methods. Results are shared in unsynchronized static maps.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class GeneratedAdapterRegistry {
    public static final HashMap callTypes = new HashMap();
    public static final HashMap adapters = new HashMap();
    public static final HashMap hasAnnotationCache = new HashMap();

    public static void createGeneratedAdapter(Constructor constructor, Object observer) {
        // Reflection failures while constructing are rethrown as RuntimeException with the
        // original as cause.
        try {
            constructor.newInstance(observer);
            throw new ClassCastException();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Turns each dot into an underscore and appends "_LifecycleAdapter". For example,
     * "Outer.Inner" becomes "Outer_Inner_LifecycleAdapter", and "Foo" becomes
     * "Foo_LifecycleAdapter".
     */
    public static final String adapterName(String className) {
        StringBuilder adapterNameBuilder = new StringBuilder();
        int dotIndex = StringsKt.indexOf(className, ".", 0, false);
        if (dotIndex >= 0) {
            StringBuilder pathBuilder = new StringBuilder(className.length());
            int segmentStart = 0;
            do {
                pathBuilder.append(className, segmentStart, dotIndex).append("_");
                segmentStart = dotIndex + 1;
                if (dotIndex >= className.length()) {
                    break;
                }
                dotIndex = StringsKt.indexOf(className, ".", dotIndex + 1, false);
            } while (dotIndex > 0);
            pathBuilder.append(className, segmentStart, className.length());
            className = pathBuilder.toString();
        }
        return adapterNameBuilder.append(className).append("_LifecycleAdapter").toString();
    }

    public static int getCallType(Class klass) {
        Integer cachedType = (Integer) callTypes.get(klass);
        if (cachedType != null) {
            return cachedType;
        }
        String canonicalName = klass.getCanonicalName();
        // Type 1 is kept when no adapter list is recorded, including classes with no canonical
        // name.
        int resolvedType = 1;
        if (canonicalName != null) {
            Constructor constructor;
            try {
                Package classPackage = klass.getPackage();
                String fullName = klass.getCanonicalName();
                String packageName = classPackage != null ? classPackage.getName() : "";
                // Strips the package and the dot after it, builds the adapter name, then adds the
                // package back. For example, com.example.Outer.Inner becomes
                // com.example.Outer_Inner_LifecycleAdapter.
                if (packageName.length() != 0) {
                    fullName = fullName.substring(packageName.length() + 1);
                }
                String adapterClassName = adapterName(fullName);
                if (packageName.length() != 0) {
                    adapterClassName = packageName + '.' + adapterClassName;
                }
                Class adapterClass = Class.forName(adapterClassName);
                // The adapter must declare a constructor taking the observer class. If the class
                // exists without one, NoSuchMethodException is fatal, while a missing class only
                // means there is no generated adapter.
                constructor = adapterClass.getDeclaredConstructor(klass);
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }
            } catch (ClassNotFoundException e) {
                constructor = null;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            HashMap adapterMap = adapters;
            if (constructor != null) {
                adapterMap.put(klass, CollectionsKt.listOf(constructor));
                resolvedType = 2;
            } else {
                HashMap hasMethodsCache = hasAnnotationCache;
                Boolean cachedHasMethods = (Boolean) hasMethodsCache.get(klass);
                boolean hasLifecycleMethods;
                if (cachedHasMethods == null) {
                    Method[] methods;
                    try {
                        // Reflection throws NoClassDefFoundError here when a method signature
                        // refers to a class absent on the device.
                        methods = klass.getDeclaredMethods();
                    } catch (NoClassDefFoundError e) {
                        throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.", e);
                    }
                    hasLifecycleMethods = false;
                    for (Method method : methods) {
                        if (method.getAnnotation(OnLifecycleEvent.class) != null) {
                            hasLifecycleMethods = true;
                            break;
                        }
                    }
                    // Only a negative result is stored here; classes with annotated methods are
                    // remembered only through callTypes.
                    if (!hasLifecycleMethods) {
                        hasMethodsCache.put(klass, Boolean.FALSE);
                    }
                } else {
                    hasLifecycleMethods = cachedHasMethods;
                }
                // A class with annotated methods stays type 1 and skips supertype merging.
                if (!hasLifecycleMethods) {
                    ArrayList list = null;
                    Class superclass = klass.getSuperclass();
                    if (superclass != null) {
                        if (LifecycleObserver.class.isAssignableFrom(superclass)) {
                            // If any LifecycleObserver supertype is type 1, this class is cached
                            // as type 1 too.
                            if (getCallType(superclass) == 1) {
                                callTypes.put(klass, resolvedType);
                                return resolvedType;
                            }
                            // A type-2 result is recorded only after its adapters entry is stored,
                            // so this lookup finds a list. It is copied so the addAll below leaves
                            // the superclass's list unchanged.
                            Object superclassAdapters = adapterMap.get(superclass);
                            list = new ArrayList((Collection) superclassAdapters);
                        }
                    }
                    Class[] interfaces = klass.getInterfaces();
                    for (Class intrface : interfaces) {
                        if (intrface != null) {
                            if (LifecycleObserver.class.isAssignableFrom(intrface)) {
                                if (getCallType(intrface) == 1) {
                                    callTypes.put(klass, resolvedType);
                                    return resolvedType;
                                }
                                if (list == null) {
                                    list = new ArrayList();
                                }
                                Object interfaceAdapters = adapterMap.get(intrface);
                                list.addAll((Collection) interfaceAdapters);
                            }
                        }
                    }
                    // A null list means no LifecycleObserver supertype was found, so the class
                    // stays type 1.
                    if (list != null) {
                        adapterMap.put(klass, list);
                        resolvedType = 2;
                    }
                }
            }
        }
        callTypes.put(klass, resolvedType);
        return resolvedType;
    }
}
