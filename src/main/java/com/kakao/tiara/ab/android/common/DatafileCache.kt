/*
 * Binds one file name to a Cache; reads, saves and deletes lock on the instance, so callers
 * sharing it are serialized, while isExist takes no lock.
 */
package com.kakao.tiara.ab.android.common

import android.content.Context

class DatafileCache(context: Context, val fileName: String) {
    private val cache = Cache(context)

    internal val datafile
        @Synchronized get() = cache.load(fileName)

    internal fun isExist() = cache.isExist(fileName)

    @Synchronized
    internal fun save(datafile: String): Boolean {
        return cache.save(fileName, datafile)
    }

    @Synchronized
    internal fun delete() = cache.delete(fileName)
}
