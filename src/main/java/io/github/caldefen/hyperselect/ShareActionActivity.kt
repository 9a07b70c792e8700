/*
 * Configures the rule-list screen for the share action. It finds candidate activities through SEND
 * and SEND_MULTIPLE queries, and it stores the user's selection and order in shareBlacklist and
 * shareCustomOrder.
 */
package io.github.caldefen.hyperselect

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

import androidx.appcompat.app.AlertDialog

import unnamed.ActionDialogClickListener
import unnamed.RuleListActivity

class ShareActionActivity : RuleListActivity() {

    private val titleSource: String by lazy { getString(R.string.ui_action_share) }
    private val subtitleSource: String by lazy { getString(R.string.ui_action_share_tip) }
    override fun titleText() = titleSource
    override fun emptyText() = subtitleSource
    override fun supportsSplit() = true

    override fun loadInstalled(pm: PackageManager): List<ResolveInfo> {
        val sendIntent = Intent(Intent.ACTION_SEND).setType("*/*")
        val sendMultipleIntent = Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
        // The two lists are joined without merging, so an app that handles both actions appears
        // twice. There is no runCatching here, so an exception from either query propagates to the
        // caller.
        return pm.queryIntentActivities(sendIntent, PackageManager.MATCH_ALL) +
                pm.queryIntentActivities(sendMultipleIntent, PackageManager.MATCH_ALL)
    }

    override fun savedOrder(cfg: RuleConfig) = cfg.shareCustomOrder

    override fun extraMenuItems() = listOf(Pair(getString(R.string.ui_add_rule)) { addRule() })

    /** Opens the share sheet on a test text or file, to check the rules there. */
    private fun addRule() {
        AlertDialog.Builder(this).setTitle(R.string.test_share_title)
            .setItems(arrayOf(getString(R.string.test_share_choice_text), getString(R.string.test_share_choice_file)),
                ActionDialogClickListener(this, 1))
            .setNegativeButton(R.string.action_cancel, null).show()
    }

    /**
     * Only the share fields change; cfg stays unmodified and every other field is copied as it is.
     */
    override fun applyRules(cfg: RuleConfig, sel: Set<String>, order: List<String>) = 
        cfg.copy(shareBlacklist = sel, shareCustomOrder = order)

    override fun blacklist(cfg: RuleConfig) = cfg.shareBlacklist
}
