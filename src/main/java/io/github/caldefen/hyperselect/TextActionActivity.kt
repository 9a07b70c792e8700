/*
 * Configures the rule-list screen for text-selection actions and adds one switch row for
 * blockAiWriting. The row is built in onExtraLayoutReady and stays disabled until onConfigLoaded
 * sets the switch from the stored config. After that, each toggle calls saveRules, and
 * prepareConfig copies the switch state into the config.
 */
package io.github.caldefen.hyperselect

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup

import unnamed.RuleListActivity

class TextActionActivity : RuleListActivity() {

    private val titleSource: String by lazy { getString(R.string.ui_action_text_selection) }
    private val subtitleSource: String by lazy { getString(R.string.ui_action_text_selection_tip) }
    override fun titleText() = titleSource
    override fun emptyText() = subtitleSource

    /**
     * Both fields stay null until onExtraLayoutReady runs. Code that uses them has to handle the
     * null case.
     */
    private var switch: HyperSwitch? = null
    private var row: View? = null

    override fun isAllowed() = false

    /**
     * If the row has not been built yet, switch is null and this call does nothing. The loaded
     * value is then not shown on the switch.
     */
    override fun onConfigLoaded(cfg: RuleConfig) {
        switch?.apply {
            setChecked(cfg.blockAiWriting, false)
            isEnabled = true
            row?.isEnabled = true
        }
    }

    override fun onExtraLayoutReady(dynamicContainer: ViewGroup) {
        val rowView = layoutInflater.inflate(R.layout.item_ai_settings, dynamicContainer, false)
        dynamicContainer.addView(rowView)
        dynamicContainer.visibility = View.VISIBLE

        val aiSwitch: HyperSwitch = rowView.requireViewById(R.id.switchOpenXiao)
        switch = aiSwitch
        row = rowView

        // Stay disabled until the config has been loaded
        rowView.isEnabled = false
        aiSwitch.isEnabled = false
        // A click anywhere on the row is forwarded to the switch, so the whole row toggles it.
        rowView.setOnClickListener {
            aiSwitch.performClick()
        }

        aiSwitch.setOnToggled { _, _ ->
            saveRules()
        }
    }

    /**
     * MATCH_DEFAULT_ONLY limits the result to activities whose filter includes CATEGORY_DEFAULT.
     */
    override fun loadInstalled(pm: PackageManager) = pm.queryIntentActivities(
        Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").apply {
            putExtra("io.github.caldefen.hyperselect.EXTRA_RAW_QUERY", true)
        },
        PackageManager.MATCH_DEFAULT_ONLY
    )

    override fun savedOrder(cfg: RuleConfig): List<String> = cfg.customOrder
    override fun blacklist(cfg: RuleConfig) = cfg.blacklist
    override fun applyRules(cfg: RuleConfig, sel: Set<String>, order: List<String>) =
        cfg.copy(blacklist = sel, customOrder = order)

    /**
     * The config gets the switch's current state. When the row was never built, the stored value
     * is kept instead.
     */
    override fun prepareConfig(cfg: RuleConfig) =
        cfg.copy(blockAiWriting = switch?.checked ?: cfg.blockAiWriting)
}
