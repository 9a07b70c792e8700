/*
 * Plain mutable record with no logic of its own. OrderComparator kind 1 reads all four fields to
 * sort entries.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** One prefetch task of a list, as OrderComparator kind 1 orders them. */
public final class PrefetchTask {
    public RecyclerView target;
    public boolean visible;
    public int weight;
    public int index;
}
