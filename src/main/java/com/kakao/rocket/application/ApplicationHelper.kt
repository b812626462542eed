/*
 * Gathers app-wide file locations, cache cleanup and a few process and system checks. Most
 * directory getters build a path under the shared external storage root or the app's external data
 * directory, and create it on each read if it is missing. The temp-file builders only compose File
 * objects inside those directories and never create the files themselves. The init block picks
 * defaultCacheDir once, when the object is first used. The reset functions empty or delete
 * internal and external storage, and log most failures instead of passing them on.
 */
package com.kakao.rocket.application

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Environment
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.view.accessibility.AccessibilityManager
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.log.Logger
import com.kakao.rocket.util.FileUtils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ApplicationHelper {

    const val NOTIFICATION_APPLICATION_WILL_BE_TERMINATED = "ApplicationHelper.NOTIFICATION_APPLICATION_WILL_BE_TERMINATED"

    private var isRestartPackageRunning = false
    /**
     * This is set once in init: the external cache directory when storage is mounted, else the
     * private internal cache directory. resetDefaultCache cleans whichever one was chosen.
     */
    private var defaultCacheDir: File

    init {
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            defaultCacheDir = externalStorageCacheDir
            // When external storage is mounted, the internal cache directory is deleted
            // recursively, since defaultCacheDir will not point at it.
            val defaultCacheDirPath = GlobalApplication.instance.getDir("cache", Context.MODE_PRIVATE)
            FileUtils.deleteRecursively(defaultCacheDirPath)
        } else {
            defaultCacheDir = GlobalApplication.instance.getDir("cache", Context.MODE_PRIVATE)
        }
        Logger.dev("defaultCacheDir %s", defaultCacheDir.absoluteFile)
    }

    private val am by lazy {
        GlobalApplication.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }

    @JvmStatic
    fun getExternalStorageImageTempFile(format: String?): File {
        // Delegates with timestamp true, so the name is temp_<unique millis>.<format>.
        return getExternalStorageImageTempFile(true, format)
    }

    @JvmStatic
    val externalStorageTempFile: File
        get() = getExternalStorageTempFile(true, null)

    @JvmStatic
    fun getExternalStorageTempFile(format: String?): File {
        return getExternalStorageTempFile(true, format)
    }

    @JvmStatic
    fun getExternalStorageTempFile(timestamp: Boolean): File {
        // A null format becomes tmp, so this gives temp_<millis>.tmp or temp.tmp under the tmp
        // directory.
        return getExternalStorageTempFile(timestamp, null)
    }

    @JvmStatic
    fun checkInternalProcessCallingPermission(): Int {
        // Grants only when the current Binder call comes from this same process, and denies calls
        // from other processes. Outside a Binder transaction getCallingPid returns this process's
        // own pid, so such calls are granted too.
        return if (Binder.getCallingPid() == Process.myPid()) {
            PackageManager.PERMISSION_GRANTED
        } else {
            PackageManager.PERMISSION_DENIED
        }
    }

    /**
     * 리플렉션으로 얻은 패키지명이 StringKeySet 의 패키지명과 같은지 확인
     */
    @JvmStatic
    @Throws(Exception::class)
    fun checkValidPackageName() {
        val app = GlobalApplication.instance
        // Looks up a method by the name held in StringKeySet and calls it on the application
        // object with no arguments. Any reflection failure propagates as the declared Exception.
        val method = app::class.java.getMethod(StringKeySet.getPackageName, null)
        val packageName = method.invoke(app, null)
        // The expected name is the StringKeySet constant with every underscore turned into a dot.
        // A null result or any mismatch falls through to the IllegalStateException.
        if (packageName != null && packageName.toString() == StringKeySet.com_kakao_yellowid.replace("_".toRegex(), ".")) {
            return
        }
        throw IllegalStateException("Check failed.")
    }

    @JvmStatic
    fun generateRocketAlbumFile(extension: String): File {
        // The stamp has second resolution and a US locale, so its digits stay ASCII. Two calls in
        // the same second with the same extension give the same name,
        // rocket<yyyyMMdd_HHmmss>.<extension>.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "rocket$timeStamp.$extension"
        return File(albumDirectory, imageFileName)
    }

    private val albumDirectory: File
        get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "rocket").apply {
            if (!exists()) {
                mkdirs()
            }
        }

    @JvmStatic
    val externalStorageCacheDir: File
        get() {
            // Resolves to <external root>/Android/data/<package>/cache.
            val path = String.format("%s/%s", externalStorageDataDir, "cache")
            val cacheDir = File(path)
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            return cacheDir
        }

    @JvmStatic
    val externalStorageDirectory: File
        get() = Environment.getExternalStorageDirectory()

    @JvmStatic
    val externalStorageImageDir: File
        get() = File(externalStorageTempDir, "image").apply {
            if (!exists()) {
                mkdirs()
            }
        }

    @JvmStatic
    fun getExternalStorageImageTempFile(timestamp: Boolean, format: String?): File {
        var format1 = format
        // A null or empty format falls back to the extension tmp.
        if (TextUtils.isEmpty(format)) {
            format1 = "tmp"
        }
        return if (timestamp) {
            // DateUtil.getUniqueTimeMillis supplies the stamp. With timestamp false the fixed name
            // temp.<format> is reused, so later callers get the same file.
            val fileName = String.format("temp_%s.%s", DateUtil.getUniqueTimeMillis(), format1)
            File(externalStorageImageDir, fileName)
        } else {
            val fileName = String.format("temp.%s", format1)
            File(externalStorageImageDir, fileName)
        }
    }

    @JvmStatic
    val externalStorageKakaoDir: File
        get() = File(externalStorageDirectory, "PlusFriend").apply {
            if (!exists()) {
                mkdirs()
            }
        }

    @JvmStatic
    fun getExternalStorageMiniPfThemeDir(category: String?): File {
        // String.format renders a null category as the text null, which then becomes the folder
        // name.
        val path = String.format("%s/%s", externalStorageCacheDir, category)
        return File(path).apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    @JvmStatic
    val externalStoragePicturesDir: File
        get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PlusFriend").apply {
            if (!exists()) {
                // Uses mkdir rather than mkdirs, so the folder is created only if the public
                // Pictures directory already exists.
                mkdir()
            }
        }

    @JvmStatic
    val externalStorageSavedTempDir: File
        get() = File(externalStorageDataDir, "saved_temp").apply {
            if (!exists()) {
                mkdirs()
            }
        }

    @JvmStatic
    val externalStorageSavedTempVideoDir: File
        get() = File(externalStorageSavedTempDir, "video").apply {
            if (!exists()) {
                mkdirs()
            }
        }

    @JvmStatic
    fun getExternalStorageSavedTempVideoFile(timestamp: Boolean, format: String?): File {
        var format1 = format
        if (TextUtils.isEmpty(format)) {
            format1 = "tmp"
        }
        // Same naming scheme as the other temp builders, placed under saved_temp/video.
        return if (timestamp) {
            val fileName = String.format("temp_%s.%s", DateUtil.getUniqueTimeMillis(), format1)
            File(externalStorageSavedTempVideoDir, fileName)
        } else {
            val fileName = String.format("temp.%s", format1)
            File(externalStorageSavedTempVideoDir, fileName)
        }
    }

    @JvmStatic
    val externalStorageTempDir: File
        get() = File(externalStorageDataDir, "tmp").apply {
            if (!exists()) {
                mkdirs()
            }
        }

    @JvmStatic
    fun getExternalStorageTempFile(timestamp: Boolean, format: String?): File {
        var format1 = format
        if (TextUtils.isEmpty(format)) {
            format1 = "tmp"
        }
        return if (timestamp) {
            val fileName = String.format("temp_%s.%s", DateUtil.getUniqueTimeMillis(), format1)
            File(externalStorageTempDir, fileName)
        } else {
            val fileName = String.format("temp.%s", format1)
            File(externalStorageTempDir, fileName)
        }
    }

    @JvmStatic
    fun getExternalStorageTempFileWithName(name: String?, format: String?): File {
        var format1 = format
        if (TextUtils.isEmpty(format)) {
            format1 = "tmp"
        }
        // The name is inserted as-is. For example, name crop with a null format gives
        // temp_crop_<millis>.tmp, and a null name becomes the text null.
        val fileName = String.format("temp_%s_%s.%s", name, DateUtil.getUniqueTimeMillis(), format1)
        return File(externalStorageTempDir, fileName)
    }

    @JvmStatic
    val externalStorageVideoDir: File
        get() = File(externalStorageDirectory, "video").apply {
            if (!exists()) {
                mkdirs()
            }
        }


    @JvmStatic
    val externalStorageVideoFile: File
        get() {
            // Named with the raw currentTimeMillis rather than the unique-millis helper, inside
            // <external root>/video.
            return File(externalStorageVideoDir, String.format("PlusFriend_%s.3gp", System.currentTimeMillis()))
        }


    @JvmStatic
    val isAccessibilityEnabled: Boolean
        get() {
            val accessibilityManager =
                GlobalApplication.instance.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            // Reads the system-wide accessibility state fresh on each access.
            return accessibilityManager.isEnabled
        }

    @JvmStatic
    val isExternalStorageAvailable: Boolean
        get() = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    /**
     * 모든 데이타 삭제<br></br>
     * 내부 데이타 및 DB, Cache Data
     */
    @JvmStatic
    @Throws(IOException::class)
    fun resetAll() {
        // Each step has its own catch, so a failure deleting internal files still lets the cache
        // reset run. Nothing is rethrown, despite the declared IOException.
        try {
            resetInternalFile()
        } catch (e: Exception) {
            Logger.e(e)
        }
        try {
            resetCache()
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * *내부* Cache Directory 파일 삭제
     */
    @JvmStatic
    @Throws(IOException::class)
    fun resetCache() {
        // internal cacheDir clean
        org.apache.commons.io.FileUtils.cleanDirectory(GlobalApplication.instance.cacheDir)

        // defaultCache Dir clean
        resetDefaultCache()
    }

    /**
     * 기본 Cache 폴더 clean
     */
    @JvmStatic
    @Throws(IOException::class)
    fun resetDefaultCache() {
        // cleanDirectory keeps the directory itself and removes only its contents. It throws if
        // the directory cannot be cleaned.
        org.apache.commons.io.FileUtils.cleanDirectory(defaultCacheDir)
    }

    /**
     * 내부 파일 삭제
     */
    @JvmStatic
    @Throws(IOException::class)
    fun resetInternalFile() {
        // Deletes the parent of filesDir, which on Android is the app's private data directory.
        // Databases, shared preferences and every other sibling folder go with it.
        org.apache.commons.io.FileUtils.deleteDirectory(GlobalApplication.instance.filesDir.parentFile)
    }

    /**
     * WebView Cache DB 삭제
     */
    @JvmStatic
    fun resetWebViewCache() {
        val app = GlobalApplication.instance
        // deleteDatabase returns false rather than throwing when the database does not exist, so
        // an absent cache file is harmless.
        app.deleteDatabase("webview.db")
        app.deleteDatabase("webviewCache.db")
    }

    fun deleteOldCacheDirectory(cacheName: String?) {
        // Each path stays null unless a matching directory is found. Each non-null path is then
        // removed on its own, so one failure does not stop the other.
        var oldCacheInternalPath: String? = null
        var oldCacheExternalPath: String? = null

        try {
            // External Disk (SDCard or Storage)
            if (isMountedExternalStorage) {
                val externalPath = String.format("%s/%s", externalStorageDataDir, cacheName)
                val externalFile = File(externalPath)
                if (externalFile.exists()) {
                    oldCacheInternalPath = externalFile.absolutePath
                }
            }

            // Internal Disk
            val internalFile = GlobalApplication.instance.getDir(cacheName, Context.MODE_PRIVATE)
            // Context.getDir creates the directory when it is absent, so this existence check
            // normally passes.
            if (internalFile.exists()) {
                oldCacheExternalPath = internalFile.absolutePath
            }
            Logger.dev("old Cache Internal Path %s, External path : %s", oldCacheInternalPath, oldCacheExternalPath)
        } catch (e: Exception) {
            Logger.e(e)
        }

        // TextUtils.isEmpty treats null as empty, so a path left unset skips its whole block.
        if (!TextUtils.isEmpty(oldCacheExternalPath)) {
            try {
                val oldCacheExternalFile = File(oldCacheExternalPath)
                if (!oldCacheExternalFile.exists()) {
                    Log.d("FileDelete", "[oldCacheExternalPath] not existing")
                } else {
                    // rm -r runs as a separate process. exec returns once the process starts,
                    // without waiting for it or checking its exit status, so deletion may still be
                    // running after this method returns.
                    val cmd = arrayOf("rm", "-r", oldCacheExternalPath)
                    val runTime = Runtime.getRuntime()
                    try {
                        runTime.exec(cmd)
                    } catch (e: IOException) {
                        Log.d("FileDelete", "[oldCacheExternalPath] $e")
                    }

                }
            } catch (e: Exception) {
                Logger.e(e)
            }

        }
        if (!TextUtils.isEmpty(oldCacheInternalPath)) {
            try {
                val oldCacheInternalFile = File(oldCacheInternalPath)
                if (!oldCacheInternalFile.exists()) {
                    Log.d("FileDelete", "[oldCacheInternalPath] not existing")
                } else {
                    val cmd = arrayOf("rm", "-r", oldCacheInternalPath)
                    val runTime = Runtime.getRuntime()
                    try {
                        runTime.exec(cmd)
                    } catch (e: IOException) {
                        Log.d("FileDelete", "[oldCacheInternalPath] $e")
                    }

                }
            } catch (e: Exception) {
                Logger.e(e)
            }

        }
    }

    val externalStorageDataDir: File
        get() {
            // Builds <external root>/Android/data/<package name> and creates it on each read if
            // missing. The cache, tmp and saved_temp folders are all built under it.
            val path = String.format(
                "%s/Android/data/%s",
                externalStorageDirectory, GlobalApplication.instance.packageName
            )
            val dataDir = File(path)
            if (!dataDir.exists()) {
                dataDir.mkdirs()
            }
            return dataDir
        }

    val isMountedExternalStorage: Boolean
        get() = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    fun resetDiskCache(dir: File?) {
        try {
            // Any exception from cleanDirectory is logged and swallowed, so callers get no sign
            // that the clean failed.
            org.apache.commons.io.FileUtils.cleanDirectory(dir);
        } catch (ex: Exception) {
            Logger.e(ex)
        }
    }
}
