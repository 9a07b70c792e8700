/*
 * Predicate that reports whether an item's componentName equals the reference item's; the empty
 * switch gives every kind the same test.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SameKeyPredicate implements Function1 {
    public final int kind;
    public final RuleItem reference;

    public SameKeyPredicate(RuleItem reference, int kind) {
        this.kind = kind;
        this.reference = reference;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean matched;
        switch (this.kind) {
        }
        RuleItem item = (RuleItem) obj;
        // Throws ClassCastException for non-RuleItem input and NullPointerException if the item's
        // componentName is null.
        matched = item.componentName.equals(this.reference.componentName);
        return Boolean.valueOf(matched);
    }
}
