/*
 * Holds a reflective Field; toString prints the field, or "null" when unset.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Field;

public final class FieldHolder implements Serializable {
    public Field field;

    @Override
    public final String toString() {
        return String.valueOf(this.field);
    }
}
