package com.kakao.tv.player.network.request.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.kakao.tv.player.utils.EncryptUtills
import com.kakao.tv.tool.util.L
import java.io.File
import java.io.FileOutputStream

/**
 * Load 된 이미지를 응용프로그램별 캐시 저장 공간에 파일로 저장, 관리한다.
 *
 * ex: setImage(this,imagePath,bitmap!!)
 */
class ImageFileCache private constructor() {

    companion object {
        @JvmStatic
        val instance: ImageFileCache by lazy {
            // by lazy is synchronized by default, so concurrent first access still creates a
            // single instance.
            ImageFileCache()
        }
    }

    /**
     * 주어진 키로부터 파일 이름을 생성한다.
     */
    private fun getFilename(key: String): String {
        return EncryptUtills.encrypt(key, "SHA")
    }

    /**
     * 주어진 키로부터 임시 파일 이름을 생성한다.
     */
    private fun getTmpFilename(key: String): String {
        // Writes go to this separate name, so getImage never opens a half-written file.
        return getFilename(key) + ".tmp"
    }

    /**
     * 캐시 파일에서 이미지를 로딩한다.
     *
     * @param context Context
     * @param key 이미지의 키. 여기서는 이미지의 경로이다.
     * @return 로딩 된 이미지 또는 에러 발생 시 null
     */
    fun getImage(context: Context, key: String): Bitmap? {
        var image: Bitmap? = null
        // externalCacheDir is null when external storage is unavailable; the lookup then returns
        // null like a miss.
        val cacheDir = context.externalCacheDir
        if (cacheDir != null) {
            val file = File(cacheDir, getFilename(key))
            if (file.exists()) {
                try {
                    val options = BitmapFactory.Options()
                    options.inPurgeable = true
                    // decodeFile returns null for an undecodable file, so a corrupt entry also
                    // reads as a miss.
                    image = BitmapFactory.decodeFile(file.absolutePath, options)
                } catch (e: Exception) {
                    L.w(e)
                }
            }
        }
        return image
    }

    /**
     * 캐시 파일에 이미지를 저장한다.
     *
     * @param context Context
     * @param key 이미지의 키. 여기서는 이미지의 경로이다.
     * @param image 저장할 이미지
     */
    fun setImage(context: Context, key: String, image: Bitmap) {
        val cacheDir: File? = context.externalCacheDir
        if (cacheDir != null) {
            val tmpfile = File(cacheDir, getTmpFilename(key))
            val file = File(cacheDir, getFilename(key))
            var output: FileOutputStream? = null
            try {
                output = FileOutputStream(tmpfile)
                // Only keys ending in .png or .PNG stay PNG; any other key, such as "a.Png", is
                // saved as JPEG, which drops transparency.
                if (key.endsWith(".png") || key.endsWith(".PNG")) {
                    image.compress(Bitmap.CompressFormat.PNG, 100, output)
                } else {
                    image.compress(Bitmap.CompressFormat.JPEG, 100, output)
                }
            } catch (e: Exception) {
                L.w(e)
            } finally {
                if (output != null) {
                    try {
                        output.close()
                    } catch (e: Exception) {
                        L.w(e)
                    }
                }
                tmpfile.renameTo(file)
                // If the rename failed, the temporary file is removed so it does not linger in the
                // cache.
                if (tmpfile.exists()) tmpfile.delete()
            }
        }
    }
}
