package unnamed;

/** One row of the rule list: a section header or a row wrapping an item. */
public abstract class RowItem {
}
