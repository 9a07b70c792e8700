package unnamed;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import io.github.caldefen.hyperselect.R;
import io.github.caldefen.hyperselect.RuleConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class ActivityTask implements Runnable {
    public final int action;
    public final RuleListActivity activity;

    public ActivityTask(RuleListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                RuleListActivity host = activity;
                host.hintShown = false;
                if (!host.isFinishing() &&
                        !host.isDestroyed()) {
                    SharedPreferences prefs =
                            host.getSharedPreferences(
                                    "hyper_select_prefs",
                                    Context.MODE_PRIVATE);
                    if (!prefs.getBoolean(
                            "has_shown_swipe_hint",
                            false)) {
                        int position = -1;
                        int itemCount =
                                host.adapter().items.size();
                        for (int index = 0; index <
                                itemCount; index++) {
                            RowItem item =
                                    host.adapter().getItem(index);
                            if (!(item instanceof PinnedItem) &&
                                    !(item instanceof
                                            FlowingItem) &&
                                    !(item instanceof
                                            VisibleItem)) {
                                continue;
                            }
                            position = index;
                            break;
                        }
                        if (position < 0) {
                            return;
                        }
                        RecyclerView recyclerView =
                                host.recyclerView;
                        if (recyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            throw null;
                        }
                        RecyclerView.ViewHolder holder =
                                recyclerView.findViewHolderForAdapterPosition(position);
                        if (holder == null) {
                            return;
                        }
                        View itemView =
                                holder.itemView;
                        float density =
                                host.getResources()
                                        .getDisplayMetrics()
                                        .density;
                        float maxOffset =
                                -62F *
                                        density;
                        ValueAnimator old =
                                host.hintAnimator;
                        if (old != null) {
                            old.cancel();
                        }
                        host.hintedRow =
                                itemView;
                        Keyframe[] keyframes = new Keyframe[4];
                        keyframes[0] =
                                Keyframe.ofFloat(
                                        0F,
                                        0F);
                        keyframes[1] =
                                Keyframe.ofFloat(
                                        0.38F,
                                        maxOffset);
                        keyframes[1].setInterpolator(
                                new DecelerateInterpolator(
                                        1.6F));
                        keyframes[2] =
                                Keyframe.ofFloat(
                                        0.52F,
                                        maxOffset);
                        keyframes[3] =
                                Keyframe.ofFloat(
                                        1F,
                                        0F);
                        keyframes[3].setInterpolator(
                                new OvershootInterpolator(
                                        0.6F));
                        ValueAnimator animator =
                                ValueAnimator.ofPropertyValuesHolder(
                                        PropertyValuesHolder.ofKeyframe(
                                                "translationX",
                                                keyframes));
                        animator.setDuration(750L);
                        animator.addUpdateListener(
                                new SwipeTranslationListener(
                                        host,
                                        itemView));
                        animator.addListener(
                                new SwipeHintListener(
                                        host,
                                        itemView,
                                        prefs));
                        animator.start();
                        host.hintAnimator =
                                animator;
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }

            case 1: {
                View undoBar =
                        activity.undoBar;
                if (undoBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("undoBar");
                    throw null;
                }
                undoBar.setVisibility(View.GONE);
                return;
            }

            case 2: {
                activity.hideUndoBar();
                return;
            }

            case 3: {
                RuleListActivity host = activity;
                PackageManager pm =
                        host.getPackageManager();
                Object rawInstalled;
                try {
                    rawInstalled =
                            host.loadInstalled(pm);
                } catch (Throwable t) {
                    rawInstalled =
                            new Failure(t);
                }
                List installed =
                        (List) (rawInstalled instanceof Failure ?
                                Collections.EMPTY_LIST :
                                rawInstalled);
                Object context;
                try {
                    context =
                            host.createDeviceProtectedStorageContext();
                } catch (Throwable t) {
                    context =
                            new Failure(t);
                }
                SharedPreferences prefs =
                        ((Context) (context instanceof Failure ?
                                host :
                                context)).getSharedPreferences(
                                "hyper_select_rules",
                                Context.MODE_PRIVATE);
                String raw =
                        prefs.getString(
                                "rule_config_json",
                                null);
                RuleConfig config =
                        RuleConfigParser.parseOrDefault(raw);
                Set blockedKeys =
                        host.blacklist(config);
                List order =
                        host.savedOrder(config);
                LinkedHashMap entriesByKey =
                        new LinkedHashMap();
                Iterator iterator =
                        installed.iterator();
                while (iterator.hasNext()) {
                    ResolveInfo resolveInfo =
                            (ResolveInfo) iterator.next();
                    ComponentInfo component =
                            resolveInfo.activityInfo;
                    if (component == null) {
                        component =
                                resolveInfo.serviceInfo;
                        if (component == null) {
                            continue;
                        }
                    }
                    String pkg =
                            component.packageName;
                    if (Intrinsics.areEqual(
                            pkg,
                            host.getPackageName())) {
                        continue;
                    }
                    ComponentName componentName =
                            new ComponentName(
                                    pkg,
                                    component.name);
                    String comp =
                            componentName.flattenToShortString();
                    CharSequence rawLabel =
                            resolveInfo.loadLabel(pm);
                    String label;
                    label = rawLabel == null ? null : rawLabel.toString();
                    if (label != null &&
                            StringsKt.isBlank(label)) {
                        label = null;
                    }
                    if (label == null) {
                        rawLabel =
                                component.loadLabel(pm);
                        if (rawLabel != null) {
                            label =
                                    rawLabel.toString();
                        } else {
                            label = component.name;
                        }
                    }
                    Drawable icon = null;
                    if (host.hasTileButton()) {
                        Object resourceIcon;
                        try {
                            Integer resId =
                                    Integer.valueOf(
                                            resolveInfo.getIconResource());
                            if (resId == 0) {
                                resId = null;
                            }
                            int iconRes;
                            if (resId != null) {
                                iconRes =
                                        resId;
                            } else {
                                iconRes =
                                        component.getIconResource();
                            }
                            if (iconRes == 0) {
                                resourceIcon = null;
                            } else {
                                Resources res =
                                        pm.getResourcesForApplication(
                                                component.applicationInfo);
                                resourceIcon =
                                        res.getDrawable(
                                                iconRes,
                                                null);
                            }
                        } catch (Throwable t) {
                            resourceIcon =
                                    new Failure(t);
                        }
                        if (resourceIcon instanceof Failure) {
                            resourceIcon = null;
                        }
                        icon =
                                (Drawable) resourceIcon;
                    }
                    if (icon == null) {
                        Object loaded;
                        try {
                            loaded =
                                    resolveInfo.loadIcon(pm);
                        } catch (Throwable t) {
                            loaded =
                                    new Failure(t);
                        }
                        if (loaded instanceof Failure) {
                            loaded = null;
                        }
                        Drawable loadedIcon =
                                (Drawable) loaded;
                        if (loadedIcon == null) {
                            try {
                                loaded =
                                        component.loadIcon(pm);
                            } catch (Throwable t) {
                                loaded =
                                        new Failure(t);
                            }
                            if (loaded instanceof Failure) {
                                loaded = null;
                            }
                            loadedIcon =
                                    (Drawable) loaded;
                            if (loadedIcon == null) {
                                try {
                                    if (component.applicationInfo ==
                                            null) {
                                        loaded = null;
                                    } else {
                                        PackageItemInfo applicationInfo = component.applicationInfo;
                                        loaded =
                                                applicationInfo.loadIcon(pm);
                                    }
                                } catch (Throwable t) {
                                    loaded =
                                            new Failure(t);
                                }
                                if (loaded instanceof Failure) {
                                    loaded = null;
                                }
                                loadedIcon =
                                        (Drawable) loaded;
                                if (loadedIcon == null) {
                                    Drawable fallback = host.getDrawable(R.drawable.ic_app_fallback);
                                    fallback.getClass();
                                    loadedIcon =
                                            fallback;
                                }
                            }
                        }
                        icon =
                                loadedIcon;
                    }
                    if (host.hasTileButton()) {
                        icon =
                                DrawableUtils.tint(
                                        host,
                                        icon);
                    }
                    Object appLabel;
                    try {
                        appLabel =
                                component.applicationInfo;
                        CharSequence rawAppLabel = null;
                        if (appLabel != null) {
                            rawAppLabel =
                                    ((PackageItemInfo) appLabel).loadLabel(pm);
                        }
                        if (rawAppLabel != null) {
                            appLabel =
                                    rawAppLabel.toString();
                        } else {
                            appLabel = null;
                        }
                    } catch (Throwable t) {
                        appLabel =
                                new Failure(t);
                    }
                    if (appLabel instanceof Failure) {
                        appLabel = null;
                    }
                    String appName =
                            (String) appLabel;
                    String appNameFinal =
                            appName == null ?
                                    "" :
                                    appName != null &&
                                            !StringsKt.isBlank(appName) ?
                                            appName :
                                            "";
                    String key =
                            pkg + '\u0000' + label;
                    Object existingRaw =
                            entriesByKey.get(key);
                    if (existingRaw == null) {
                        AppEntry created =
                                new AppEntry(
                                        Objects.requireNonNull(label),
                                        Objects.requireNonNull(pkg),
                                        comp,
                                        icon,
                                        appNameFinal);
                        entriesByKey.put(
                                key,
                                created);
                        existingRaw =
                                created;
                    }
                    AppEntry existing =
                            (AppEntry) existingRaw;
                    existing.components.add(
                            comp);
                    if (host.isRuleMatch(
                            pkg,
                            component.name,
                            comp)) {
                        existing.ruleMatch =
                                true;
                    }
                }
                ArrayList allItems =
                        new ArrayList();
                Iterator entryIterator =
                        entriesByKey.entrySet().iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry mapEntry =
                            (Map.Entry) entryIterator.next();
                    AppEntry appEntry =
                            (AppEntry) mapEntry.getValue();
                    LinkedHashSet components =
                            appEntry.components;
                    boolean blocked =
                            false;
                    boolean componentBlocked =
                            false;
                    if (!components.isEmpty()) {
                        Iterator matchIterator =
                                components.iterator();
                        while (matchIterator.hasNext()) {
                            Object value =
                                    matchIterator.next();
                            String compName =
                                    (String) value;
                            if (blockedKeys.contains(
                                    compName)) {
                                componentBlocked =
                                        true;
                                break;
                            }
                        }
                    }
                    if (componentBlocked ||
                            blockedKeys.contains(
                                    appEntry.packageName)) {
                        blocked =
                                true;
                    }
                    RuleItem item =
                            new RuleItem(
                                    appEntry.label,
                                    appEntry.packageName,
                                    appEntry.componentName,
                                    appEntry.icon,
                                    !blocked,
                                    appEntry.components,
                                    appEntry.appName,
                                    appEntry.ruleMatch);
                    allItems.add(
                            item);
                }
                ArrayList enabledAll = new ArrayList();
                ArrayList disabledAll = new ArrayList();
                Iterator sortIterator =
                        allItems.iterator();
                while (sortIterator.hasNext()) {
                    Object sortRaw =
                            sortIterator.next();
                    RuleItem item =
                            (RuleItem) sortRaw;
                    if (item.enabled) {
                        enabledAll.add(
                                item);
                    } else {
                        disabledAll.add(
                                item);
                    }
                }
                Iterable usedOrder =
                        host.supportsSplit() &&
                                order.size() >
                                        10 &&
                                order.size() >=
                                        enabledAll.size() *
                                                0.5 ?
                                Collections.EMPTY_LIST :
                                order;
                HashMap orderMap =
                        new HashMap();
                int orderIndex = 0;
                Iterator indexedIterator =
                        usedOrder.iterator();
                while (indexedIterator.hasNext()) {
                    Object value =
                            indexedIterator.next();
                    int idx =
                            orderIndex++;
                    String itemKey =
                            (String) value;
                    if (idx < 0) {
                        throw new ArithmeticException("Index overflow has happened.");
                    }
                    if (!orderMap.containsKey(
                            itemKey)) {
                        orderMap.put(
                                itemKey,
                                idx);
                    }
                }
                Ref.IntRef splitIndex = new Ref.IntRef();
                if (host.supportsSplit()) {
                    ArrayList hit = new ArrayList();
                    ArrayList miss = new ArrayList();
                    Iterator enabledIterator =
                            enabledAll.iterator();
                    while (enabledIterator.hasNext()) {
                        Object itemRaw =
                                enabledIterator.next();
                        RuleItem item =
                                (RuleItem) itemRaw;
                        boolean matched = false;
                        if (orderMap.containsKey(
                                item.componentName)) {
                            matched =
                                    true;
                        }
                        Set comps =
                                item.components;
                        if (!matched &&
                                !comps.isEmpty()) {
                            Iterator compIterator =
                                    comps.iterator();
                            while (compIterator.hasNext()) {
                                Object compRaw =
                                        compIterator.next();
                                String compName =
                                        (String) compRaw;
                                if (orderMap.containsKey(
                                        compName)) {
                                    matched =
                                            true;
                                    break;
                                }
                            }
                        }
                        if (!matched &&
                                !orderMap.containsKey(
                                        item.packageName)) {
                            miss.add(
                                    item);
                        } else {
                            hit.add(
                                    item);
                        }
                    }
                    CollectionsKt.sortWith(
                            hit,
                            new IndexComparator(
                                    orderMap,
                                    0));
                    if (miss.size() > 1) {
                        CollectionsKt.sortWith(
                                miss,
                                new OrderComparator(
                                        2));
                    }
                    enabledAll.clear();
                    enabledAll.addAll(
                            hit);
                    enabledAll.addAll(
                            miss);
                    splitIndex.element =
                            hit.size();
                } else if (!order.isEmpty()) {
                    CollectionsKt.sortWith(
                            enabledAll,
                            new IndexComparator(
                                    orderMap,
                                    1));
                } else {
                    if (host.isAllowed() &&
                            enabledAll.size() >
                                    1) {
                        CollectionsKt.sortWith(
                                enabledAll,
                                new OrderComparator(
                                        3));
                    }
                }
                host.runOnUiThread(
                        new ApplyListRunnable(
                                host,
                                enabledAll,
                                splitIndex,
                                disabledAll,
                                config));
                return;
            }

            default: {
                RuleListActivity host = activity;
                Object service =
                        host.getSystemService(
                                InputMethodManager.class);
                if (service != null) {
                    EditText editText =
                            host.etSearch;
                    if (editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("etSearch");
                        throw null;
                    }
                    ((InputMethodManager) service).showSoftInput(
                            editText,
                            InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
        }
    }
}
