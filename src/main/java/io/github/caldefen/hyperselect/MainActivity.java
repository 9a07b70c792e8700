/*
 * Home screen: shows whether the module is active and, for each list, how many entries its
 * blacklist holds. onCreate binds the status dot, the title and four badge views, and hooks six
 * cards to MainCardClickListener by index 0 to 5. It also opens the guide while the intro_shown
 * flag reads false. onResume repeats the active check and reloads the rule config on each return,
 * so changes made on other screens appear without a restart.
 */
package io.github.caldefen.hyperselect;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

import unnamed.AppUtils;
import unnamed.ActivityBase;
import unnamed.MainCardClickListener;
import unnamed.SystemBarInsetsListener;

public final class MainActivity extends ActivityBase {
	/**
	 * Set once in onCreate; the Intrinsics checks in onResume throw only if these are still null
	 * there.
	 */
	@Nullable
	public View dotStatus;

	@Nullable
	public TextView tvStatusTitle;

	@Nullable
	public TextView tvTextActionBadge;

	@Nullable
	public TextView tvShareActionBadge;

	@Nullable
	public TextView tvOpenWithActionBadge;

	@Nullable
	public TextView tvTileActionBadge;

	/** 创建主页面并绑定首页卡片点击事件。 */
	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main);

		// 处理系统窗口 Insets（异形屏/刘海屏适配）
		View rootView = this.findViewById(android.R.id.content);
		SystemBarInsetsListener insetsHandler = new SystemBarInsetsListener(10);
		ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsHandler);

		// 获取状态指示与各功能角标视图
		View statusView = this.findViewById(R.id.dotStatus);
		// getClass() makes a missing view fail here with NullPointerException instead of later in
		// onResume.
		statusView.getClass();
		this.dotStatus = statusView;

		View found = this.findViewById(R.id.tvStatusTitle);
		found.getClass();
		this.tvStatusTitle = (TextView) found;
		found = this.findViewById(R.id.tvTextActionBadge);
		found.getClass();
		this.tvTextActionBadge = (TextView) found;
		found = this.findViewById(R.id.tvShareActionBadge);
		found.getClass();
		this.tvShareActionBadge = (TextView) found;
		found = this.findViewById(R.id.tvOpenWithActionBadge);
		found.getClass();
		this.tvOpenWithActionBadge = (TextView) found;
		found = this.findViewById(R.id.tvTileActionBadge);
		found.getClass();
		this.tvTileActionBadge = (TextView) found;
		// 绑定首页各功能卡片的点击事件
		this.findViewById(R.id.cardText).setOnClickListener(new MainCardClickListener(this, 0));
		// The six listeners differ only by the index passed with this activity, 0 to 5 in card
		// order, so each card must keep its own number.
		this.findViewById(R.id.cardShare).setOnClickListener(new MainCardClickListener(this, 1));
		this.findViewById(R.id.cardOpenWith).setOnClickListener(new MainCardClickListener(this, 2));
		this.findViewById(R.id.cardTile).setOnClickListener(new MainCardClickListener(this, 3));
		this.findViewById(R.id.cardMore).setOnClickListener(new MainCardClickListener(this, 4));
		this.findViewById(R.id.card_about).setOnClickListener(new MainCardClickListener(this, 5));
		// 尚未显示过引导页时打开引导页
		SharedPreferences prefs = this.getSharedPreferences("hyper_select_prefs", Context.MODE_PRIVATE);
		// The flag is read on every creation of this activity, including recreation after a
		// configuration change, so the guide opens each time while it is false.
		if (!prefs.getBoolean("intro_shown", false)) {
			this.startActivity(new Intent(this, IntroActivity.class));
		}
	}

	/** 页面恢复时刷新列表角标与状态。 */
	@Override
	public final void onResume() {
		super.onResume();
		// This runs on each resume rather than once, so the dot and title follow any change made
		// while this screen was hidden.
		boolean active = AppUtils.isModuleActive(this);
		View statusDot;
		TextView statusTitle;
		if (active) {
			statusDot = this.dotStatus;
			if (statusDot == null) {
				Intrinsics.throwUninitializedPropertyAccessException("dotStatus");
				throw null;
			}

			statusDot.setBackgroundResource(R.drawable.shape_step_circle_done);
			statusTitle = this.tvStatusTitle;
			if (statusTitle == null) {
				Intrinsics.throwUninitializedPropertyAccessException("tvStatusTitle");
				throw null;
			}

			statusTitle.setText(R.string.main_status_active);
		} else {
			statusDot = this.dotStatus;
			if (statusDot == null) {
				Intrinsics.throwUninitializedPropertyAccessException("dotStatus");
				throw null;
			}

			statusDot.setBackgroundResource(R.drawable.shape_step_circle_warning);
			statusTitle = this.tvStatusTitle;
			if (statusTitle == null) {
				Intrinsics.throwUninitializedPropertyAccessException("tvStatusTitle");
				throw null;
			}

			statusTitle.setText(R.string.main_status_inactive);
		}

		// The rule config is reloaded on each resume. Its four lists feed the four badges in card
		// order: text, share, open-with and tile.
		RuleConfig rules = AppUtils.loadRuleConfig(this);
		TextView badge = this.tvTextActionBadge;
		if (badge == null) {
			Intrinsics.throwUninitializedPropertyAccessException("tvTextActionBadge");
			throw null;
		}

		badge.setText(this.formatBadge(rules.getBlacklist().size()));
		badge = this.tvShareActionBadge;
		if (badge == null) {
			Intrinsics.throwUninitializedPropertyAccessException("tvShareActionBadge");
			throw null;
		}

		badge.setText(this.formatBadge(rules.getShareBlacklist().size()));
		badge = this.tvOpenWithActionBadge;
		if (badge == null) {
			Intrinsics.throwUninitializedPropertyAccessException("tvOpenWithActionBadge");
			throw null;
		}

		badge.setText(this.formatBadge(rules.getOpenWithBlacklist().size()));
		badge = this.tvTileActionBadge;
		if (badge == null) {
			Intrinsics.throwUninitializedPropertyAccessException("tvTileActionBadge");
			throw null;
		}

		badge.setText(this.formatBadge(rules.getTileBlacklist().size()));
	}

	public final String formatBadge(int size) {
		String label;
		if (size > 0) {
			// Only a positive count uses the main_badge_count format; for example, 3 is passed as
			// its argument. A size of 0 or below gives an em dash.
			label = this.getString(R.string.main_badge_count, new Object[]{size});
		} else {
			label = "—";
		}

		return label;
	}
}
