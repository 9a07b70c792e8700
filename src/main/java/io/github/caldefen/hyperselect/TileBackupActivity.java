/*
 * Lists saved quick settings tile layouts next to the current one, with toolbar icons ivBackup,
 * ivRestore and ivTemplates. The constructor registers the document launchers, and onCreate binds
 * the three icons and builds the adapter. Each onResume calls loadTiles, which takes the live tile
 * string when TileReader returns one and otherwise a copy stored under qs_tiles. loadTiles then
 * replaces the adapter's snapshot list.
 */
package io.github.caldefen.hyperselect;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import unnamed.AppUtils;
import unnamed.ActivityBase;
import unnamed.TileReader;
import unnamed.Failure;
import unnamed.TileBackupAdapter;
import unnamed.TileBackupAction;
import unnamed.TileBackupCallback;
import unnamed.TileLayoutStore;
import unnamed.ToolbarClickListener;

/**
 * 磁贴备份与恢复页面
 */
public final class TileBackupActivity extends ActivityBase {
	public TileBackupAdapter adapter;
	/**
	 * createLauncher takes a suggested file name and lets the user create a JSON document;
	 * openLauncher takes the accepted MIME types. Their results go to TileBackupCallback indices 0
	 * and 1.
	 */
	public final ActivityResultLauncher<String> createLauncher;
	public final ActivityResultLauncher<String[]> openLauncher;

	/** 注册导出与导入结果处理。 */
	public TileBackupActivity() {
		// 注册文件导出作业
		ActivityResultContracts.CreateDocument createContract = new ActivityResultContracts.CreateDocument("application/json");
		TileBackupCallback exportCallback = new TileBackupCallback(this, 0);
		// Registration happens in the constructor because registerForActivityResult must be called
		// before the activity reaches STARTED.
		this.createLauncher = registerForActivityResult(createContract, exportCallback);

		// 注册文件导入作业
		ActivityResultContracts.OpenDocument openContract = new ActivityResultContracts.OpenDocument();
		TileBackupCallback importCallback = new TileBackupCallback(this, 1);
		this.openLauncher = registerForActivityResult(openContract, importCallback);
	}

	/** 初始化工具栏按钮和列表适配器。 */
	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_tile_backup);

		// 绑定顶栏操作
		((ImageView) this.findViewById(R.id.ivBackup)).setOnClickListener(new ToolbarClickListener(this, 0));
		((ImageView) this.findViewById(R.id.ivRestore)).setOnClickListener(new ToolbarClickListener(this, 1));
		((ImageView) this.findViewById(R.id.ivTemplates)).setOnClickListener(new ToolbarClickListener(this, 2));

		// 初始化快照数据与列表适配器
		ArrayList snapshots = TileLayoutStore.loadSnapshots(this);
		TileBackupAction saveAction = new TileBackupAction(this, 2);
		TileBackupCallback clickHandler = new TileBackupCallback(this, 2);
		TileBackupCallback longClickHandler = new TileBackupCallback(this, 3);
		// The adapter gets its first snapshot list here; loadTiles in onResume replaces that list
		// and fills in the current tiles right after.
		adapter = new TileBackupAdapter(snapshots, saveAction, clickHandler, longClickHandler);

		RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.rvTiles);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		TileBackupAdapter tileAdapter = adapter;
		if (tileAdapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("adapter");
			throw null;
		}
		recyclerView.setAdapter(tileAdapter);
	}

	/** 页面恢复时加载当前磁贴快照。 */
	@Override
	public final void onResume() {
		super.onResume();
		this.loadTiles();
	}

	/** 读取当前磁贴配置（读取不到时使用已保存的副本）并刷新列表。 */
	public final void loadTiles() {
		String qsTiles = TileReader.readCurrentTiles(this);
		TileBackupAdapter tileAdapter = adapter;
		if (tileAdapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("adapter");
			throw null;
		}

		String resolvedTiles;
		// When the live read is null, this falls back to the device-protected rules preferences,
		// or to this activity's own storage if that context cannot be created. The result can
		// still be null.
		if (qsTiles == null) {
			Object deContextObj;
			try {
				deContextObj = createDeviceProtectedStorageContext();
			} catch (Throwable e) {
				deContextObj = new Failure(e);
			}
			SharedPreferences prefs = ((Context) (deContextObj instanceof Failure ? this : deContextObj))
					.getSharedPreferences("hyper_select_rules", Context.MODE_PRIVATE);
			resolvedTiles = prefs.getString("qs_tiles", null);
		} else {
			resolvedTiles = qsTiles;
		}

		// currentTilesLive is true only when the live read succeeded; a saved copy is marked false.
		boolean tilesLive = (qsTiles != null);
		ArrayList snapshots = TileLayoutStore.loadSnapshots(this);
		tileAdapter.currentTiles = resolvedTiles;
		tileAdapter.currentTilesLive = tilesLive;
		// The whole list is swapped and notifyDataSetChanged redraws every row, so no per-item
		// change tracking is kept.
		tileAdapter.items = snapshots;
		tileAdapter.notifyDataSetChanged();
	}

}
