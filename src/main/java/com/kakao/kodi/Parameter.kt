package com.kakao.kodi

import com.kakao.kodi.exception.ParameterNotFoundException

class Parameter(vararg val values: Any?) {
    /**
     * Holds indexes of values already returned, so each value is handed out once per instance.
     */
    val used = hashSetOf<Int>()

    // Returns the first not yet used value of type T and marks it as used.
    inline fun <reified T : Any> get(): T? {
        var index = 0

        for(value in values) {
            // Null values never match T and are skipped. With ("a", 1, "b"), get<String>() gives
            // "a", then "b", then throws.
            if(index++.let { used.contains(it).not() } && value is T) {
                used.add(index - 1)
                return value
            }
        }

        throw ParameterNotFoundException("not found ${T::class.simpleName}")
    }

    companion object {
        val EMPTY = Parameter()
    }
}
