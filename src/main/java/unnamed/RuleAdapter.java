/*
 * Adapter over a list of RowItem rows. HeaderItem rows use the header layout, and every other row
 * uses the item layout. Each item row's buttons and tap handler build an ItemActionHandler from
 * the host activity and an action kind, then invoke it with the row's RuleItem. The drag handle
 * invokes it with the holder instead. RowTouchCallback reads rows through getItem and itemOf and
 * moves elements within items during drags.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.github.caldefen.hyperselect.R;

import java.util.Collections;
import java.util.List;

/**
 * Shows the rule rows: section headers, and item rows whose button shows (0), pins (1), unpins
 * (2) or hides (3) the item; the handle starts a drag (4), the tile button toggles the tile (5)
 * and a tap on the row opens it (any other kind).
 */
public final class RuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final RuleListActivity host;
    /**
     * Collections.EMPTY_LIST is immutable, so it has to be replaced by a modifiable list before
     * RowTouchCallback moves any element in it.
     */
    public List items = Collections.EMPTY_LIST;

    public RuleAdapter(RuleListActivity host) {
        this.host = host;
    }

    /** The item behind a row; null for a header. */
    public static RuleItem itemOf(RowItem row) {
        if (row instanceof PinnedItem) {
            return ((PinnedItem) row).item;
        } else if (row instanceof FlowingItem) {
            return ((FlowingItem) row).item;
        } else if (row instanceof VisibleItem) {
            return ((VisibleItem) row).item;
        } else if (row instanceof HiddenItem) {
            return ((HiddenItem) row).item;
        } else if (row instanceof SearchItem) {
            return ((SearchItem) row).item;
        }
        return null;
    }

    public final RowItem getItem(int position) {
        return (RowItem) this.items.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Two view types, 0 for headers and 1 for all item rows, which pick the two layouts in
        // onCreateViewHolder.
        return getItem(position) instanceof HeaderItem ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType == 0 ? R.layout.item_rule_header : R.layout.item_rule_row, parent, false);
        // An anonymous holder is enough, since onBindViewHolder looks views up by id on every
        // bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        RowItem row = getItem(position);
        if (row instanceof HeaderItem) {
            HeaderItem header = (HeaderItem) row;
            ((TextView) view.findViewById(R.id.tvHeaderTitle)).setText(header.title + " · " + header.count);
            ((TextView) view.findViewById(R.id.tvHeaderHint)).setText(header.hint);
            return;
        }
        RuleListActivity host = this.host;
        RuleItem item = itemOf(row);
        ((ImageView) view.findViewById(R.id.ivIcon)).setImageDrawable(item.icon);
        ((TextView) view.findViewById(R.id.tvLabel)).setText(item.label);
        ((TextView) view.findViewById(R.id.tvSubtitle))
                .setText(item.appName.length() > 0 ? item.appName + " · " + item.componentName : item.componentName);
        // Listeners are set on every bind and replace those left by the row this recycled view
        // showed before.
        view.setOnClickListener(v -> new ItemActionHandler(host, 6).invoke(item));

        TextView tile = view.findViewById(R.id.btnTile);
        // The tile button's visibility comes from the host rather than the item, so all rows
        // agree.
        tile.setVisibility(host.hasTileButton() ? View.VISIBLE : View.GONE);
        tile.setText(item.tileAdded ? R.string.rule_tile_added : R.string.rule_tile_add);
        tile.setOnClickListener(v -> new ItemActionHandler(host, 5).invoke(item));

        int kind;
        int label;
        // A disabled item takes priority over row type and gets the show button, whatever row
        // class wraps it.
        if (!item.enabled) {
            kind = 0;
            label = R.string.rule_show;
        } else if (row instanceof PinnedItem) {
            kind = 2;
            label = R.string.rule_unpin;
        } else if (row instanceof FlowingItem) {
            kind = 1;
            label = R.string.rule_pin;
        } else if (row instanceof VisibleItem) {
            // Uses the same pin action as a flowing row, under the rule_top label.
            kind = 1;
            label = R.string.rule_top;
        } else {
            // Enabled items in hidden and search rows land here and get the hide action.
            kind = 3;
            label = R.string.action_hide;
        }
        TextView action = view.findViewById(R.id.btnAction);
        action.setText(label);
        // kind and label are assigned exactly once on every path, so the lambda can capture kind.
        action.setOnClickListener(v -> new ItemActionHandler(host, kind).invoke(item));

        view.findViewById(R.id.tvPinned)
                .setVisibility(row instanceof SearchItem && ((SearchItem) row).checked ? View.VISIBLE : View.GONE);
        View handle = view.findViewById(R.id.tvDrag);
        // The handle is shown on exactly the rows that RowTouchCallback lets drag.
        handle.setVisibility(row instanceof VisibleItem || row instanceof PinnedItem ? View.VISIBLE : View.GONE);
        handle.setOnTouchListener((v, event) -> {
            // Only ACTION_DOWN starts the drag, so pressing the handle begins moving without a
            // long press.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                new ItemActionHandler(host, 4).invoke(holder);
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            return false;
        });
    }
}
