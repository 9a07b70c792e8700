/*
 * Holds every rule set of the app in one immutable value and serializes it to a JSON string. Each
 * screen changes its own fields through copy, so the other fields pass through untouched.
 */
package io.github.caldefen.hyperselect

import org.json.JSONArray
import org.json.JSONObject

data class RuleConfig(
    val blacklist: Set<String> = emptySet(),
    val customOrder: List<String> = emptyList(),
    val blockAiWriting: Boolean = true,
    val debugLogging: Boolean = false,
    val shareBlacklist: Set<String> = emptySet(),
    val shareCustomOrder: List<String> = emptyList(),
    val openWithBlacklist: Set<String> = emptySet(),
    val openWithCustomOrder: List<String> = emptyList(),
    val tileBlacklist: Set<String> = emptySet()
) {
    /**
     * Some JSON keys differ from the property names: customOrder is written as "order",
     * shareCustomOrder as "shareOrder" and openWithCustomOrder as "openWithOrder". Sets are
     * written in their iteration order. With the defaults, blockAiWriting is written as true and
     * every array is written empty.
     */
    fun toJson(): String = JSONObject().apply {
        put("blacklist", JSONArray().apply { blacklist.forEach(::put) })
        put("order", JSONArray().apply { customOrder.forEach(::put) })
        put("blockAiWriting", blockAiWriting)
        put("debugLogging", debugLogging)
        put("shareBlacklist", JSONArray().apply { shareBlacklist.forEach(::put) })
        put("shareOrder", JSONArray().apply { shareCustomOrder.forEach(::put) })
        put("openWithBlacklist", JSONArray().apply { openWithBlacklist.forEach(::put) })
        put("openWithOrder", JSONArray().apply { openWithCustomOrder.forEach(::put) })
        put("tileBlacklist", JSONArray().apply { tileBlacklist.forEach(::put) })
    }.toString()

    companion object
}
