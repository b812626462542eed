package com.kakao.rocket.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.OpenableColumns
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.log.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.apache.commons.io.IOUtils

/**
 * File helpers of the chat's downloads and uploads. FileParams and MultiFileParams say what
 * Downloader fetches and where Repository caches it.
 */
object FileUtils {
    const val TEN_MB: Long = 10L * 1024 * 1024
    const val MAX_GIF_SIZE: Long = MediaUtils.MAX_GIF_SIZE.toLong()

    @JvmStatic
    fun getTEN_MB(): Long = TEN_MB

    @JvmStatic
    fun getMAX_GIF_SIZE(): Long = MAX_GIF_SIZE

    /**
     * One download: key names the cached file, category is the chat room (or item) id as text,
     * normalUrl is fetched first and mapiUrl is the refresh url used when there is no normal url
     * or it answered 404/410. contentSize 0 means unknown.
     */
    open class FileParams @JvmOverloads constructor(
        @JvmField val type: Type,
        @JvmField val key: String?,
        @JvmField val normalUrl: String?,
        @JvmField val mapiUrl: String?,
        categoryId: Long,
        @JvmField val contentSize: Long = 0L
    ) {
        @JvmField
        val category: String = categoryId.toString()

        /**
         * A photo with no refresh url.
         */
        constructor(key: String?, normalUrl: String?, categoryId: Long, contentSize: Long) :
            this(Type.PHOTO, key, normalUrl, null, categoryId, contentSize)

        enum class Type {
            PHOTO, VIDEO, AUDIO, FILE
        }
    }

    /**
     * Several files of one message (a multi photo): keyList and secureUrlList go by index, and a
     * non-null position limits the download to that index.
     */
    class MultiFileParams(
        @JvmField val type: FileParams.Type,
        @JvmField val keyList: List<String>,
        @JvmField val mapiUrl: String?,
        @JvmField val secureUrlList: List<String>?,
        categoryId: Long,
        @JvmField val contentSize: Long,
        @JvmField val position: Int?
    ) {
        @JvmField
        val category: String = categoryId.toString()
    }

    @JvmStatic
    fun isFileExist(file: File?): Boolean = file != null && file.exists() && file.length() > 0

    @JvmStatic
    fun isFileExist(path: String?): Boolean = !path.isNullOrEmpty() && isFileExist(File(path))

    @JvmStatic
    fun getFileSize(file: File): Long = if (file.exists()) file.length() else 0L

    /**
     * A file uri is read from disk; any other uri asks the content resolver and gives 0 when the
     * size is unknown.
     */
    @JvmStatic
    fun getFileSize(uri: Uri): Long {
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            return uri.path?.let { getFileSize(File(it)) } ?: 0L
        }
        return try {
            GlobalApplication.instance.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else 0L
            } ?: 0L
        } catch (e: Exception) {
            Logger.w(e)
            0L
        }
    }

    /**
     * Replaces dest with src. Falls back to copy and delete when a plain rename fails (another
     * file system). False when there is no dest.
     */
    @JvmStatic
    fun renameTo(src: File, dest: File?): Boolean {
        if (dest == null) {
            return false
        }
        if (dest.exists()) {
            dest.delete()
        }
        dest.parentFile?.mkdirs()
        if (src.renameTo(dest)) {
            return true
        }
        return try {
            fileCopy(src, dest)
            src.delete()
            true
        } catch (e: IOException) {
            Logger.w(e)
            false
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun fileCopy(src: File, dest: File) {
        dest.parentFile?.mkdirs()
        src.inputStream().use { input ->
            FileOutputStream(dest).use { output -> IOUtils.copy(input, output) }
        }
    }

    /**
     * Writes the bitmap as JPEG to path and gives the file.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun bitmapToFile(bitmap: Bitmap, path: String): File {
        val file = File(path)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { output ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
        }
        return file
    }

    @JvmStatic
    fun deleteRecursively(file: File?): Boolean = file?.deleteRecursively() ?: false

    /**
     * A local file to upload for uri: a file uri is used as it is; any other uri is copied into
     * the cache folder under its display name. Null when it cannot be read.
     */
    @JvmStatic
    fun getFileForUpload(context: Context, uri: Uri): File? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            return uri.path?.let { File(it) }?.takeIf { it.exists() }
        }
        return try {
            val name = File(MediaUtils.getFileName(context, uri) ?: uri.lastPathSegment ?: System.currentTimeMillis().toString()).name
            val dir = File(context.cacheDir, "upload").apply { mkdirs() }
            val file = File(dir, name)
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(file).use { output -> IOUtils.copy(input, output) }
            } ?: return null
            file
        } catch (e: Exception) {
            Logger.w(e)
            null
        }
    }

    /**
     * The raw resource's text, for databases created from a bundled SQL script.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun toStringForJellybean(context: Context, resId: Int): String {
        return context.resources.openRawResource(resId).use { IOUtils.toString(it, Charsets.UTF_8) }
    }
}
