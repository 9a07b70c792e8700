/*
 * Forwards every content change to hook.scheduleRefresh; both branches of the mode switch make
 * that same call.
 */
package unnamed

import android.database.ContentObserver
import android.os.Handler
import io.github.caldefen.hyperselect.MainHook

class SettingsObserver(private val hook: MainHook, handler: Handler, private val mode: Int) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        when (mode) {
            0 -> hook.scheduleRefresh()
            else -> hook.scheduleRefresh()
        }
    }
}
