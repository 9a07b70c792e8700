package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

// The view itself, followed by all of its descendants
fun viewChildrenSequence(view: View): Sequence<View> = sequence {
    yield(view)
    // A plain view yields only itself.
    if (view !is ViewGroup) {
        return@sequence
    }
    yieldAll(view.descendants)
}
