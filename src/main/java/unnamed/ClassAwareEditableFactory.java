package unnamed;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

public final class ClassAwareEditableFactory extends Editable.Factory {
    public static volatile ClassAwareEditableFactory instance;
    public static Class editableClass;
    public static final Object lock = new Object();

    @Override
    public final Editable newEditable(CharSequence source) {
        // With editableClass null this falls back to the platform's default Editable.
        Class cls = editableClass;
        return cls != null ? SpannableBuilder.create(cls, source) : super.newEditable(source);
    }
}
