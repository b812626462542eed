/*
 * Resolves the app's storage locations: temp file names, cache and contents directories, and data
 * subfolders. It picks external storage when it is mounted and the app's private getDir folders
 * otherwise. The default-dir getters return their field when it is set and otherwise build the
 * directory through the matching create method. The data subfolders go through mkdirs on each
 * call, whose result is ignored, so the returned File may not exist.
 */
package com.kakao.rocket.ui.picker.utils

import android.content.Context
import android.os.Environment
import com.kakao.rocket.application.ApplicationHelper
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.util.Repository
import java.io.File
import com.kakao.rocket.util.StringUtils
import org.apache.commons.io.FileUtils

object AppStorage {
    private var appDefaultContentsDir: File? = null
    private var appDefaultCacheDir: File? = null

    private const val UNDERSCORE = "_"

    fun getExternalStorageTempFile(format: String? = null): File {
        val extension =
            if (StringUtils.isBlank(format)) "tmp" else toFileName(format, UNDERSCORE)

        return File(
            ApplicationHelper.externalStorageTempDir,
            "temp_" + DateUtil.getUniqueTimeMillis() + '.' + extension
        )
    }

    @Suppress("DEPRECATION")
    private fun createDefaultCacheDir(): File {
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            // getDir creates the private folder if needed, so this removes it again and leaves
            // only the external directory; the !! below throws if the helper returns null.
            FileUtils.deleteQuietly(GlobalApplication.instance.getDir("cache", Context.MODE_PRIVATE))
            Repository.FileDirHelper.getExternalStorageCacheDir()!!
        } else {
            GlobalApplication.instance.getDir("cache", Context.MODE_PRIVATE)
        }
    }

    @Suppress("DEPRECATION")
    private fun createDefaultContentsDir(): File {
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            FileUtils.deleteQuietly(GlobalApplication.instance.getDir("contents", Context.MODE_PRIVATE))
            Repository.FileDirHelper.getExternalStorageContentsDir()!!
        } else {
            GlobalApplication.instance.getDir("contents", Context.MODE_PRIVATE)
        }
    }

    @Suppress("SameParameterValue")
    private fun toFileName(fileName: String?, newCharacter: String): String {
        if (fileName == null) {
            return ""
        }
        // The character class also holds comma and space, so "a, b" becomes "a__b".
        return fileName.replace("[\", *, /, :, <, >, ?, \\, |]".toRegex(), newCharacter)
    }

    fun getDefaultCacheDir(): File {
        return appDefaultCacheDir ?: createDefaultCacheDir()
    }

    @SuppressWarnings("unused")
    fun getDefaultContentsDir(): File {
        return appDefaultContentsDir ?: createDefaultContentsDir()
    }

    fun getExternalStorageTempDir(): File {
        return File(Repository.FileDirHelper.getExternalStorageDataDir(), "tmp").also {
            it.mkdirs()
        }
    }

    @Suppress("DEPRECATION")
    fun getExternalStorageUndeletableDir(): File {
        return File(Repository.FileDirHelper.getExternalStorageDataDir(), ".m").also {
            it.mkdirs()
        }
    }

    fun isExternalStorageAvailable() =
        Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    fun hasScopedStorage(): Boolean {
        return !Environment.isExternalStorageLegacy()
    }
}
