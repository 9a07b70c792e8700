package io.github.caldefen.hyperselect

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

import unnamed.DetailRow
import unnamed.RuleListActivity

/**
 * Rules for the share targets. The selection is stored in shareBlacklist and the order in
 * shareCustomOrder.
 */
class ShareActionActivity : RuleListActivity() {

    override val titleSource: String by lazy { getString(R.string.ui_action_share) }
    override val subtitleSource: String by lazy { getString(R.string.ui_action_share_tip) }
    override val defaultEnabled = true

    override fun loadInstalled(pm: PackageManager): List<ResolveInfo> {
        val sendIntent = Intent(Intent.ACTION_SEND).setType("*/*")
        val sendMultipleIntent = Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
        return pm.queryIntentActivities(sendIntent, PackageManager.MATCH_ALL) +
                pm.queryIntentActivities(sendMultipleIntent, PackageManager.MATCH_ALL)
    }

    override fun buildItems(cfg: RuleConfig) = cfg.shareCustomOrder

    override fun defaultRules() = listOf(DetailRow(getString(R.string.ui_add_rule)) { addRule() })

    override fun applyRules(cfg: RuleConfig, sel: Set<String>, order: List<String>) = 
        cfg.copy(shareBlacklist = sel, shareCustomOrder = order)

    override fun collectSelected(cfg: RuleConfig) = cfg.shareBlacklist
}
