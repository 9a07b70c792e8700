/*
 * A snapshot record; equality compares id, name, timestamp and tiles, and toJson writes them under
 * keys matching the property names.
 */
package unnamed

import org.json.JSONObject

/** One saved quick-settings layout; tiles is a sysui_qs_tiles spec such as "wifi,bt,custom(p/.T)". */
data class TileBackup(@JvmField val id: String, @JvmField val name: String, @JvmField val timestamp: Long, @JvmField val tiles: String) {
    fun toJson(): JSONObject = JSONObject().put("id", id).put("name", name).put("timestamp", timestamp).put("tiles", tiles)
}
