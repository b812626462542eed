/*
 * Process-wide enum singleton holding parsed Lookup1D tables in a Hashtable by id; unknown ids
 * return null.
 */
package com.kakao.rocket.ui.picker.filter

import java.util.Hashtable

enum class LookupStorage {
    INSTANCE;

    internal var table: Hashtable<String, Lookup1D> = Hashtable()

    operator fun get(id: String): Lookup1D? {
        return table[id]
    }

    fun put(id: String, lookup1D: Lookup1D) {
        table[id] = lookup1D
    }
}
