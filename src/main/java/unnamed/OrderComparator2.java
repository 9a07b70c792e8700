package unnamed;

import java.util.Comparator;

public final class OrderComparator2 implements Comparator {
  public final int kind;

  @Override
  public final int compare(Object first, Object second) {
    switch (kind) {
    case 0:
      // Ascending by the first element of each array.
      return ((int[]) first)[0] - ((int[]) second)[0];
    case 2:
      // Kinds 2, 3 and any other value all order by label.
      return DrawableUtils.compareLabels(((TextActionItem) first).label, ((TextActionItem) second).label);

    case 3:
      return DrawableUtils.compareLabels(((TextActionItem) first).label, ((TextActionItem) second).label);

    default:
      return DrawableUtils.compareLabels(
          ((TextActionItem) first).label,
          ((TextActionItem) second).label);
    }
  }
    public OrderComparator2(int kind) {
    this.kind = kind;
  }
}
