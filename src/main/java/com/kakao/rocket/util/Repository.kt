package com.kakao.rocket.util

import android.content.ContentValues
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.kakao.rocket.application.ApplicationHelper
import com.kakao.rocket.application.GlobalApplication
import java.io.File

/**
 * Where the app keeps files: downloads by key in a cache or contents folder per category (a chat
 * room id, or "default"), saved media in the shared Pictures/Movies/Music folders, and chat
 * backups in Plusfriend/Backup.
 */
object Repository {
    private const val DEFAULT_CATEGORY = "default"
    private const val APP_FOLDER = "PlusFriend"
    private const val BACKUP_RELATIVE_PATH = "Download/Plusfriend/Backup"
    private const val BACKUP_FOLDER = "Plusfriend/Backup"

    object FileDirHelper {
        val externalStorageDataDir: File
            get() = ApplicationHelper.externalStorageDataDir

        @JvmName("externalStorageDataDirOf")
        fun getExternalStorageDataDir(): File = externalStorageDataDir

        fun getExternalStorageCacheDir(): File? = ApplicationHelper.externalStorageCacheDir

        fun getExternalStorageContentsDir(): File? =
            File(externalStorageDataDir, "contents").apply { mkdirs() }
    }

    @JvmStatic
    fun getFileInCache(key: String?, category: String?): File = getFileInCache(key, category, null)

    @JvmStatic
    fun getFileInCache(key: String?, category: String?, extension: String?): File =
        getFile(FileDirHelper.getExternalStorageCacheDir(), key, category, extension)

    @JvmStatic
    fun getFileInContent(key: String?, category: String?): File = getFileInContent(key, category, null)

    @JvmStatic
    fun getFileInContent(key: String?, category: String?, extension: String?): File =
        getFile(FileDirHelper.getExternalStorageContentsDir(), key, category, extension)

    @JvmStatic
    fun removeCategoryInCache(category: String) {
        FileDirHelper.getExternalStorageCacheDir()?.let { File(it, category).deleteRecursively() }
    }

    @JvmStatic
    fun removeCategoryInContents(category: String) {
        FileDirHelper.getExternalStorageContentsDir()?.let { File(it, category).deleteRecursively() }
    }

    @JvmStatic
    fun getFileNameInPhoto(extension: String): String = getFileName("IMG", extension)

    @JvmStatic
    fun getFileInPhoto(extension: String): File =
        File(ApplicationHelper.externalStoragePicturesDir, getFileNameInPhoto(extension))

    @JvmStatic
    fun getFileNameInVideo(extension: String): String = getFileName("VID", extension)

    @JvmStatic
    fun getFileInVideo(extension: String): File =
        File(getPublicDir(Environment.DIRECTORY_MOVIES), getFileNameInVideo(extension))

    @JvmStatic
    fun getFileInAudio(extension: String): File =
        File(getPublicDir(Environment.DIRECTORY_MUSIC), getFileName("AUD", extension))

    /**
     * The backup file under external storage's Plusfriend/Backup, for devices before scoped
     * storage. Null when the folder cannot be made.
     */
    @JvmStatic
    fun getFileInBackup(title: String, extension: String): File? {
        @Suppress("DEPRECATION")
        val dir = File(Environment.getExternalStorageDirectory(), BACKUP_FOLDER)
        if (!dir.exists() && !dir.mkdirs()) {
            return null
        }
        return File(dir, "$title.$extension")
    }

    /**
     * A new entry in Download/Plusfriend/Backup through MediaStore. Null when the resolver refuses
     * it.
     */
    @JvmStatic
    fun getFileInBackupNew(title: String, extension: String): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "$title.$extension")
            put(MediaStore.MediaColumns.RELATIVE_PATH, BACKUP_RELATIVE_PATH)
        }
        return GlobalApplication.instance.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
    }

    private fun getFileName(prefix: String, extension: String): String {
        val name = "${prefix}_${System.currentTimeMillis()}"
        return if (extension.isEmpty()) name else "$name.$extension"
    }

    @Suppress("DEPRECATION")
    private fun getPublicDir(type: String): File =
        File(Environment.getExternalStoragePublicDirectory(type), APP_FOLDER).apply { mkdirs() }

    /**
     * The file of key in category, named by the key's hash so any url or key is a valid name; the
     * folder is made when missing.
     */
    private fun getFile(root: File?, key: String?, category: String?, extension: String?): File {
        val base = root ?: GlobalApplication.instance.cacheDir
        val dir = File(base, if (category.isNullOrEmpty()) DEFAULT_CATEGORY else category)
        dir.mkdirs()
        val name = MD5.toMD5String(key ?: "")
        return File(dir, if (extension.isNullOrEmpty()) name else "$name.$extension")
    }
}
