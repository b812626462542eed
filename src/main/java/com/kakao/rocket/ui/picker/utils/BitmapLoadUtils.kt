/*
 * Two-level bitmap cache keyed by key and category: an in-memory BitmapCacheManager in front of
 * files kept by ResourceRepository. setBitmap updates memory at once and queues the disk write or
 * removal on IOTaskQueue, so getBitmap can return a just-set bitmap before its file exists.
 * getBitmap checks memory first, then decodes the cached file and puts the result back into
 * memory.
 */
package com.kakao.rocket.ui.picker.utils

import android.graphics.Bitmap
import android.net.Uri
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.picker.resourcerepository.ResourceRepository
import com.kakao.rocket.ui.picker.singleton.BitmapCacheManager
import com.kakao.rocket.ui.picker.thread.IOTaskQueue
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Locale
import org.apache.commons.io.IOUtils

object BitmapLoadUtils {
    @JvmStatic
    fun setBitmap(bitmap: Bitmap?, key: String?, category: String) {
        setBitmap(bitmap, null, key, category)
    }

    @JvmStatic
    fun setBitmap(bitmap: Bitmap?, uriString: String?, key: String?, category: String) {
        BitmapCacheManager.getInstance().updateCacheCapacity()
        // Done on the caller's thread before queueing, so memory holds the new value even while
        // the disk task is pending.
        BitmapCacheManager.getInstance().put(key, bitmap)

        IOTaskQueue.getInstance().addBitmapTask(object : IOTaskQueue.NamedCallable<Boolean>() {
            override fun call(): Boolean? {
                // setBitmap(null) from user: remove operation
                if (bitmap == null) {
                    ResourceRepository.removeFileInCache(key, category)
                    Logger.d("setBitmap(null) remove done")
                } else {
                    val begin = System.currentTimeMillis()
                    val outputStream = ByteArrayOutputStream()
                    var compressFormat = Bitmap.CompressFormat.PNG

                    try {
                        if (uriString != null) {
                            val uri = Uri.parse(uriString)
                            // PNG is the default, and only a source URI detected as JPEG switches
                            // to JPEG. Any failure while parsing or probing keeps PNG.
                            if (ImageUtils.getImageFormat(uri, ImageUtils.ImageFormat.UNKNOWN) == ImageUtils.ImageFormat.JPEG) {
                                compressFormat = Bitmap.CompressFormat.JPEG
                            }
                        }
                    } catch (ignore: Exception) {
                    }

                    bitmap.compress(compressFormat, 100, outputStream)
                    val bytes = outputStream.toByteArray()
                    val bis = ByteArrayInputStream(bytes)
                    // Both timing logs measure from the same begin, so the save figure includes
                    // the compression time.
                    Logger.d(String.format(Locale.US, "setBitmap(%dx%d) compression done (%d ms)", bitmap.width, bitmap.height, System.currentTimeMillis() - begin))

                    try {
                        // Write failures are only logged; the task still returns true and the
                        // memory entry stays.
                        ResourceRepository.setToCacheDir(key, category, bis, true)
                    } catch (e: Exception) {
                        Logger.e(e)
                    } finally {
                        IOUtils.closeQuietly(bis)
                    }

                    Logger.d(String.format(Locale.US, "setBitmap(%dx%d) save done (%d ms)", bitmap.width, bitmap.height, System.currentTimeMillis() - begin))
                }
                return true
            }
        })
    }

    @JvmStatic
    fun clearBitmapCacheMemory() {
        BitmapCacheManager.getInstance().evictAll()
    }

    @JvmStatic
    fun getBitmap(key: String?, category: String): Bitmap? {
        var bitmap = BitmapCacheManager.getInstance()[key]

        if (bitmap == null) {
            val cacheFile = ResourceRepository.getFileInCache(key, category)

            // A missing or zero-length file counts as a miss, and the method returns null.
            if (cacheFile.exists() && cacheFile.length() > 0) {
                bitmap = ImageUtils.decodeFileSafely(cacheFile.absolutePath)

                if (bitmap != null) {
                    BitmapCacheManager.getInstance().put(key, bitmap)
                }
            }
        }

        // Bitmaps with an unknown config are copied to an immutable RGB_565 bitmap. The copy is
        // returned while the cache keeps the original, so each such hit copies again.
        if (bitmap != null && bitmap.config == null) {
            bitmap = bitmap.copy(Bitmap.Config.RGB_565, false)
        }

        return bitmap
    }

    @JvmStatic
    fun removeRepositoryDirectory(category: String) {
        ResourceRepository.removeCategoryInCache(category)
    }
}
