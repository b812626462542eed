package com.kakao.adfit.exposure

import org.json.JSONArray
import org.json.JSONObject

internal object JsonUtil {
    /**
     * The object's values as a map, nested objects and arrays converted too; JSON null becomes null.
     */
    fun toMap(json: JSONObject): Map<String?, Any?> {
        val map = LinkedHashMap<String?, Any?>()
        for (key in json.keys()) {
            map[key] = convert(json.opt(key))
        }
        return map
    }

    private fun convert(value: Any?): Any? = when (value) {
        JSONObject.NULL, null -> null
        is JSONObject -> toMap(value)
        is JSONArray -> (0 until value.length()).map { convert(value.opt(it)) }
        else -> value
    }
}
