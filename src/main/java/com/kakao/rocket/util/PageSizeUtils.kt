/*
 * Reports whether the device memory page size, read through sysconf, is 16 KB. A failed query
 * yields UNKNOWN_SIZE and therefore false.
 */
package com.kakao.rocket.util

import android.system.Os
import android.system.OsConstants

object PageSizeUtils {

    /**
     * Os.sysconf(OsConstants._SC_PAGESIZE) 실행에 실패한 경우
     */
    const val UNKNOWN_SIZE = -1
    const val KB_16 = 16384

    fun is16KBPageSize(): Boolean {
        return getPageSize() == KB_16
    }

    private fun getPageSize(): Int {
        return try {
            Os.sysconf(OsConstants._SC_PAGESIZE).toInt()
        } catch (e: Exception) {
            UNKNOWN_SIZE
        }
    }

}
