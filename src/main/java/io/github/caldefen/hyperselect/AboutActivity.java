package io.github.caldefen.hyperselect;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Ref;

import unnamed.ActivityBase;
import unnamed.AboutClickListener;
import unnamed.AboutLinkClickListener;
import unnamed.SystemBarInsetsListener;
import unnamed.TextUpdateTask;

/** 关于页面。
 *
 * <p>负责展示版本信息及相关链接卡片。
 */
public final class AboutActivity extends ActivityBase {
	/** 初始化关于页面的基础 UI。 */
	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		// If the window decor already supplies an action bar, the Toolbar cannot replace it; the
		// conflict makes setSupportActionBar throw before the version and link cards are set up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		// 处理系统窗口 Insets（异形屏适配）
		View rootView = findViewById(android.R.id.content);
		SystemBarInsetsListener insetsHandler = new SystemBarInsetsListener(0);
		ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsHandler);

		// 设置 Toolbar 作为 ActionBar
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// The bar can be null, so the up arrow and title are set only
		// if it exists.
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(getString(R.string.about_title));
		}

		// 获取版本信息显示
		TextView tvVersion = findViewById(R.id.tv_app_version);
		// Fallback label, shown when the package lookup fails.
		String versionText = "v1.1.2";

		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			long versionCode = packageInfo.getLongVersionCode();
			// Example: versionName "1.1.2" with version code 12 gives "v1.1.2 (12)".
			versionText = "v" + packageInfo.versionName + " (" + versionCode + ")";
		} catch (Exception e) {
			// 忽略，使用默认值
		}
		tvVersion.setText(versionText);

		// 版本号点击交互
		int normalColor = getColor(R.color.md_theme_textPrimary);
		int debugColor = getColor(R.color.color_accent);
		// The click listener and the reset task share this one counter.
		Ref.IntRef counter = new Ref.IntRef();
		Handler mainHandler = new Handler(Looper.getMainLooper());
		TextUpdateTask resetRunnable = new TextUpdateTask(counter, tvVersion, versionText, normalColor);

		tvVersion.setHapticFeedbackEnabled(true);
		tvVersion.setOnClickListener(new AboutClickListener(
			mainHandler, resetRunnable, counter, this, tvVersion, normalColor, debugColor
		));

		// 链接卡片点击
		findViewById(R.id.card_gpl).setOnClickListener(new AboutLinkClickListener(this, 0));
		findViewById(R.id.card_tribute).setOnClickListener(new AboutLinkClickListener(this, 1));
		findViewById(R.id.card_blog).setOnClickListener(new AboutLinkClickListener(this, 2));
	}

	/** 响应顶部的返回按钮。 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// The home id comes from the up arrow enabled above.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
