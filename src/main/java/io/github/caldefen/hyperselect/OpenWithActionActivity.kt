/*
 * Lists the installed activities that can open links or files, for a rule-list screen about "open
 * with". The screen's logic lives in RuleListActivity; this subclass supplies its texts, the
 * candidate activities and the mapping to RuleConfig. To find candidates, it resolves a fixed set
 * of VIEW intents against the package manager. applyRules writes the user's selection and order
 * into openWithBlacklist and openWithCustomOrder. blacklist and savedOrder read those same two
 * fields back, so the writer and the readers must stay paired.
 */
package io.github.caldefen.hyperselect

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import androidx.core.net.toUri

import unnamed.OpenWithLabelProvider
import unnamed.RuleListActivity

class OpenWithActionActivity : RuleListActivity() {

    /**
     * Both strings are lazy, so getString first runs when the property is read. A plain
     * initializer would run during construction, before the activity has a context to read
     * resources from.
     */
    private val titleSource: String by lazy { getString(R.string.ui_action_open_with) }
    private val subtitleSource: String by lazy { getString(R.string.ui_action_open_with_tip) }
    override fun titleText() = titleSource
    /**
     * The tip text is what this screen returns as its empty text.
     */
    override fun emptyText() = subtitleSource
    override fun supportsSplit() = true

    override fun loadInstalled(pm: PackageManager): List<ResolveInfo> {
        // Probe VIEW intents for links and common file types to find apps that can open them
        val openWithIntents = listOf(
            Intent(Intent.ACTION_VIEW, "https://example.com".toUri()),
            Intent(Intent.ACTION_VIEW, "http://example.com".toUri()),
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.html".toUri(), "text/html") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.htm".toUri(), "text/html") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.txt".toUri(), "text/plain") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.txt".toUri(), "text/*") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.pdf".toUri(), "application/pdf") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.pdf".toUri(), "application/*") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.doc".toUri(), "application/msword") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.docx".toUri(), "application/vnd.openxmlformats-officedocument.wordprocessingml.document") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.xls".toUri(), "application/vnd.ms-excel") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.xlsx".toUri(), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.ppt".toUri(), "application/vnd.ms-powerpoint") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.pptx".toUri(), "application/vnd.openxmlformats-officedocument.presentationml.presentation") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.zip".toUri(), "application/zip") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.zip".toUri(), "application/x-zip-compressed") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.rar".toUri(), "application/x-rar-compressed") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.7z".toUri(), "application/x-7z-compressed") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.apk".toUri(), "application/vnd.android.package-archive") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.apk".toUri(), "application/octet-stream") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.apks".toUri(), "application/octet-stream") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.bin".toUri(), "application/octet-stream") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.jpg".toUri(), "image/jpeg") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.jpg".toUri(), "image/*") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.png".toUri(), "image/png") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.gif".toUri(), "image/gif") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.mp4".toUri(), "video/mp4") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.mp4".toUri(), "video/*") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.mp3".toUri(), "audio/mp3") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file.mp3".toUri(), "audio/*") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("content://dummy/file".toUri(), "*/*") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("file:///dummy/file.html".toUri(), "text/html") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("file:///dummy/file.txt".toUri(), "text/plain") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("file:///dummy/file.pdf".toUri(), "application/pdf") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("file:///dummy/file.apk".toUri(), "application/vnd.android.package-archive") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("file:///dummy/file.apk".toUri(), "application/octet-stream") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("file:///dummy/file.zip".toUri(), "application/zip") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("file:///dummy/file.jpg".toUri(), "image/*") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("file:///dummy/file.mp4".toUri(), "video/*") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("file:///dummy/file.mp3".toUri(), "audio/*") },
            Intent(Intent.ACTION_VIEW).apply { setDataAndType("file:///dummy/file".toUri(), "*/*") },
            Intent(Intent.ACTION_VIEW, "content://dummy/file.apk".toUri()),
            Intent(Intent.ACTION_VIEW, "content://dummy/file.pdf".toUri()),
            Intent(Intent.ACTION_VIEW, "content://dummy/file".toUri()),
            Intent(Intent.ACTION_VIEW, "file:///dummy/file".toUri())
        )
        return openWithIntents
            .flatMap { runCatching { pm.queryIntentActivities(it, PackageManager.MATCH_ALL) }.getOrDefault(emptyList()) }
    }

    /**
     * Each entry pairs a menu label with the action to run when it is picked.
     */
    override fun extraMenuItems() = listOf(Pair(getString(R.string.ui_add_rule)) { addRule() })

    private fun addRule() {
        // The provider is built with this activity and 2, then invoked at once; no reference to it
        // is kept.
        OpenWithLabelProvider(this, 2).invoke()
    }

    /**
     * copy replaces only the two open-with fields. Every other rule set is carried over unchanged,
     * and cfg itself is not modified.
     */
    override fun applyRules(cfg: RuleConfig, sel: Set<String>, order: List<String>) = 
        cfg.copy(openWithBlacklist = sel, openWithCustomOrder = order)

    /**
     * These readers return exactly the fields that applyRules writes, so a saved selection and
     * order come back unchanged on the next load.
     */
    override fun blacklist(cfg: RuleConfig) = cfg.openWithBlacklist
    override fun savedOrder(cfg: RuleConfig) = cfg.openWithCustomOrder
}
