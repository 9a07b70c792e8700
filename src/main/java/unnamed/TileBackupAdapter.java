/*
 * Shows a header summarising the current tiles and one row per saved snapshot, each row compared
 * against those tiles. currentTiles and currentTilesLive are set from outside and read at bind
 * time, so after changing them the affected rows need rebinding. onCreateViewHolder picks the
 * holder by view type and onBindViewHolder branches on the holder class, so the two must agree.
 * Row clicks and long clicks go to listeners built with this adapter and the snapshot.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.github.caldefen.hyperselect.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Position 0 is a header and snapshot rows follow it. Row position p shows items[p - 1], so the count
 * is the list size plus one.
 */
public final class TileBackupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Holds TileBackup objects and must stay non-null, because the count and every bind read it.
   */
  public ArrayList items;
  public final TileBackupAction saveAction;
  public final TileBackupCallback clickHandler;
  public final TileBackupCallback longClickHandler;
  /**
   * Null when no tile spec is available; otherwise the spec shown in the header and used for the
   * row diffs.
   */
  public String currentTiles;
  /**
   * False means currentTiles is a stored copy rather than the live layout: the header says so and
   * rows skip the diff.
   */
  public boolean currentTilesLive = false;
  public final SimpleDateFormat dateFormat;

  /**
   * An empty list still counts 1, for the header.
   */
  @Override
  public final int getItemCount() { return this.items.size() + 1; }

  @Override
  public final int getItemViewType(int position) {
    // View type 0 is the header and 1 is a rule row.
    return ((position == 0) ? 0
                            : 1);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                     int position) {
    Context context = viewHolder.itemView.getContext();
    if (viewHolder instanceof HeaderViewHolder) {
      String tiles = this.currentTiles;
      // With no tiles, the grid gets built from an empty string.
      if (tiles == null)
        tiles = "";
      // The grid is rebuilt from the spec on every header bind.
      ArrayList tileItems = TileUtils.buildTiles(context, tiles);
      // The header text checks the stored-copy case first, so non-null tiles that are not live
      // show the stored-copy text and no count.
      HeaderViewHolder headerViewHolder = (HeaderViewHolder)viewHolder;
      // Three header texts: a stored copy only, live tiles (with the tile count), and no
      // tiles.
      headerViewHolder.headerText.setText(
          (this.currentTiles != null && !this.currentTilesLive)
              ? context.getString(R.string.tiles_stored_copy)
          : (this.currentTiles != null)
              ? context.getString(R.string.tiles_count, tileItems.size())
              : context.getString(R.string.tiles_unavailable));
      TileUtils.populateGrid(headerViewHolder.gridLayout, tileItems, 40, 16);
      headerViewHolder.saveButton.setOnClickListener(
          new ClickRouter(1, this));
      // The empty view is shown (0 is VISIBLE) only when there are no rules; 8 is GONE.
      headerViewHolder.emptyView.setVisibility(this.items.isEmpty() ? View.VISIBLE : View.GONE);
      return;
    }
    if (viewHolder instanceof SnapshotViewHolder) {
      int index = position - 1;
      TileBackup tileBackup = (TileBackup)this.items.get(index);
      // keyCount is how many keys parseKeys finds in this snapshot's own spec, independent of the
      // live tiles.
      int keyCount = TileUtils.parseKeys(tileBackup.tiles).size();
      String liveTiles = this.currentTiles;
      TileDiff tileDiff = null;
      // A diff is computed only when the spec is set and live. Otherwise tileDiff stays null,
      // and neither the badge nor the summary appears.
      if (liveTiles != null) {
        if (!this.currentTilesLive)
          liveTiles = null;
        if (liveTiles != null) {
          // The snapshot's spec goes first and the live spec second.
          tileDiff = TileUtils.diffTiles(context, tileBackup.tiles, liveTiles);
        }
      }
      SnapshotViewHolder rowHolder = (SnapshotViewHolder)viewHolder;
      View view = rowHolder.rowView;
      rowHolder.nameView.setText(tileBackup.name);
      // The badge shows only when the snapshot has no differences from live tiles.
      rowHolder.badgeView.setVisibility(
          (tileDiff != null && tileDiff.isEmpty()) ? View.VISIBLE : View.GONE);
      // The change count adds removed and added tiles and counts all moves as one. Two removed,
      // one added and any moves gives 4.
      String summary = (tileDiff == null)
                        ? null
                    : tileDiff.isEmpty() ? context.getString(R.string.snapshot_same)
                                         : context.getString(
                                               R.string.snapshot_diff_count,
                                               new Object[] {
                                                   Integer.valueOf(
                                                       tileDiff.removed.size() +
                                                       tileDiff.added.size() +
                                                       (tileDiff.moved.isEmpty() ? 0 : 1))});
      // The parts are date, tile count and diff summary; with no diff only the first two are
      // joined.
      String[] parts = new String[3];
      // The row date omits the year, unlike the default snapshot name built in
      // TileBackupAction.save.
      parts[0] =
          this.dateFormat.format(new Date(tileBackup.timestamp));
      parts[1] = context.getString(R.string.tiles_count, keyCount);
      parts[2] = summary;
      ArrayList<String> shownParts = new ArrayList();
      // Null parts are skipped, so the separator never doubles or trails.
      for (int j = 0; j < 3; j++) {
        String part = parts[j];
        if (part != null)
          shownParts.add(part);
      }
      rowHolder.detailView.setText(String.join(" · ", shownParts));
      // Backgrounds differ for the only row, the first row, the last row and middle rows, so the
      // group gets distinct ends.
      boolean isFirst = (index == 0);
      // A single item is both first and last and gets the single background; with three items,
      // indexes 0, 1 and 2 get top, middle and bottom.
      boolean isLast = (index == this.items.size() - 1);
      view.setBackgroundResource(
          (isFirst && isLast) ? R.drawable.bg_group_single
          : isFirst          ? R.drawable.bg_group_top
          : isLast          ? R.drawable.bg_group_bottom
                           : R.drawable.bg_group_middle);
      // The first row has no divider above it.
      rowHolder.dividerView.setVisibility(isFirst ? View.GONE : View.VISIBLE);
      // The listeners are replaced on every bind, so a recycled view acts on its current snapshot.
      view.setOnClickListener(
          new RowClickListener(this, 0, tileBackup));
      view.setOnLongClickListener(new RowLongClickListener(this, tileBackup));
    }
  }

  public TileBackupAdapter(ArrayList items, TileBackupAction saveAction,
                        TileBackupCallback clickHandler,
                        TileBackupCallback longClickHandler) {
    this.items = items;
    this.saveAction = saveAction;
    this.clickHandler = clickHandler;
    this.longClickHandler = longClickHandler;
    this.currentTiles = null;
    // The date pattern is formatted in the default locale as it was at construction.
    this.dateFormat =
        new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
  }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                 int viewType) {
    RecyclerView.ViewHolder holder;
    LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
    // Any view type other than 0 gets a snapshot row holder.
    if (viewType == 0) {
      View itemView = layoutInflater.inflate(R.layout.item_tile_backup_header, viewGroup, false);
      // requireNonNull turns a null inflate result into an immediate NullPointerException here
      // rather than in the holder.
      holder = new HeaderViewHolder(Objects.requireNonNull(itemView));
    } else {
      View itemView = layoutInflater.inflate(R.layout.item_tile_backup_row, viewGroup, false);
      holder = new SnapshotViewHolder(Objects.requireNonNull(itemView));
    }
    return holder;
  }
}
