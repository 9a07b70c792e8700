/*
 * Toggles debug logging after five taps: each tap cancels the pending resetTask, increments the
 * shared tapCounter, reloads the stored config and shows a countdown or result on statusView. The
 * branch depends on the stored debugLogging flag, not on local state, so the same taps enable or
 * disable it. On the fifth tap the flipped config is persisted, observers of
 * ConfigProvider.CONTENT_URI are notified and the counter is zeroed. resetTask is reposted 2500 ms
 * after every tap, so only the latest tap's delay is ever pending.
 */
package unnamed

import android.os.Handler
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.TextView
import io.github.caldefen.hyperselect.AboutActivity
import io.github.caldefen.hyperselect.ConfigProvider
import io.github.caldefen.hyperselect.R
import kotlin.jvm.internal.Ref

class AboutClickListener(
    private val handler: Handler,
    private val resetTask: TextUpdateTask,
    private val tapCounter: Ref.IntRef,
    private val activity: AboutActivity,
    private val statusView: TextView,
    private val normalColor: Int,
    private val debugColor: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        handler.removeCallbacks(resetTask)
        tapCounter.element++
        val ctx = activity
        // Reloaded on every tap so a change made elsewhere decides which branch runs.
        val config = AppUtils.loadRuleConfig(ctx)
        val isDebugOn = config.debugLogging
        val clickCount = tapCounter.element
        val statusTextView = statusView
        val normalCol = normalColor
        val debugCol = debugColor
        if (!isDebugOn) {
            if (clickCount < 5) {
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                // For the third tap this shows 5 - 3 = 2 taps remaining.
                statusTextView.text = ctx.getString(R.string.status_debug_pending, 5 - tapCounter.element)
                statusTextView.setTextColor(normalCol)
                handler.postDelayed(resetTask, 2500L)
                return
            } else {
                v.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                AppUtils.persist(ctx, config.copy(debugLogging = true))
                // Lets content observers registered on this URI pick up the new flag.
                ctx.contentResolver.notifyChange(ConfigProvider.CONTENT_URI, null)
                statusTextView.text = ctx.getString(R.string.status_debug_enabled)
                statusTextView.setTextColor(debugCol)
                // Zeroed so a new series of taps starts counting from one.
                tapCounter.element = 0
                handler.postDelayed(resetTask, 2500L)
                return
            }
        } else {
            // When debugging is already on, the first tap only reports that; taps two to four
            // count down, so the second shows 3.
            if (clickCount == 1) {
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                statusTextView.text = ctx.getString(R.string.status_debug_already_on)
                statusTextView.setTextColor(normalCol)
                handler.postDelayed(resetTask, 2500L)
                return
            } else if (clickCount < 5) {
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                statusTextView.text = ctx.getString(R.string.status_debug_disable_pending, 5 - tapCounter.element)
                statusTextView.setTextColor(normalCol)
                handler.postDelayed(resetTask, 2500L)
                return
            } else {
                v.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                AppUtils.persist(ctx, config.copy(debugLogging = false))
                ctx.contentResolver.notifyChange(ConfigProvider.CONTENT_URI, null)
                statusTextView.text = ctx.getString(R.string.status_debug_disabled)
                statusTextView.setTextColor(debugCol)
                tapCounter.element = 0
                handler.postDelayed(resetTask, 2500L)
                return
            }
        }
    }
}
