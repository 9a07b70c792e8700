/*
 * Lists the services that can provide Quick Settings tiles and marks which ones are currently in
 * the tile list, so the user can add or remove them. loadInstalled queries every QS_TILE service
 * and, as a side effect, rebuilds selectedTiles from a comma-separated tile spec taken from
 * readCurrentTiles or, failing that, the stored "qs_tiles" preference. isRuleMatch checks a
 * component against several key forms held in that set, so it depends on loadInstalled having run
 * first. onTileToggled and onItemHidden run shell actions and, only on success, update both the
 * item's tileAdded flag and selectedTiles so matching stays consistent without a reload.
 */
package io.github.caldefen.hyperselect

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import unnamed.TileReader.readCurrentTiles
import unnamed.ClickRouter
import unnamed.RuleListActivity
import unnamed.ShellCommands.executeShell
import unnamed.ShellResult
import unnamed.RuleItem

class TileManageActivity : RuleListActivity() {

    private val labelHolder = lazy { getString(R.string.label_manage_qs_tiles) }
    private val subtitleHolder = lazy { getString(R.string.subtitle_manage_qs_tiles) }
    private val tileEditable = true
    private val tileRemovable = true
    private val selectedTiles = HashSet<String>()

    override fun isAllowed(): Boolean = tileEditable
    override fun titleText(): String = labelHolder.value
    override fun emptyText(): String = subtitleHolder.value
    override fun hasTileButton(): Boolean = tileRemovable

    override fun loadInstalled(pm: PackageManager): List<ResolveInfo> {
        // MATCH_ALL asks the platform not to filter the results; this list is returned unchanged
        // at the end, and the spec parsing below only fills selectedTiles.
        val tiles = pm.queryIntentServices(Intent("android.service.quicksettings.action.QS_TILE"), PackageManager.MATCH_ALL)

        var tileSpec = readCurrentTiles(this)
        if (tileSpec == null) {
            // Fall back to the regular context if device protected storage is unavailable
            val prefs = runCatching { createDeviceProtectedStorageContext() }.getOrDefault(this)
                .getSharedPreferences("hyper_select_rules", Context.MODE_PRIVATE)
            tileSpec = prefs.getString("qs_tiles", null)
        }
        // An empty spec yields no entries after the blank filter, leaving selectedTiles empty.
        tileSpec = tileSpec ?: ""

        selectedTiles.clear()
        // For example, "wifi, custom(com.a/.T),," gives the two entries "wifi" and
        // "custom(com.a/.T)"; trimming and dropping blanks ignores stray spaces and trailing
        // commas.
        val parts = tileSpec.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        parts.forEach { entry ->
            // Handle custom tile format: custom(pkg/cls); other entries are added as they are
            if (entry.startsWith("custom(") && entry.endsWith(")")) {
                // The 7 is the length of "custom(", so this strips the wrapper and keeps
                // "pkg/cls".
                val component = entry.substring(7, entry.length - 1)
                selectedTiles.add(component)

                // Also add pkg/fullClass and fullClass, expanding the short form pkg/.Class
                val slash = component.indexOf('/')
                if (slash != -1) {
                    val pkg = component.substring(0, slash)
                    val cls = component.substring(slash + 1)
                    // For com.a/.T, pkg is com.a, cls is .T and fullName is com.a.T, so the set
                    // gets com.a/.T, com.a/com.a.T and com.a.T; for com.a/com.b.T, fullName is
                    // com.b.T.
                    val fullName = if (cls.startsWith(".")) "$pkg$cls" else cls
                    selectedTiles.add("$pkg/$fullName")
                    selectedTiles.add(fullName)
                }
            } else {
                selectedTiles.add(entry)
            }
        }

        return tiles
    }

    override fun isRuleMatch(pkg: String, cls: String, comp: String): Boolean {
        // For pkg com.a and cls com.a.T, relativeCls is .T and fullKey is com.a/.T, matching the
        // short form stored from a custom() entry; if cls lacks the package prefix, fullKey equals
        // "$pkg/$cls".
        val relativeCls = if (cls.startsWith(pkg)) cls.substring(pkg.length) else cls
        val fullKey = "$pkg/$relativeCls"
        return selectedTiles.contains(fullKey) || selectedTiles.contains("$pkg/$cls") || selectedTiles.contains(cls) || selectedTiles.contains(comp)
    }

    override fun savedOrder(data: RuleConfig): List<String> = emptyList()
    /**
     * The chosen rules replace tileBlacklist as a whole; the apps list plays no part.
     */
    override fun applyRules(data: RuleConfig, rules: Set<String>, apps: List<String>): RuleConfig = data.copy(tileBlacklist = rules)
    override fun blacklist(data: RuleConfig): Set<String> = data.tileBlacklist

    override fun onExtraLayoutReady(uiContainer: ViewGroup) {
        uiContainer.apply {
            layoutInflater.inflate(R.layout.item_tile_backup_entry, this, true)
            visibility = View.VISIBLE
            setOnClickListener(ClickRouter(2, this@TileManageActivity))
        }
    }

    override fun onItemClicked(item: RuleItem) {
        val comp = item.componentName
        val appName = item.appName
        // The button label follows the item's current state, and onTileToggled flips that same
        // state.
        val toggleLabel = if (item.tileAdded) getString(R.string.btn_remove_quick_tile) else getString(R.string.btn_add_quick_tile)
        val msg = buildString {
            // A blank app name is skipped, leaving the component name alone in the message.
            if (!appName.isBlank()) {
                append(appName).append("\n")
            }
            append(comp)
        }
        AlertBuilder(this).setTitle(item.label).setMessage(msg).setIcon(item.icon).setNeutralButton(R.string.btn_detail_page) { _, _ ->
            startActivity(buildDetailIntent(item.packageName ?: "", this.callingPackage ?: ""))
        }.setPositiveButton(toggleLabel) { _, _ ->
            onTileToggled(item)
        }.setNegativeButton(android.R.string.cancel, null).show()
    }

    private fun buildDetailIntent(pkg: String, callingPkg: String): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", pkg, null))

    override fun onItemHidden(item: RuleItem) {
        val comp = item.componentName
        // Does nothing unless the tile is currently added; the flag and the set change only on
        // SUCCESS, and no adapter refresh follows here.
        if (item.tileAdded && executeShell(this, "hyperselect.removeQsTile", comp) == ShellResult.SUCCESS) {
            item.tileAdded = false
            selectedTiles.remove(comp)
        }
    }

    override fun onTileToggled(item: RuleItem) {
        val comp = item.componentName
        // Captured before the shell call so the flag flip, the set update and the toast all follow
        // the state from before the toggle.
        val isAdded = item.tileAdded
        val action = if (!isAdded) "hyperselect.addQsTile" else "hyperselect.removeQsTile"

        // On any result other than SUCCESS the item and selectedTiles stay as they were; only a
        // toast is shown.
        when (executeShell(this, action, comp)) {
            ShellResult.SUCCESS -> {
                item.tileAdded = !isAdded
                if (!isAdded) {
                    // 添加成功，加入列表
                    selectedTiles.add(comp)
                } else {
                    selectedTiles.remove(comp)
                }

                // Redraws the list so rows and button labels reflect the flipped tileAdded.
                adapter().notifyDataSetChanged()

                if (!isAdded) {
                    Toast.makeText(this, R.string.toast_add_success, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, R.string.toast_remove_success, Toast.LENGTH_SHORT).show()
                }
            }
            ShellResult.VIVO_INCOMPAT -> {
                Toast.makeText(this, R.string.toast_vivo_qs_ineffective, Toast.LENGTH_SHORT).show()
            }
            ShellResult.SYSTEM_NO_SUPPORT -> {
                Toast.makeText(this, R.string.toast_system_no_support, Toast.LENGTH_LONG).show()
            }
            ShellResult.NOT_RUNNING -> {
                Toast.makeText(this, R.string.toast_device_not_running, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
