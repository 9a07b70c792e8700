/*
 * Turns comma-separated tile specs into labelled, icon-bearing TileItem records and lays them out
 * as a four-column grid of round icons. parseKeys splits a spec into keys. resolveTile turns one
 * key into a label and an icon, taken from a bundled resource, a custom component's service or
 * app, or none, and memoizes the result in one static cache. buildTiles and diffTiles both go
 * through that cache. diffTiles compares two specs into removed, added and moved keys, while
 * populateGrid renders a list of items, building each cell with createIconView.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.github.caldefen.hyperselect.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TileUtils {
    /**
     * Keys that parseKeys drops from every spec, so buildTiles and diffTiles never resolve them,
     * even though "wifi" and "cell" also have bundled icons below.
     */
    public static final LinkedHashSet BUILTIN_KEYS;
    /**
     * Looked up with the whole raw key, so only exact plain keys match; a "custom(...)" key never
     * gets a bundled icon here.
     */
    public static final Map ICON_RES_BY_KEY;
    /**
     * Static cache from raw key to resolved TileItem, shared by every call and context; the
     * context of the first resolution decides the stored label and drawable.
     */
    public static final HashMap tileCache;

    static {
        String[] builtinKeys = {"wifi", "cell", "vowifi1", "vowifi2", "edit"};
        // mapCapacity(5) sizes the hash table so the five inserts below never trigger a rehash.
        LinkedHashSet keys = new LinkedHashSet(MapsKt.mapCapacity(5));
        for (int i = 0; i < 5; i++) {
            keys.add(builtinKeys[i]);
        }
        BUILTIN_KEYS = keys;
        ICON_RES_BY_KEY = MapsKt.mapOf(new Pair[]{
                new Pair("mute", R.drawable.ic_qs_mute),
                new Pair("bt", R.drawable.ic_qs_bt),
                new Pair("nfc", R.drawable.ic_qs_nfc),
                new Pair("flashlight", R.drawable.ic_qs_flashlight),
                new Pair("screenshot", R.drawable.ic_qs_screenshot),
                new Pair("batterysaver", R.drawable.ic_qs_batterysaver),
                new Pair("rotation", R.drawable.ic_qs_rotation),
                new Pair("papermode", R.drawable.ic_qs_papermode),
                new Pair("gps", R.drawable.ic_qs_gps),
                new Pair("hotspot", R.drawable.ic_qs_hotspot),
                new Pair("airplane", R.drawable.ic_qs_airplane),
                new Pair("quietmode", R.drawable.ic_qs_quietmode),
                new Pair("night", R.drawable.ic_qs_night),
                new Pair("reduce_brightness", R.drawable.ic_qs_reduce_brightness),
                new Pair("screenrecorder", R.drawable.ic_qs_screenrecorder),
                new Pair("aisubtitles", R.drawable.ic_qs_aisubtitles),
                new Pair("freeformhang", R.drawable.ic_qs_freeformhang),
                new Pair("taplus_tile", R.drawable.ic_qs_taplus_tile),
                new Pair("cast", R.drawable.ic_qs_cast),
                new Pair("wifi", R.drawable.ic_qs_wifi),
                new Pair("cell", R.drawable.ic_qs_cell)});
        tileCache = new HashMap();
    }

    /**
     * Returns resolved removed and added tiles in spec order, plus the set of shared keys whose
     * relative order changed.
     */
    public static TileDiff diffTiles(Context context, String oldSpec, String newSpec) {
        List oldTileKeys = parseKeys(oldSpec);
        List newTileKeys = parseKeys(newSpec);
        // Sets give fast membership tests, but the loops below still walk the lists, so a key
        // listed twice in the old spec and absent from the new one is resolved and reported twice
        // in removed.
        Set oldSet = CollectionsKt.toSet(oldTileKeys);
        Set newSet = CollectionsKt.toSet(newTileKeys);
        ArrayList removedKeys = new ArrayList();
        Iterator iterator = oldTileKeys.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (!newSet.contains((String) next)) {
                removedKeys.add(next);
            }
        }
        // Tiles come from resolveTile, so reported items are the cached instances that buildTiles
        // would also return.
        ArrayList removed = new ArrayList(CollectionsKt.collectionSizeOrDefault(removedKeys, 10));
        for (Object key : removedKeys) {
            removed.add(resolveTile(context, (String) key));
        }
        ArrayList addedKeys = new ArrayList();
        for (Object key : newTileKeys) {
            if (!oldSet.contains((String) key)) {
                addedKeys.add(key);
            }
        }
        ArrayList added = new ArrayList(CollectionsKt.collectionSizeOrDefault(addedKeys, 10));
        for (Object key : addedKeys) {
            added.add(resolveTile(context, (String) key));
        }
        // Both lists hold exactly the shared keys, each in its own spec's order; the LCS below
        // runs only over these.
        ArrayList commonOld = new ArrayList();
        for (Object key : oldTileKeys) {
            if (newSet.contains((String) key)) {
                commonOld.add(key);
            }
        }
        ArrayList commonNew = new ArrayList();
        for (Object key : newTileKeys) {
            if (oldSet.contains((String) key)) {
                commonNew.add(key);
            }
        }
        // longest common subsequence of the shared keys; the rest counts as moved
        int rows = commonOld.size();
        int cols = commonNew.size();
        // dp[r][c] is the LCS length of commonOld from r onward and commonNew from c onward; the
        // extra zero row and column are the empty-suffix base case.
        int[][] dp = new int[rows + 1][cols + 1];
        for (int row = rows - 1; row >= 0; row--) {
            for (int col = cols - 1; col >= 0; col--) {
                if (Intrinsics.areEqual(commonOld.get(row), commonNew.get(col))) {
                    dp[row][col] = dp[row + 1][col + 1] + 1;
                } else {
                    dp[row][col] = Math.max(dp[row + 1][col], dp[row][col + 1]);
                }
            }
        }
        HashSet lcsOld = new HashSet();
        int oldIndex = 0;
        int newIndex = 0;
        // Walks dp from the top left to collect one longest common subsequence; on a tie the >=
        // advances the old side, which picks one LCS when several exist. Example: old a,b,c and
        // new b,c,a: at (0,0) a≠b, dp[1][0]=2 beats dp[0][1]=1, so old advances; then b and c
        // match, giving lcsOld {b,c}.
        while (oldIndex < commonOld.size() && newIndex < commonNew.size()) {
            if (Intrinsics.areEqual(commonOld.get(oldIndex), commonNew.get(newIndex))) {
                lcsOld.add(commonOld.get(oldIndex));
                oldIndex++;
                newIndex++;
            } else if (dp[oldIndex + 1][newIndex] >= dp[oldIndex][newIndex + 1]) {
                oldIndex++;
            } else {
                newIndex++;
            }
        }
        // Shared keys outside the LCS count as moved; in the example above only "a" is reported.
        // toSet removes duplicates.
        ArrayList reordered = new ArrayList();
        for (Object key : commonOld) {
            if (!lcsOld.contains((String) key)) {
                reordered.add(key);
            }
        }
        return new TileDiff(removed, added, CollectionsKt.toSet(reordered));
    }

    /**
     * Resolves each key of the spec in order; a repeated key yields the same cached item twice.
     */
    public static ArrayList buildTiles(Context context, String keyString) {
        List keys = parseKeys(keyString);
        ArrayList tiles = new ArrayList(CollectionsKt.collectionSizeOrDefault(keys, 10));
        for (Object key : keys) {
            tiles.add(resolveTile(context, (String) key));
        }
        return tiles;
    }

    /**
     * Cache hit returns immediately. Otherwise the label comes from the key's parts and the icon
     * from the whole key, and the result is cached.
     */
    public static TileItem resolveTile(Context context, String key) {
        TileItem cached = (TileItem) tileCache.get(key);
        if (cached != null) {
            return cached;
        }
        Map tileLabels = TileLayoutStore.tileLabels;
        PackageManager packageManager = context.getPackageManager();
        // A key may itself hold comma-separated parts; the label is taken from the first part that
        // is non-empty and not "edit".
        Iterable parts = StringsKt.split(key, new String[]{","}, false, 0);
        ArrayList trimmedParts = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (Object part : parts) {
            trimmedParts.add(StringsKt.trim((String) part).toString());
        }
        ArrayList labelParts = new ArrayList();
        Iterator partIterator = trimmedParts.iterator();
        while (partIterator.hasNext()) {
            Object next = partIterator.next();
            String value = (String) next;
            if (value.length() > 0 && !value.equals("edit")) {
                labelParts.add(next);
            }
        }
        ArrayList labels = new ArrayList();
        for (Object part : labelParts) {
            String cleanedLabel = (String) part;
            if (cleanedLabel.startsWith("custom(") && cleanedLabel.endsWith(")")) {
                // custom(package<separator>class)
                String content = cleanedLabel.substring(7, cleanedLabel.length() - 1);
                int separator = StringsKt.indexOf(content, '/', 0, false);
                if (separator != -1) {
                    String packageName = content.substring(0, separator);
                    String service = content.substring(separator + 1);
                    // A class starting with a dot is relative to the package: package "com.x" with
                    // ".Svc" gives "com.x.Svc".
                    String className = service.startsWith(".") ? packageName.concat(service) : service;
                    String serviceLabel;
                    try {
                        // Any failure here, such as an unknown component, leaves serviceLabel null
                        // and falls through to the app's label.
                        PackageItemInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(packageName, className), 0);
                        CharSequence loadedLabel = serviceInfo.loadLabel(packageManager);
                        serviceLabel = loadedLabel != null ? loadedLabel.toString() : null;
                    } catch (Throwable e) {
                        serviceLabel = null;
                    }
                    if (serviceLabel == null) {
                        String appLabel;
                        try {
                            appLabel = packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString();
                        } catch (Throwable e) {
                            appLabel = null;
                        }
                        serviceLabel = appLabel;
                        if (serviceLabel == null) {
                            // Last resort is the simple class name; with ".Svc" this yields "Svc",
                            // and a class with no dot is used whole.
                            serviceLabel = StringsKt.substringAfterLast(service, '.', service);
                        }
                    }
                    labels.add(serviceLabel);
                } else {
                    // Without a slash there is no component to query, so the text after the last
                    // dot of the whole content becomes the label.
                    labels.add(StringsKt.substringAfterLast(content, '.', content));
                }
            } else {
                // Plain keys are mapped to display names through TileLayoutStore.tileLabels; a key
                // with no entry keeps its own text as the label.
                String replacement = (String) tileLabels.get(cleanedLabel);
                if (replacement != null) {
                    cleanedLabel = replacement;
                }
                labels.add(cleanedLabel);
            }
        }
        // Only the first label is used; if every part was empty or "edit", the raw key itself
        // becomes the label.
        String label = (String) (labels.isEmpty() ? null : labels.get(0));
        if (label == null) {
            label = key;
        }
        TileItem item;
        Integer iconRes = (Integer) ICON_RES_BY_KEY.get(key);
        if (iconRes != null) {
            item = new TileItem(key, label, context.getDrawable(iconRes), true);
        } else {
            // drawable holds the latest attempt and is what gets tinted; found is set only on the
            // custom-component paths, so it stays null for keys that are neither bundled nor
            // custom.
            Drawable drawable = null;
            Drawable found = null;
            // The labelled block lets a successful service icon skip the app-icon fallback below.
            lookup:
            if (key.startsWith("custom(") && key.endsWith(")")) {
                String content = key.substring(7, key.length() - 1);
                int separator = StringsKt.indexOf(content, '/', 0, false);
                if (separator != -1) {
                    String cmpPkg = content.substring(0, separator);
                    String cmpClass = content.substring(separator + 1);
                    if (cmpClass.startsWith(".")) {
                        cmpClass = cmpPkg.concat(cmpClass);
                    }
                    PackageManager componentPackageManager = context.getPackageManager();
                    ServiceInfo serviceInfo;
                    try {
                        serviceInfo = componentPackageManager.getServiceInfo(new ComponentName(cmpPkg, cmpClass), 0);
                    } catch (Throwable e) {
                        serviceInfo = null;
                    }
                    if (serviceInfo != null) {
                        try {
                            // The icon id belongs to the target package, so it is loaded through
                            // that app's Resources rather than this context's.
                            int icon = serviceInfo.getIconResource();
                            if (icon == 0) {
                                icon = serviceInfo.applicationInfo.icon;
                            }
                            if (icon == 0) {
                                drawable = null;
                            } else {
                                drawable = componentPackageManager.getResourcesForApplication(serviceInfo.applicationInfo).getDrawable(icon, null);
                            }
                        } catch (Throwable e) {
                            drawable = null;
                        }
                        // loadIcon is a second route when the resource load failed or there was no
                        // icon id.
                        if (drawable == null) {
                            try {
                                drawable = serviceInfo.loadIcon(componentPackageManager);
                            } catch (Throwable e) {
                                drawable = null;
                            }
                        }
                        if (drawable != null) {
                            found = drawable;
                            break lookup;
                        }
                    }
                    // Reached when the service was not found or gave no drawable; the package's
                    // app icon is the final attempt.
                    try {
                        drawable = componentPackageManager.getApplicationIcon(cmpPkg);
                    } catch (Throwable e) {
                        drawable = null;
                    }
                    found = drawable;
                }
            }
            // Identity comparison: tinted only when an icon was found and tint returns a
            // different instance, which the item keeps. Keys that are neither bundled nor custom
            // end up with a null icon and tinted false.
            Drawable normalized = DrawableUtils.tint(context, drawable);
            boolean tinted = found != null && normalized != found;
            item = new TileItem(key, label, normalized, tinted);
        }
        // The item is cached even when its icon is null, so later calls with this key return it
        // without querying the package manager again.
        tileCache.put(key, item);
        return item;
    }

    /**
     * Lays items out four per row. Flag bit 8 removes the two-row cap, and bit 0x10 drops labels
     * and uses fixed icon-height rows.
     */
    public static void populateGrid(FrameLayout containerView, ArrayList items, int iconSizeDp, int flags) {
        Integer maxRows = 2;
        // flag 8 lifts the row limit, flag 0x10 hides the labels
        boolean limitRows = (flags & 8) == 0;
        Integer limit = limitRows ? maxRows : null;
        boolean showLabels = (flags & 0x10) == 0;
        containerView.removeAllViews();
        Context context = containerView.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // Dp values become pixels by density and are truncated, e.g. 48dp at density 2.75 gives
        // 132px.
        int iconSizePx = (int) (iconSizeDp * density);
        int labelMargin = (int) (5.0f * density);
        int labelPadding = (int) (2.0f * density);
        // The row gap is 14dp with labels; without labels it scales with the icon, e.g. 48dp gives
        // 11.52dp.
        int verticalGapSize = (int) ((showLabels ? 14.0f : iconSizeDp * 0.24f) * density);
        int size = items.size();
        // Capacity is the ceiling of size/4: 10 items give 3 rows of 4, 4 and 2.
        ArrayList rows = new ArrayList(size / 4 + (size % 4 == 0 ? 0 : 1));
        List visibleRows = rows;
        int i = 0;
        // The i >= 0 test stops the loop if i += 4 overflows past Integer.MAX_VALUE.
        while (i >= 0 && i < size) {
            int count = Math.min(4, size - i);
            ArrayList row = new ArrayList(count);
            for (int j = 0; j < count; j++) {
                row.add(items.get(i + j));
            }
            rows.add(row);
            i += 4;
        }

        // Fading applies only when rows are capped and there are more than two; one extra row is
        // kept so its upper half can show under the fade.
        boolean fadeEnabled = limit != null && visibleRows.size() > limit.intValue();
        if (fadeEnabled) {
            int keep = limit.intValue() + 1;
            visibleRows = CollectionsKt.take(visibleRows, keep);
        }

        LinearLayout rowsContainer = new LinearLayout(context);
        rowsContainer.setOrientation(LinearLayout.VERTICAL);
        // -2 is LinearLayout.LayoutParams.WRAP_CONTENT, so labelled rows size to icon plus text.
        int rowHeight = showLabels ? -2 : iconSizePx;

        int rowIndex = 0;
        for (Object row : visibleRows) {
            int nextRowIndex = rowIndex + 1;
            // Guard against the row counter wrapping negative after overflow.
            if (rowIndex < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            List currentRow = (List) row;
            LinearLayout rowView = new LinearLayout(context);
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            int columnIndex = 0;
            // Every row gets four cells; a short last row is padded with spacers so each tile
            // keeps a quarter of the width.
            while (columnIndex < 4) {
                TileItem tileItem = null;
                if (columnIndex >= 0 && columnIndex < currentRow.size()) {
                    tileItem = (TileItem) currentRow.get(columnIndex);
                }

                if (tileItem != null) {
                    if (showLabels) {
                        LinearLayout cellView = new LinearLayout(context);
                        cellView.setOrientation(LinearLayout.VERTICAL);
                        cellView.setGravity(Gravity.CENTER_HORIZONTAL);
                        FrameLayout iconView = createIconView(context, tileItem, iconSizePx);
                        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSizePx, iconSizePx);
                        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
                        cellView.addView(iconView, iconParams);
                        TextView labelView = new TextView(context);
                        labelView.setText(tileItem.label);
                        labelView.setGravity(Gravity.CENTER_HORIZONTAL);
                        labelView.setSingleLine(true);
                        labelView.setMaxLines(1);
                        labelView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        // The unit is scaled pixels, so the label follows the user's font size.
                        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
                        labelView.setTextColor(context.getColor(R.color.tile_label));
                        labelView.setPadding(labelPadding, 0, labelPadding, 0);
                        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        labelParams.topMargin = labelMargin;
                        cellView.addView(labelView, labelParams);
                        // Zero width with weight 1 splits the row evenly among the four cells
                        // regardless of label length.
                        rowView.addView(cellView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    } else {
                        FrameLayout iconContainer = new FrameLayout(context);
                        iconContainer.addView(createIconView(context, tileItem, iconSizePx), new FrameLayout.LayoutParams(iconSizePx, iconSizePx, Gravity.CENTER));
                        rowView.addView(iconContainer, new LinearLayout.LayoutParams(0, iconSizePx, 1.0f));
                    }
                } else {
                    View spacerView = new View(context);
                    int spacerHeight = showLabels ? -2 : iconSizePx;
                    rowView.addView(spacerView, new LinearLayout.LayoutParams(0, spacerHeight, 1.0f));
                }
                columnIndex++;
            }

            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
            // The gap goes only between rows, never above the first.
            if (rowIndex > 0) {
                rowParams.topMargin = verticalGapSize;
            }
            rowsContainer.addView(rowView, rowParams);
            rowIndex = nextRowIndex;
        }

        if (fadeEnabled) {
            int limitValue = limit.intValue();

            // show the allowed rows plus half of the next one, faded out
            int collapsedHeight = (verticalGapSize + iconSizePx) * limitValue + iconSizePx / 2;
            FrameLayout clippedContainer = new FrameLayout(context);
            // Clipping hides everything of the taller rows container beyond the collapsed height.
            clippedContainer.setClipChildren(true);
            clippedContainer.addView(rowsContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

            int backgroundColor = context.getColor(R.color.tile_grid_background);

            View fadeView = new View(context);
            // Masking with 0xFFFFFF clears the alpha byte, so the gradient runs from a fully
            // transparent version of the background at the top to the opaque background at the
            // bottom.
            GradientDrawable fadeBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFFFFFF & backgroundColor, backgroundColor});
            fadeView.setBackground(fadeBackground);
            // The fade is one icon tall and pinned to the bottom, covering the partly shown extra
            // row.
            FrameLayout.LayoutParams fadeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, iconSizePx, Gravity.BOTTOM);
            clippedContainer.addView(fadeView, fadeParams);
            // The container is fixed at the collapsed height, not wrapped, which is what cuts the
            // grid off.
            containerView.addView(clippedContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, collapsedHeight));

            return;
        }
        containerView.addView(rowsContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Splits on commas, trims each part, and drops empty parts and builtin keys while keeping
     * order and duplicates; e.g. " a, wifi,,b " gives [a, b].
     */
    public static ArrayList parseKeys(String rawKeys) {
        Iterable parts = StringsKt.split(rawKeys, new String[]{","}, false, 0);
        ArrayList trimmedParts = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
        Iterator iterator = parts.iterator();
        while (iterator.hasNext()) {
            trimmedParts.add(StringsKt.trim((String) iterator.next()).toString());
        }
        ArrayList filteredKeys = new ArrayList();
        Iterator partIterator = trimmedParts.iterator();
        while (partIterator.hasNext()) {
            Object next = partIterator.next();
            String value = (String) next;
            if (value.length() > 0) {
                if (!BUILTIN_KEYS.contains(value)) {
                    filteredKeys.add(next);
                }
            }
        }
        return filteredKeys;
    }

    /**
     * Draws a filled oval in the tile shape colour, holding either the item's icon or the label's
     * first character.
     */
    public static FrameLayout createIconView(Context context, TileItem item, int iconSizePx) {
        Drawable baseDrawable;
        int cellColor = context.getColor(R.color.tile_shape);
        int iconColor = context.getColor(R.color.tile_icon);

        FrameLayout iconFrame = new FrameLayout(context);
        GradientDrawable circleBackground = new GradientDrawable();
        circleBackground.setShape(GradientDrawable.OVAL);
        circleBackground.setColor(cellColor);
        iconFrame.setBackground(circleBackground);
        boolean shouldTint = item.tinted;
        if (item.icon != null) {
            // A new drawable from the constant state lets mutate and setTint below leave the
            // cached item's drawable untouched; without a constant state the cached instance
            // itself is mutated.
            Drawable.ConstantState iconState = item.icon.getConstantState();
            if (iconState != null) {
                baseDrawable = iconState.newDrawable(context.getResources());
            } else {
                baseDrawable = null;
            }

            if (baseDrawable == null) {
                baseDrawable = item.icon;
            }

            Drawable mutable = baseDrawable.mutate();
            if (shouldTint) {
                mutable.setTint(iconColor);
            }
            // Tinted icons get 25% padding and others 20%; at 132px that is 33px against 26px on
            // each side.
            float inset = iconSizePx * (shouldTint ? 0.25f : 0.2f);
            int paddingPx = (int) inset;
            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(mutable);
            imageView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iconFrame.addView(imageView, new FrameLayout.LayoutParams(iconSizePx, iconSizePx));
        } else {
            TextView labelView = new TextView(context);
            String label = item.label;
            // Math.min keeps an empty label from throwing; it then shows no text.
            labelView.setText(label.substring(0, Math.min(1, label.length())));
            labelView.setGravity(Gravity.CENTER);
            // Text size is set in raw pixels at 34% of the icon, e.g. about 44.9px for a 132px
            // icon, so it scales with the icon, not the font setting.
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSizePx * 0.34f);
            labelView.setTextColor(iconColor);
            iconFrame.addView(labelView, new FrameLayout.LayoutParams(iconSizePx, iconSizePx));
        }

        return iconFrame;
    }

}
