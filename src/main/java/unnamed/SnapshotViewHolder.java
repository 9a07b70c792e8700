/*
 * Caches the views of one snapshot row, found once by id when the holder is built so each bind
 * skips the lookup; TileBackupAdapter fills them while binding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.github.caldefen.hyperselect.R;

/** One snapshot row of the backup page. */
public final class SnapshotViewHolder extends RecyclerView.ViewHolder {
    public final View rowView;
    public final TextView nameView;
    public final View badgeView;
    public final TextView detailView;
    public final View dividerView;

    public SnapshotViewHolder(View itemView) {
        super(itemView);
        rowView = itemView;
        // findViewById gives null for an id missing from the inflated layout, and binding would
        // then throw.
        nameView = itemView.findViewById(R.id.tvSnapshotName);
        badgeView = itemView.findViewById(R.id.tvSnapshotSame);
        detailView = itemView.findViewById(R.id.tvSnapshotDetail);
        dividerView = itemView.findViewById(R.id.snapshotDivider);
    }
}
