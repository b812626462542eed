/*
 * Defines access to one media item's orientation, size, stream, format checks and bit rate,
 * whatever way the item is reached. Most members are abstract. executeBitRate builds on bitRate()
 * and isNeedTranscoding(), and bufferedInputStream builds on inputStream().
 */
package com.kakao.rocket.ui.picker

import android.graphics.Bitmap
import android.net.Uri
import com.kakao.rocket.ui.picker.utils.ImageUtils
import com.kakao.rocket.ui.picker.utils.isNeedTranscoding
import com.kakao.rocket.ui.picker.utils.asyncMainThread
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.io.BufferedInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

/**
 * ## Compatibility model.
 *
 * Gives file- or content-URI based access to a media item; instances are created by `createCompat`.
 */
interface MediaCompat {

    fun orientation(): Int

    fun resolution(): Pair<Int, Int>

    @Throws(FileNotFoundException::class)
    fun inputStream(): InputStream?

    fun decodeUsingExifOrientation(): Bitmap?

    fun contentOrFileUri(): Uri

    fun size(): Long

    @Throws(IOException::class)
    fun imageFormat(): ImageUtils.ImageFormat

    @ImageUtils.BITMAP_VALIDATE_TYPE
    fun checkValidationImageForSending(): Int

    @ImageUtils.BITMAP_VALIDATE_TYPE
    fun checkValidationImageForSelection(): Int

    fun extension(): String

    fun tryGetLastModifiedTimeString(): String

    fun isGif(): Boolean

    fun isInvalidVideo(): Boolean

    /**
     * @param result - invoked with the bit rate on a background thread.
     * @return null when no transcoding is needed.
     */
    fun executeBitRate(result: (Long) -> Unit): Disposable? {
        // When no transcoding is needed, the function returns null without calling bitRate() or
        // the callback.
        return if (!isNeedTranscoding()) {
            null
        } else Single.create<Long> { emitter ->
            val bitrate = bitRate()
            // The callback runs on the io scheduler before success is emitted. Both subscriber
            // consumers are empty, so an exception from bitRate() is dropped and the callback is
            // not invoked. Disposing the returned Disposable stops the work.
            result.invoke(bitrate)
            emitter.onSuccess(bitrate)
        }.subscribeOn(Schedulers.io())
            .observeOn(asyncMainThread())
            .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
    }

    fun bitRate(): Long

    @Throws(IOException::class)
    fun bufferedInputStream(): InputStream 
    {
        // A null stream is turned into an IOException with no message, so callers always get a
        // usable stream or an exception.
        return BufferedInputStream(inputStream() ?: throw IOException())
    }
}
