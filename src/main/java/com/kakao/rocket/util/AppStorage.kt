/*
 * Builds file locations under the external storage data directory and reports the state of
 * external storage. The directory getters create their folder on every access. Temp file names
 * combine a unique millisecond stamp with an extension that has been cleaned of certain
 * characters.
 */
package com.kakao.rocket.util

import android.os.Environment
import com.kakao.rocket.application.ApplicationHelper
import com.kakao.rocket.core.common.util.DateUtil
import java.io.File
import org.apache.commons.lang3.StringUtils

object AppStorage {
    private const val UNDERSCORE = "_"

    @JvmOverloads
    fun getExternalStorageTempFile(format: String? = null): File {
        // A null or blank format gives the extension "tmp", and "jpg/png" gives "jpg_png".
        val tmpExt = if (StringUtils.isBlank(format)) "tmp" else toFileName(format, UNDERSCORE)
        return File(ApplicationHelper.externalStorageTempDir, "temp_" + DateUtil.getUniqueTimeMillis() + "." + tmpExt)
    }

    private fun toFileName(fileName: String?, newCharacter: String): String {
        // A null name gives an empty string.
        return fileName?.replace("[\", *, /, :, <, >, ?, \\, |]".toRegex(), newCharacter) ?: ""
    }

    val externalStorageTempDir: File
        get() {
            val dir = File(Repository.FileDirHelper.externalStorageDataDir,
                    "tmp")
            dir.mkdirs()
            return dir
        }

    val externalStorageUndeletableDir: File
        get() {
            val dir = File(Repository.FileDirHelper.externalStorageDataDir, ".m")
            dir.mkdirs()

            return dir
        }

    fun isExternalStorageAvailable(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    /**
     * Environment.isExternalStorageLegacy exists from API 29 onward.
     */
    fun hasScopedStorage(): Boolean = !Environment.isExternalStorageLegacy()
}
