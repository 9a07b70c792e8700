/*
 * Shows either one saved tile snapshot, picked by the "backup_id" intent extra, or the current
 * tile list when no id is given. onCreate resolves the snapshot into the backup field and wires
 * the header buttons, then refreshDetails does all the rendering. refreshDetails reads the live
 * tiles, falling back to a copy kept in device-protected preferences, and fills the title, meta
 * line and tile grid. When both a snapshot and live tiles exist, it also builds grouped rows
 * describing how they differ and decides whether the restore button appears. The backup field is
 * the state the two methods share.
 */
package io.github.caldefen.hyperselect;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import unnamed.AppUtils;
import unnamed.ActivityBase;
import unnamed.DetailHeaderClickListener;
import unnamed.TileReader;
import unnamed.Failure;
import unnamed.RestoreClickListener;
import unnamed.ShellCommands;
import unnamed.TileBackup;
import unnamed.SystemBarInsetsListener;
import unnamed.TileDiff;
import unnamed.TileLayoutStore;
import unnamed.TileUtils;

public final class TileBackupDetailActivity extends ActivityBase {
    /**
     * Null means the current layout is shown. It is set once in onCreate before the first
     * refreshDetails call and is also handed to the restore listener.
     */
    public TileBackup backup;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tile_backup_detail);
        View backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(new DetailHeaderClickListener(this, 0));
        // A missing extra selects current-layout mode. In that mode no snapshot lookup happens and
        // backup stays null.
        String backupId = getIntent().getStringExtra("backup_id");
        TileBackup backup = null;
        if (backupId != null) {
            Object match = null;
            // Snapshots are reloaded from the store on each creation, so a deleted snapshot is not
            // found here.
            ArrayList snapshots = TileLayoutStore.loadSnapshots(this);
            Iterator it = snapshots.iterator();
            // Takes the first snapshot whose id equals the backupId; match stays null when none
            // matches.
            do {
                if (it.hasNext()) {
                    Object candidate = it.next();
                    if (((TileBackup) candidate).id.equals(backupId)) {
                        match = candidate;
                        break;
                    }
                } else {
                    break;
                }
            } while (true);
            backup = (TileBackup) match;
        }
        this.backup = backup;
        // An id that matches no snapshot closes the screen. The return keeps the rest of setup and
        // refreshDetails from running on a finishing activity.
        if (backupId != null) {
            if (backup == null) {
                finish();
                return;
            }
        }
        View moreButton = findViewById(R.id.btnMore);
        // Without a backup the second button has nothing to act on, so it is removed from layout.
        if (this.backup == null) {
            moreButton.setVisibility(View.GONE);
        } else {
            moreButton.setOnClickListener(new DetailHeaderClickListener(this, 1));
        }
        // Every view is rebuilt from the backup field and freshly read tiles. The diff group is
        // cleared inside, so repeated calls do not stack rows.
        refreshDetails();
    }

    public final void refreshDetails() {
        // Null here means the live list could not be read. That both triggers the stored-copy
        // fallback and later suppresses the diff.
        String liveTiles = TileReader.readCurrentTiles(this);
        TileBackup backup = this.backup;
        String knownTiles = liveTiles;

        if (liveTiles == null) {
            // Fall back to the tile list kept in device-protected preferences
            Object storage;
            // If the device-protected context cannot be created, the throwable is wrapped in
            // Failure as a marker. The activity itself is then used as the preferences context.
            try {
                storage = createDeviceProtectedStorageContext();
            } catch (Throwable t) {
                storage = new Failure(t);
            }
            if (storage instanceof Failure) {
                storage = this;
            }
            SharedPreferences sharedPreferences = ((Context) storage).getSharedPreferences("hyper_select_rules", Context.MODE_PRIVATE);
            knownTiles = sharedPreferences.getString("qs_tiles", null);
        }

        // A snapshot always shows its own tiles, even when live tiles exist. Otherwise the live or
        // stored list is shown, and an empty string is used when neither is known.
        String shownTiles =
                backup != null ? backup.tiles : (knownTiles == null ? "" : knownTiles);

        ArrayList tiles = TileUtils.buildTiles(this, shownTiles);
        TextView titleView = findViewById(R.id.tvTitle);
        String title = backup != null && backup.name != null ? backup.name : this.getString(R.string.tiles_current_layout);
        titleView.setText(title);
        // The count is of tiles buildTiles produced from shownTiles, not of raw entries in shownTiles.
        String metaText = this.getString(R.string.tiles_count, tiles.size());

        TextView metaView = this.findViewById(R.id.tvMeta);
        // For a snapshot, the time is formatted to the minute in the default locale and put before
        // the count with a " · " separator.
        if (backup != null) {
            metaText = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(backup.timestamp)) + " · " + metaText;
        } else if (liveTiles == null) {
            metaText = (knownTiles != null) ? this.getString(R.string.tiles_stored_copy) : this.getString(R.string.tiles_unavailable);
        }
        metaView.setText(metaText);
        FrameLayout gridFrame = this.findViewById(R.id.layoutGrid);
        TileUtils.populateGrid(gridFrame, tiles, 48, 8);
        TextView diffTitle = this.findViewById(R.id.tvDiffTitle);
        LinearLayout diffGroup = this.findViewById(R.id.groupDiff);
        TextView restoreBtn = this.findViewById(R.id.btnRestore);
        // Rows from an earlier call are dropped before the early return below, so a hidden group
        // is also an empty one.
        diffGroup.removeAllViews();

        // A diff needs both sides. Without a snapshot, or without a live list, the diff section is
        // hidden.
        if (backup == null || liveTiles == null) {
            diffTitle.setVisibility(View.GONE);
            diffGroup.setVisibility(View.GONE);
            // Here restore is offered only for a backup whose tiles pass isRestorable.
            int restoreVisibility = (backup != null && ShellCommands.isRestorable(backup.tiles)) ? View.VISIBLE : View.GONE;
            restoreBtn.setVisibility(restoreVisibility);
            // The listener is attached even when the button is hidden, and it may receive a null
            // backup.
            restoreBtn.setOnClickListener(new RestoreClickListener(this, backup));
            return;
        }

        // The snapshot tiles go first and the live tiles second; added and removed are read in
        // that direction.
        TileDiff tileDiff = TileUtils.diffTiles(this, backup.tiles, liveTiles);
        ArrayList<Pair> diffRows = new ArrayList<Pair>();

        // An empty value makes the row loop skip the value text, so "no difference" appears as a
        // label only.
        if (tileDiff.isEmpty()) {
            String noneTitle = this.getString(R.string.tiles_diff_none);
            diffRows.add(new Pair(noneTitle, ""));
        } else {
            if (!tileDiff.added.isEmpty()) {
                String addedTitle = this.getString(R.string.tiles_diff_added);
                // The limit of -1 means no truncation, so every added entry is joined with "、".
                // The "..." marker is never used.
                Pair addedRow = new Pair(addedTitle, CollectionsKt.joinToString(tileDiff.added, "、", "", "", -1, "...", new SystemBarInsetsListener(16)));
                diffRows.add(addedRow);
            }

            if (!tileDiff.removed.isEmpty()) {
                String removedTitle = this.getString(R.string.tiles_diff_removed);
                Pair removedRow = new Pair(removedTitle, CollectionsKt.joinToString(tileDiff.removed, "、", "", "", -1, "...", new SystemBarInsetsListener(17)));
                diffRows.add(removedRow);
            }

            // Reordering is reported as a fixed message; the moved entries themselves are not
            // listed.
            if (!tileDiff.moved.isEmpty()) {
                String orderTitle = this.getString(R.string.tiles_diff_order);
                String orderText = this.getString(R.string.tiles_diff_order_changed);
                Pair movedRow = new Pair(orderTitle, orderText);
                diffRows.add(movedRow);
            }
        }

        diffTitle.setVisibility(View.VISIBLE);
        diffGroup.setVisibility(View.VISIBLE);
        // Restore is shown only when the layouts differ and shownTiles, here the backup's tiles, passes
        // isRestorable.
        boolean isEmpty = tileDiff.isEmpty();
        int restoreVisibility = View.GONE;
        if (!isEmpty) {
            // backup is non-null on this path, so shownTiles holds the snapshot's tiles.
            boolean notRestorable = !ShellCommands.isRestorable(shownTiles);
            if (!notRestorable) {
                restoreVisibility = View.VISIBLE;
            }
        }
        restoreBtn.setVisibility(restoreVisibility);
        restoreBtn.setOnClickListener(new RestoreClickListener(this, this.backup));

        int index = 0;
        for (Object entry : diffRows) {
            String rowTitle = (String) ((Pair) entry).getFirst();
            String value = (String) ((Pair) entry).getSecond();
            // The size is the same on every pass; it only feeds the background choice below.
            int rowCount = diffRows.size();

            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinimumHeight(AppUtils.dpToPx(row, 56));

            int padLeft = AppUtils.dpToPx(row, 16);
            int padTop = AppUtils.dpToPx(row, 14);
            int padRight = AppUtils.dpToPx(row, 16);
            int padBottom = AppUtils.dpToPx(row, 14);
            row.setPadding(padLeft, padTop, padRight, padBottom);

            // The background depends on position. With three rows, the indexes 0, 1 and 2 get top,
            // middle and bottom. A lone row gets single.
            int bg;
            if (rowCount == 1) {
                bg = R.drawable.bg_group_single;
            } else if (index == 0) {
                bg = R.drawable.bg_group_top;
            } else {
                bg = index == rowCount - 1 ?
                        R.drawable.bg_group_bottom : R.drawable.bg_group_middle;
            }
            row.setBackgroundResource(bg);

            TextView labelText = new TextView(this);
            labelText.setText(rowTitle);
            labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            labelText.setTextColor(labelText.getContext().getColor(R.color.md_theme_textPrimary));
            row.addView(labelText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            if (value.length() > 0) {
                TextView valueText = new TextView(this);
                valueText.setText(value);
                valueText.setGravity(Gravity.END);
                valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                valueText.setTextColor(valueText.getContext().getColor(R.color.md_theme_textSecondary));
                int valuePadLeft = AppUtils.dpToPx(valueText, 16);
                valueText.setPadding(valuePadLeft, 0, 0, 0);
                // Zero width with weight 1 makes the value fill the rest of the row.
                row.addView(valueText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            }

            View rowView = row;
            // Every row after the first is wrapped in a frame so a divider can be drawn over its
            // top edge.
            if (index > 0) {
                FrameLayout rowFrame = new FrameLayout(this);
                rowFrame.addView(row);
                View dividerView = new View(this);
                dividerView.setBackgroundColor(dividerView.getContext().getColor(R.color.tile_divider));
                float density = getResources().getDisplayMetrics().density;
                // The cast happens before the halving, so this is integer math. At density 2.75,
                // (int)2.75 is 2, halved to 1, plus 1 gives 2 px. At density 1.0 the result is 0 +
                // 1, so 1 px.
                int height = (int) (density * 1.0f) / 2 + 1;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                float marginDensity = getResources().getDisplayMetrics().density;
                // The start inset is 16 dp, truncated. At density 2.75 it is 44 px.
                int margin = (int) (marginDensity * 16.0f);
                params.setMarginStart(margin);
                rowFrame.addView(dividerView, params);
                rowView = rowFrame;
            }

            diffGroup.addView(rowView);
            ++index;
        }
    }
}
