/*
 * Process-wide registry that maps a type string to its Factory. Putting an existing type replaces
 * the previous factory, and absent types yield null.
 */
package com.kakao.shortform.store

import com.kakao.shortform.factory.Factory

internal object ViewFactoryStore {

    private val source = HashMap<String, Factory>()

    fun put(type: String, item: Factory) {
        source.put(type, item)
    }

    fun get(type: String): Factory? {
        return source.get(type)
    }

    fun remove(type: String): Factory? {
        return source.remove(type)
    }

    fun clear() {
        source.clear()
    }

}
