/*
 * One comparator class whose kind picks one of three orderings. Kind 0 sorts int arrays by their
 * first element. Kind 1 sorts PrefetchTask entries by target, visibility, weight and index. All
 * other kinds sort RuleItems by label through DrawableUtils.compareLabels.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
  /**
   * Set once at construction. The casts in compare assume the arguments fit the kind, so a
   * mismatch throws ClassCastException.
   */
  public final int kind;

  @Override
  public final int compare(Object first, Object second) {
    switch (kind) {
    case 0:
      // Ascending by the first element of each array.
      return ((int[]) first)[0] - ((int[]) second)[0];
    case 1: {
      PrefetchTask entry1 = (PrefetchTask) first;
      PrefetchTask entry2 = (PrefetchTask) second;
      RecyclerView target = entry1.target;

      // Entries without a target sort last
      if ((target == null) != (entry2.target == null)) {
        // Exactly one entry has a target here. When that entry is entry2, control falls through to
        // the final return -1.
        if (target == null)
        return 1;
      } else {
        // Entries with a target rank ahead of those without. Among them, visible ones come first,
        // then higher weight, then lower index. For example, weights 5 and 3 put the 5 first.
        boolean visible = entry1.visible;
        if (visible == entry2.visible) {
          int diff = entry2.weight - entry1.weight;
          // When visibility and weight are equal, the lower index goes first. For example, indexes
          // 2 and 7 put 2 ahead.
          if (diff == 0)
            diff = entry1.index - entry2.index;
          return diff;
        }
        if (!visible)
        return 1;
      }
      // Reached when only entry1 has a target, or when visibility differs and entry1 is the
      // visible one.
      return -1;
    }

    case 2:
      // Kinds 2, 3 and any other value all order by label.
      return DrawableUtils.compareLabels(((RuleItem) first).label, ((RuleItem) second).label);

    case 3:
      return DrawableUtils.compareLabels(((RuleItem) first).label, ((RuleItem) second).label);

    default:
      return DrawableUtils.compareLabels(
          ((RuleItem) first).label,
          ((RuleItem) second).label);
    }
  }
    public OrderComparator(int kind) {
    this.kind = kind;
  }
}
