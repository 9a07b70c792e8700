/*
 * Editable factory that builds emoji2 SpannableBuilder editables bound to the statically set
 * watcherClass, and otherwise defers to the platform factory.
 */
package unnamed;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

public final class ClassAwareEditableFactory extends Editable.Factory {
    public static volatile ClassAwareEditableFactory instance;
    public static Class watcherClass;
    public static final Object lock = new Object();

    @Override
    public final Editable newEditable(CharSequence source) {
        // With watcherClass null this falls back to the platform's default Editable.
        Class cls = watcherClass;
        return cls != null ? SpannableBuilder.create(cls, source) : super.newEditable(source);
    }
}
