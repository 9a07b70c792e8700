/*
 * Holds the views of one header row, looked up once by id when the holder is built, so binding
 * code reaches them through the final fields instead of searching the row again.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.github.caldefen.hyperselect.R;

/** The backup page's header: the current layout's status and grid, the save button, the empty note. */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView headerText;
    public final FrameLayout gridLayout;
    public final View saveButton;
    public final View emptyView;

    /**
     * A field stays null if the inflated row has no view with that id, because findViewById
     * returns null then.
     */
    public HeaderViewHolder(View itemView) {
        super(itemView);
        headerText = itemView.findViewById(R.id.tvCurrentStatus);
        gridLayout = itemView.findViewById(R.id.layoutCurrentGrid);
        saveButton = itemView.findViewById(R.id.btnSaveCurrent);
        emptyView = itemView.findViewById(R.id.tvNoSnapshots);
    }
}
