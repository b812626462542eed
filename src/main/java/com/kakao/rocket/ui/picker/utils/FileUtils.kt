/*
 * File helpers for existence checks, content URIs through the app's FileProvider, SHA-1 comparison
 * and asset reading. URI checks go through the application's content resolver. Failures in URI
 * probing, file comparison and asset reads end as false or empty results rather than exceptions,
 * but generateSha1Checksum throws to its caller.
 */
package com.kakao.rocket.ui.picker.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.log.Logger
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern
import okio.HashingSource
import okio.blackholeSink
import okio.buffer
import okio.source
import com.kakao.rocket.util.StringUtils
import org.apache.commons.io.IOUtils

object FileUtils {
    /**
     * Finds a last path segment with an extension of 1 to 20 word characters, followed by a query
     * or the end: in "dir/photo.jpg?w=1" it matches "photo.jpg".
     */
    val FILE_FULL_NAME = Pattern.compile("[^/]+\\.\\w{1,20}(?=([\\?&].*\$|\$))", Pattern.CASE_INSENSITIVE or Pattern.MULTILINE)

    @JvmStatic
    @SuppressWarnings("unused")
    fun isFileExist(file: File?): Boolean {
        // A zero-length file counts as absent.
        return file != null && file.exists() && file.length() > 0
    }

    @JvmStatic
    fun isFileExist(path: String?): Boolean {
        return path != null && isFileExist(File(path))
    }

    @JvmStatic
    @SuppressWarnings("unused")
    fun isFileExist(uri: Uri?): Boolean {
        if (uri == null) {
            return false
        }

        var inputStream: InputStream? = null

        try {
            // Opening the stream is the test. A null stream hits !! and, like any other exception,
            // ends as false.
            inputStream = GlobalApplication.instance.contentResolver.openInputStream(uri)!!
            return true
        } catch (ignore: Exception) {
            // ignored
        } finally {
            IOUtils.closeQuietly(inputStream)
        }

        return false
    }

    /**
     * Must match the authority of a FileProvider declared in the manifest, or getUriForFile fails.
     */
    private val authority: String = "${GlobalApplication.instance.packageName}.provider"

    fun fileToContentUri(file: File): Uri {
        return FileProvider.getUriForFile(GlobalApplication.instance.applicationContext, authority, file)
    }

    @SuppressWarnings("unused")
    @Throws(IllegalStateException::class, IOException::class, NoSuchAlgorithmException::class)
    fun generateSha1Checksum(file: File?): String {
        if (file == null) {
            throw IllegalStateException("File is null")
        }

        val source = HashingSource.sha1(file.source())
        val fileBuffer = source.buffer()

        // Reading everything into a blackhole sink drives all bytes through the hash; the hex
        // digest is read after close.
        fileBuffer.readAll(blackholeSink())
        fileBuffer.close()

        return source.hash.hex()
    }

    fun isSameFile(file1: File?, file2: File?): Boolean {
        // Differing lengths return false without hashing. Equal lengths compare SHA-1 digests, and
        // any error is logged and gives false.
        if (file1 == null ||
            file2 == null ||
            file1.length() != file2.length()){
            return false
        }

        return runCatching {
            StringUtils.equals(generateSha1Checksum(file1), generateSha1Checksum(file2))
        }.onFailure(Logger::e).getOrDefault(false)
    }

    class FileUtilsException : Exception {
        constructor(detailMessage: String) : super(detailMessage) {}
        constructor(detailMessage: String, throwable: Throwable) : super(detailMessage, throwable) {}

        companion object {
            private const val serialVersionUID = 8413785164162978996L
        }
    }

    @SuppressWarnings("unused")
    fun readTextFromAssets(context: Context, fileName: String): String {
        return try {
            context.applicationContext.assets.open(fileName).source().buffer().use { it.readUtf8() }
        } catch (e: IOException) {
            Logger.e(e)
            ""
        }
    }
}
