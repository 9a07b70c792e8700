package io.github.caldefen.hyperselect;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import unnamed.ActivityClickListener;
import unnamed.TileReader;
import unnamed.Failure;
import unnamed.RestoreClickListener;
import unnamed.ShellCommands;
import unnamed.TileBackup;
import unnamed.SystemBarInsetsListener;
import unnamed.TileDiff;
import unnamed.TileLayoutStore;
import unnamed.TileUtils;

/**
 * Shows one saved quick-settings tile layout, or the current layout when no backup id is passed,
 * and lists how a backup differs from the live tiles.
 */
public final class TileBackupDetailActivity extends ActivityBase {
    public TileBackup backup;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tile_backup_detail);
        View fView1 = findViewById(R.id.btnBack);
        fView1.setOnClickListener(new ActivityClickListener(this, 0));
        // A missing "backup_id" extra means "show the current layout"; a present one must match a
        // stored snapshot.
        String extra = getIntent().getStringExtra("backup_id");
        TileBackup backup = null;
        if (extra != null) {
            Object obj = null;
            ArrayList arrayList = TileLayoutStore.loadSnapshots(this);
            Iterator it = arrayList.iterator();
            // Takes the first snapshot whose id equals the extra; obj stays null when none
            // matches.
            do {
                if (it.hasNext()) {
                    Object obj2 = it.next();
                    if (((TileBackup) obj2).id.equals(extra)) {
                        obj = obj2;
                        break;
                    }
                } else {
                    break;
                }
            } while (true);
            backup = (TileBackup) obj;
        }
        this.backup = backup;
        // An id that matches no snapshot closes the screen rather than falling back to the current
        // layout.
        if (extra != null) {
            if (backup == null) {
                finish();
                return;
            }
        }
        View fView2 = findViewById(R.id.btnMore);
        // Without a backup the second button has nothing to act on, so it is removed from layout
        // (8 is View.GONE).
        if (this.backup == null) {
            fView2.setVisibility(8);
        } else {
            fView2.setOnClickListener(new ActivityClickListener(this, 1));
        }
        refreshDetails();
    }

    public final void refreshDetails() {
        String currentTiles = TileReader.readCurrentTiles(this);
        TileBackup backup = this.backup;
        String current = currentTiles;

        if (currentTiles == null) {
            // Fall back to the tile list kept in device-protected preferences
            Object obj;
            // createDeviceProtectedStorageContext can throw; any Throwable falls back to this
            // activity's own context, which opens a preference file of the same name in its own
            // storage.
            try {
                Object device_protected_storage_context = createDeviceProtectedStorageContext();
                obj = device_protected_storage_context;
            } catch (Throwable t) {
                obj = new Failure(t);
            }
            if (obj instanceof Failure) {
                obj = this;
            }
            SharedPreferences sharedPreferences = ((Context) obj).getSharedPreferences("hyper_select_rules", 0);
            String tiles = sharedPreferences.getString("qs_tiles", null);
            current = tiles;
        }

        // Grid source, in order: the backup's tiles, else the live list, else the stored copy,
        // else an empty string.
        String saved =
                backup != null ? backup.tiles : (current == null ? "" : current);

        ArrayList buildTiles = TileUtils.buildTiles(this, saved);
        View findViewById = findViewById(R.id.tvTitle);
        TextView titleView = (TextView) findViewById;
        String title = backup != null && backup.name != null ? backup.name : this.getString(R.string.tiles_current_layout);
        titleView.setText(title);
        // The count is of tiles buildTiles produced from saved, not of raw entries in saved.
        String cntStr = this.getString(R.string.tiles_count, buildTiles.size());

        View findViewById2 = this.findViewById(R.id.tvMeta);
        TextView timeView = (TextView) findViewById2;
        // Backup: "date time · count". No backup with a live read: count only. No backup and no
        // live read: one of two messages, picked by whether a stored copy was found.
        if (backup != null) {
            cntStr = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(backup.timestamp)) + " · " + cntStr;
        } else if (currentTiles == null) {
            cntStr = (current != null) ? this.getString(R.string.tiles_stored_copy) : this.getString(R.string.tiles_unavailable);
        }
        timeView.setText(cntStr);
        View findViewById4 = this.findViewById(R.id.layoutGrid);
        FrameLayout frameLayout = (FrameLayout) findViewById4;
        TileUtils.populateGrid(frameLayout, buildTiles, 48, 8);
        View findDetailText = this.findViewById(R.id.tvDiffTitle);
        TextView detailText = (TextView) findDetailText;
        View findViewById5 = this.findViewById(R.id.groupDiff);
        LinearLayout linearLayout = (LinearLayout) findViewById5;
        View findViewById6 = this.findViewById(R.id.btnRestore);
        TextView restoreBtn = (TextView) findViewById6;
        linearLayout.removeAllViews();

        // A diff needs both the backup and a live tile list; with either missing only the grid and
        // the restore button are shown.
        if (backup == null || currentTiles == null) {
            detailText.setVisibility(8);
            linearLayout.setVisibility(8);
            // Here restore is offered only for a backup whose tiles pass isRestorable (0 is
            // View.VISIBLE).
            int masksizecnt = (backup != null && ShellCommands.isRestorable(backup.tiles)) ? 0 : 8;
            restoreBtn.setVisibility(masksizecnt);
            restoreBtn.setOnClickListener(new RestoreClickListener(this, backup));
            return;
        }

        TileDiff tileDiff = TileUtils.diffTiles(this, backup.tiles, currentTiles);
        ArrayList<Pair> addItems = new ArrayList<Pair>();

        // Identical layouts yield a single row with an empty value.
        if (tileDiff.isEmpty()) {
            String detail = this.getString(R.string.tiles_diff_none);
            addItems.add(new Pair(detail, ""));
        } else {
            if (!tileDiff.added.isEmpty()) {
                String str = this.getString(R.string.tiles_diff_added);
                // Handler kind 16 maps each TileItem to its label for the joined text.
                Pair detailText2 = new Pair(str, CollectionsKt.joinToString(tileDiff.added, "、", "", "", -1, "...", new SystemBarInsetsListener(16)));
                addItems.add(detailText2);
            }

            if (!tileDiff.removed.isEmpty()) {
                String detail = this.getString(R.string.tiles_diff_removed);
                // Kind 17 is not a case in unwrap, so it takes the default branch, which also
                // returns the label.
                Pair detailText2 = new Pair(detail, CollectionsKt.joinToString(tileDiff.removed, "、", "", "", -1, "...", new SystemBarInsetsListener(17)));
                addItems.add(detailText2);
            }

            // Moved tiles get a fixed text pair; which tiles moved is not listed.
            if (!tileDiff.moved.isEmpty()) {
                String detail1 = this.getString(R.string.tiles_diff_order);
                String detail2 = this.getString(R.string.tiles_diff_order_changed);
                Pair detailText2 = new Pair(detail1, detail2);
                addItems.add(detailText2);
            }
        }

        detailText.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.VISIBLE);
        // Restore is shown only when the layouts differ and saved, here the backup's tiles, passes
        // isRestorable.
        boolean isEmpty = tileDiff.isEmpty();
        int restoreVisibility = 8;
        if (!isEmpty) {
            boolean notRestorable = !ShellCommands.isRestorable(saved);
            if (!notRestorable) {
                restoreVisibility = 0;
            }
        }
        restoreBtn.setVisibility(restoreVisibility);
        restoreBtn.setOnClickListener(new RestoreClickListener(this, this.backup));

        int index = 0;
        for (Object obj3 : addItems) {
            String detail = (String) ((Pair) obj3).getFirst();
            String value = (String) ((Pair) obj3).getSecond();
            int sizeAll = addItems.size();

            LinearLayout row = new LinearLayout(this);
            row.setOrientation(0);
            row.setGravity(16);
            View view = row;
            Context context2 = view.getContext();
            // getClass() serves only as a null check: a null context throws NullPointerException
            // here.
            context2.getClass();
            view.setMinimumHeight(AppUtils.dpToPx(context2, 56));

            Context context3 = view.getContext();
            context3.getClass();
            // Rows are at least 56dp tall, padded 16dp left and right and 14dp top and bottom.
            int padh2 = AppUtils.dpToPx(context3, 16);

            Context context4 = view.getContext();
            context4.getClass();
            int padv2 = AppUtils.dpToPx(context4, 14);

            Context context5 = view.getContext();
            context5.getClass();
            int padh3 = AppUtils.dpToPx(context5, 16);

            Context context6 = view.getContext();
            context6.getClass();
            int padv3 = AppUtils.dpToPx(context6, 14);

            view.setPadding(padh2, padv2, padh3, padv3);

            int bg;
            // The background depends on position: sole row, first, last, or middle. With three
            // rows, index 0 gets the first-row drawable, 1 the middle one, 2 the last-row one.
            if (sizeAll == 1) {
                bg = R.drawable.bg_group_single;
            } else if (index == 0) {
                bg = R.drawable.bg_group_top;
            } else {
                bg = index == sizeAll - 1 ?
                        R.drawable.bg_group_bottom : R.drawable.bg_group_middle;
            }
            view.setBackgroundResource(bg);

            TextView labelText = new TextView(this);
            labelText.setText(detail);
            labelText.setTextSize(2, 16.0f);
            Context context7 = labelText.getContext();
            labelText.setTextColor(context7.getColor(R.color.md_theme_textPrimary));
            row.addView(labelText, new LinearLayout.LayoutParams(-2, -2));

            // The "no differences" row has an empty value, so it gets no value view and the label
            // stands alone.
            if (value.length() > 0) {
                TextView valueText = new TextView(this);
                valueText.setText(value);
                valueText.setGravity(8388613);
                valueText.setTextSize(2, 14.0f);
                valueText.setTextColor(valueText.getContext().getColor(R.color.md_theme_textSecondary));
                Context context9 = valueText.getContext();
                context9.getClass();
                int padl4 = AppUtils.dpToPx(context9, 16);
                valueText.setPadding(padl4, 0, 0, 0);
                // Zero width with weight 1 makes the value fill the rest of the row; 8388613 is
                // Gravity.END.
                row.addView(valueText, new LinearLayout.LayoutParams(0, -2, 1.0f));
            }

            Object object = row;
            // Rows after the first are wrapped in a FrameLayout so a divider can be drawn over
            // their top edge.
            if (index > 0) {
                FrameLayout frameLayout2 = new FrameLayout(this);
                frameLayout2.addView(row);
                View dividerView = new View(this);
                Context context10 = dividerView.getContext();
                dividerView.setBackgroundColor(context10.getColor(R.color.tile_divider));
                float density = getResources().getDisplayMetrics().density;
                // Divider height in pixels: density 2.75 gives (int)2.75 = 2, 2 / 2 = 1, plus 1 =
                // 2; density 1.0 gives 0 + 1 = 1.
                int height = (int) (density * 1.0f) / 2 + 1;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, height);
                float marginDensity = getResources().getDisplayMetrics().density;
                // Start inset of 16dp in pixels, truncated: density 2.75 gives 44.
                int margin = (int) (marginDensity * 16.0f);
                params.setMarginStart(margin);
                frameLayout2.addView(dividerView, params);
                object = frameLayout2;
            }

            linearLayout.addView((View) object);
            ++index;
        }
    }
}
