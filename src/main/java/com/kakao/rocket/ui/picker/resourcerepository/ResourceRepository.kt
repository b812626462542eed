/*
 * Maps a category and key to a file under the app's cache or contents directory, naming the file
 * by a hash of the key, and writes, finds and deletes such files. Every lookup goes through
 * getSavedFile, which tries a list of path layouts from newest to oldest. A file found under an
 * older layout is moved to the newest path where possible; otherwise the newest path is returned
 * with its parent directory created, so writers can open it directly. Deletions run asynchronously
 * on a scope built from the shared job and the IO dispatcher.
 */
package com.kakao.rocket.ui.picker.resourcerepository

import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.picker.utils.AppStorage
import com.kakao.rocket.ui.picker.utils.toHexString
import com.kakao.rocket.util.StringUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils
import org.apache.commons.io.IOUtils

/**
 * 컨텐츠를 다루는 Repository 이다.
 * category 별로 디렉토리가 분리된다.
 * key 는 해당 category 내에서 유니크 해야 한다.
 * 물리적으로 filepath 에 사용되는 key 는 hash 로 변환된다.
 */
object ResourceRepository {

    const val DEFAULT_REPO_CATEGORY = "default"
    val DEFAULT_MST_TYPE = -99999
    /**
     * Parent of every coroutine launched by the remove methods, so cancelling it cancels pending
     * deletions.
     */
    val job = Job()
    val resourceRepositoryContext: CoroutineContext = Dispatchers.IO + job

    /**
     * Shared sentinel returned for blank keys instead of a real path.
     */
    private val NOT_FOUND = File("")

    /**
     * SUFFIX_2 nests the file under a folder named by the last two characters of its hashed name,
     * PREFIX_2 by the first two, None not at all.
     */
    enum class SubDirOption {
        None, SUFFIX_2, PREFIX_2
    }

    /**
     * Each implementation rebuilds the path one storage layout would give the same key, so
     * getSavedFile can find files written under older layouts.
     */
    private interface FileFactory {
        fun getFile(key: String, category: String, type: Int, extension: String?, withSubDir: Boolean, saveToCacheDir: Boolean): File
    }

    /**
     * Uses String.hashCode names, a fixed type and always the cache directory, ignoring
     * saveToCacheDir.
     */
    private val LEGACY_FACTORY = object : FileFactory {
        override fun getFile(key: String, category: String, type: Int, extension: String?, withSubDir: Boolean, saveToCacheDir: Boolean): File {
            return getFileFromHashedName(getHashCodeName(key, extension), category, DEFAULT_MST_TYPE,
                false, if (withSubDir) SubDirOption.SUFFIX_2 else SubDirOption.None, true)
        }
    }
    /**
     * Same naming as LEGACY_FACTORY but honours saveToCacheDir.
     */
    private val LEGACY_FACTORY_2014 = object : FileFactory {
        override fun getFile(key: String, category: String, type: Int, extension: String?, withSubDir: Boolean, saveToCacheDir: Boolean): File {
            return getFileFromHashedName(getHashCodeName(key, extension), category, DEFAULT_MST_TYPE,
                false, if (withSubDir) SubDirOption.SUFFIX_2 else SubDirOption.None, saveToCacheDir)
        }
    }
    /**
     * SHA-256 names with a two-character prefix folder, still with the fixed default type.
     */
    private val SHA256_FACTORY_2015 = object : FileFactory {
        override fun getFile(key: String, category: String, type: Int, extension: String?, withSubDir: Boolean, saveToCacheDir: Boolean): File {
            return getFileFromHashedName(getSHA256Name(key, extension), category, DEFAULT_MST_TYPE,
                false, if (withSubDir) SubDirOption.PREFIX_2 else SubDirOption.None, saveToCacheDir)
        }
    }
    /**
     * Like SHA256_FACTORY_2015 but passes the caller's type through.
     */
    private val SHA256_FACTORY_2018 = object : FileFactory {
        override fun getFile(key: String, category: String, type: Int, extension: String?, withSubDir: Boolean, saveToCacheDir: Boolean): File {
            return getFileFromHashedName(getSHA256Name(key, extension), category, type,
                false, if (withSubDir) SubDirOption.PREFIX_2 else SubDirOption.None, saveToCacheDir)
        }
    }
    /**
     * Differs from SHA256_FACTORY_2018 only by fixedTypePath being true.
     */
    private val SHA256_FACTORY_2018_FIXED_PATH = object : FileFactory {
        override fun getFile(key: String, category: String, type: Int, extension: String?, withSubDir: Boolean, saveToCacheDir: Boolean): File {
            return getFileFromHashedName(getSHA256Name(key, extension), category, type,
                true, if (withSubDir) SubDirOption.PREFIX_2 else SubDirOption.None, saveToCacheDir)
        }
    }
    /**
     * Order matters: index 0 gives the path every file should end up at, and later entries are the
     * fallbacks searched for migration.
     */
    private val FILE_FACTORIES_SHA256 = arrayOf(SHA256_FACTORY_2018_FIXED_PATH, SHA256_FACTORY_2018, SHA256_FACTORY_2015, LEGACY_FACTORY_2014, LEGACY_FACTORY)

    @JvmStatic
    fun getFileInCache(key: String?, category: String?): File {
        return getFileInCache(key, category, null)
    }

    @JvmStatic
    fun getFileInContent(key: String?, category: String?, type: Int): File {
        return getFileInContent(key, category, type, null)
    }

    private fun getSavedFile(key: String?, category: String, type: Int, inCacheDir: Boolean): File {
        return getSavedFile(key, category, type, true, null, inCacheDir)
    }

    @JvmStatic
    fun getFileInCache(key: String?, category: String?, extension: String?): File {
        return getFile(key, category ?: DEFAULT_REPO_CATEGORY, DEFAULT_MST_TYPE, extension, true)
    }

    @JvmStatic
    fun getFileInContent(key: String?, category: String?, type: Int, extension: String?): File {
        return getFile(key, category ?: DEFAULT_REPO_CATEGORY, type, extension, false)
    }

    /**
     * Blocks the calling thread until the lookup finishes, since the IO work runs inside
     * runBlocking.
     */
    private fun getSavedFile(key: String?, category: String, type: Int, withSubDir: Boolean,
                             extension: String?, saveToCacheDir: Boolean): File {
        return runBlocking {
            withContext(CoroutineScope(Dispatchers.IO).coroutineContext) {
                if (key == null || key.isBlank())
                    return@withContext NOT_FOUND
                var expectedFile: File? = null
                for (factory in FILE_FACTORIES_SHA256) {
                    val file = factory.getFile(key, category, type, extension, withSubDir, saveToCacheDir)
                    // The first factory's path is kept as the target, whether or not a file exists
                    // there.
                    if (expectedFile == null) expectedFile = file
                    if (!file.exists()) continue
                    // A directory occupying a candidate path is removed (File.delete only succeeds
                    // on an empty one) and the search moves on.
                    if (file.isDirectory) {
                        file.delete()
                    } else {
                        // The file already sits at the target path, so no migration is needed.
                        if (file == expectedFile) {
                            break
                        }
                        if (file.isFile) {
                            //move
                            val p = expectedFile!!.parentFile
                            if (p != null && !p.exists()) {
                                p.mkdirs()
                            }
                            // If the rename fails, the older file is still returned below, so
                            // callers can get a path outside the newest layout.
                            if (file.renameTo(expectedFile)) {
                                Logger.i("file renamed: %s -> %s", file.absoluteFile, expectedFile!!.absoluteFile)
                                return@withContext expectedFile!!
                            }
                        }
                        return@withContext file
                    }
                }
                // Reached when nothing was found or the target already exists; creating the parent
                // lets FileOutputStream open a new file there.
                if (expectedFile != null) {
                    val p = expectedFile!!.parentFile
                    if (p != null && !p.exists()) {
                        p.mkdirs()
                    }
                }
                if (expectedFile == null) NOT_FOUND else expectedFile!!
            }
        }
    }


    @JvmStatic
    fun getCategoryDirectoryInCache(category: String): File {
        return File(AppStorage.getDefaultCacheDir(), category)
    }

    /**
     * The result is dir plus separator plus category; type and fixedTypePath do not change it, and
     * both branches build the same string.
     */
    private fun getCategoryPath(category: String?, type: Int, fixedTypePath: Boolean, storeInCache: Boolean): String {
        var category = category
        if (StringUtils.isBlank(category)) {
            category = DEFAULT_REPO_CATEGORY
        }
        val dir: File = if (storeInCache) AppStorage.getDefaultCacheDir() else AppStorage.getDefaultContentsDir()
        return if (storeInCache) {
            "$dir${File.separator}$category"
        } else {
            "$dir${File.separator}$category"
        }
    }

    private fun getFile(key: String?, category: String, type: Int, extension: String?, inCacheDir: Boolean): File {
        return if (key == null || key.isBlank()) NOT_FOUND else getSavedFile(key, category, type, true, extension, inCacheDir)
    }

    /**
     * Example: with SUFFIX_2 and name "3105", the folder is "05", giving category/05/3105; with
     * PREFIX_2 the first two digest characters are used instead. Names of two characters or fewer
     * become their own folder.
     */
    private fun getFileFromHashedName(hashedName: String, category: String?, type: Int, fixedTypePath: Boolean, subDirOption: SubDirOption, inCacheDir: Boolean): File {
        val dirName: String =
            when (subDirOption) {
                SubDirOption.SUFFIX_2 -> File.separator +
                    if (hashedName.length > 2) hashedName.trim().substring(hashedName.length - 2) else hashedName
                SubDirOption.None -> ""
                SubDirOption.PREFIX_2 -> File.separator +
                    if (hashedName.length > 2) hashedName.trim().substring(0, 2) else hashedName
            }
        return File("${getCategoryPath(category, type, fixedTypePath, inCacheDir)}$dirName${File.separator}$hashedName")
    }

    /**
     * Example: key "ab" hashes to 97*31+98 = 3105, so with extension "png" the name is "3105.png".
     * Negative hash codes keep their minus sign.
     */
    private fun getHashCodeName(key: String, extension: String?): String {
        if (key.isBlank()) return ""

        return if (extension == null || StringUtils.isBlank(extension)) key.hashCode().toString()
        else "${key.hashCode()}.$extension"
    }

    @JvmStatic
    fun getNotFoundCacheFile(key: String?, category: String?): File {
        return getNotFoundFile(key, category ?: DEFAULT_REPO_CATEGORY, DEFAULT_MST_TYPE, true)
    }

    /**
     * Resolves the marker file recorded for a key that had no content, stored under the key with
     * ".NotFound" appended.
     */
    private fun getNotFoundFile(key: String?, category: String, type: Int, saveToCacheDir: Boolean): File {
        if (key == null || key.isBlank()) return NOT_FOUND
        val notFoundKey = "$key.NotFound"
        // 서브 디렉토리 없는 경로를 먼저 찾고, 없으면 서브 디렉토리 경로를 사용한다.
        val f = getSavedFile(notFoundKey, category, type, false, null, saveToCacheDir)
        return if (f.exists()) {
            f
        } else {
            // Falls back to the sub-directory layout, which getSavedFile also migrates to if an
            // older copy exists.
            getSavedFile(notFoundKey, category, type, saveToCacheDir)
        }
    }

    /**
     * Hashes the key's UTF-8 bytes. A GeneralSecurityException is only logged and yields an empty
     * name.
     */
    private fun getSHA256Name(key: String, extension: String?): String {
        var hashedName = ""
        if (StringUtils.isBlank(key)) return hashedName

        try {
            val digest = MessageDigest.getInstance("SHA-256")
            val hash = digest.digest(key.toByteArray(charset("UTF-8")))
            hashedName = if (extension == null || StringUtils.isBlank(extension)) hash.toHexString()
            else "${hash.toHexString()}.$extension"
        } catch (e: GeneralSecurityException) {
            Logger.e(e)
        }

        return hashedName
    }

    /*** deleting ***/
    @JvmStatic
    fun removeCategoryInCache(category: String) {
        CoroutineScope(resourceRepositoryContext).launch {
            // A blank category returns before any deletion.
            if (category.isBlank()) return@launch
            FileUtils.deleteQuietly(getCategoryDirectoryInCache(category))
        }
    }

    /**
     * Resolving the path first means an older-layout file is moved to the newest path before it is
     * deleted.
     */
    private fun removeFile(key: String?, category: String, type: Int, extension: String?, inCacheDir: Boolean) {
        val f = getSavedFile(key, category, type, true, extension, inCacheDir)
        if (f.exists()) {
            if (FileUtils.deleteQuietly(f)) {
                Logger.d("removed %s", f.absolutePath)
            } else {
                Logger.e("remove failed %s", f.absoluteFile)
            }
        }
    }

    @JvmStatic
    fun removeFileInCache(key: String?, category: String?) {
        if (key == null || key.isBlank()) return
        // Fire-and-forget: the caller gets no result, and failures show up only in the log.
        CoroutineScope(resourceRepositoryContext).launch {
            removeFile(key, category ?: DEFAULT_REPO_CATEGORY, DEFAULT_MST_TYPE, null, true)
        }
    }

    /*** set ***/
    @Throws(ResourceRepositoryException::class)
    private fun set(key: String?, category: String, type: Int, input: InputStream, withSubDir: Boolean, saveToCacheDir: Boolean): File {
        // Unlike the lookup methods, which return NOT_FOUND, writing rejects a blank key with an
        // exception.
        if (key == null || key.isBlank()) throw ResourceRepositoryException("key is empty")
        // An existing file at the resolved path, including one just migrated, is overwritten.
        val file = getSavedFile(key, category, type, withSubDir, null, saveToCacheDir)
        val output: FileOutputStream
        output = try {
            FileOutputStream(file)
        } catch (e: FileNotFoundException) {
            throw ResourceRepositoryException(String.format(Locale.US, "failed to open file %s", file.absolutePath), e)
        }
        try {
            IOUtils.copy(input, output)
        } catch (e: FileNotFoundException) {
            // Removes the partly written file so a later lookup does not find truncated data.
            FileUtils.deleteQuietly(file)
            throw ResourceRepositoryException(String.format(Locale.US, "failed to open file %s", file.absolutePath), e)
        } catch (e: IOException) {
            FileUtils.deleteQuietly(file)
            throw ResourceRepositoryException(String.format(Locale.US, "failed to copy data to file %s", file.absolutePath), e)
        } finally {
            // Only the output stream is closed here; the input stream stays open for the caller to
            // close.
            try {
                output.close()
            } catch (e: IOException) {
                //ignore
            }
        }
        // The returned file holds everything read from input up to its end.
        return file
    }

    @JvmStatic
    @Throws(ResourceRepositoryException::class)
    fun setToCacheDir(key: String?, category: String?, input: InputStream, withSubDir: Boolean): File {
        return set(key, category ?: DEFAULT_REPO_CATEGORY, DEFAULT_MST_TYPE, input, withSubDir, true)
    }
}
