/*
 * Abstract LinearLayoutCompat that is also a CollapsibleActionView, constructed with null context
 * and attributes.
 */
package unnamed;

import androidx.appcompat.view.CollapsibleActionView;
import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class NullArgsBase extends LinearLayoutCompat implements CollapsibleActionView {
    protected NullArgsBase() {
        super(null, null);
    }
}
