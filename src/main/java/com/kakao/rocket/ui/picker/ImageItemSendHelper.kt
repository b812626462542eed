/*
 * Builds the file that is sent for an edited picker image. getEditedImageBitmap rebuilds the
 * edited bitmap from bitmaps cached under "imageEditor" keys taken from EditedMediaData, then
 * applies finger drawing, rotation, stickers and an optional low-quality downscale. The two public
 * builders write that bitmap to a new file and point the given MediaItem at it, mutating and
 * returning the same instance. buildEditedImage falls back to decoding the source and may
 * center-crop first, while buildEditedImageWithThumbnail returns the item untouched when nothing
 * can be rebuilt and also writes a thumbnail cache.
 */
package com.kakao.rocket.ui.picker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.RectF
import android.net.Uri

import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.picker.model.EditedMediaData
import com.kakao.rocket.ui.picker.model.EditedPreviewDrawable
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.singleton.BookingStore
import com.kakao.rocket.ui.picker.singleton.LocalUser
import com.kakao.rocket.ui.picker.utils.AppStorage
import com.kakao.rocket.ui.picker.utils.BitmapLoadUtils
import com.kakao.rocket.ui.picker.utils.DateUtils
import com.kakao.rocket.ui.picker.utils.ImageUtils
import com.kakao.rocket.ui.picker.widget.StickerView

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

import kotlin.math.min

import org.apache.commons.io.IOUtils

import kotlin.Pair

object ImageItemSendHelper {
    private const val HEIC = "heic"
    private const val HEIF = "heif"

    /**
     * Has two paths. With no stickers and no finger drawing, it can create a fresh bitmap when the
     * filtered and origin cache entries are both missing. Otherwise a cached filtered or origin
     * bitmap is required and null is returned without one. In the plain path the downscale runs
     * before rotation, and in the other path it runs last, after stickers are drawn.
     */
    private fun getEditedImageBitmap(controller: ImagePickerContract.Controller, imageItem: MediaItem, editedMediaData: EditedMediaData, context: Context): Bitmap? {
        var bitmap: Bitmap?

        if (editedMediaData.imageStickerList.isEmpty() && editedMediaData.textStickerList.isEmpty() && !editedMediaData.hasFingerDraw) {
            bitmap = BitmapLoadUtils.getBitmap(EditedPreviewDrawable.getFilteredBitmapKey(editedMediaData), "imageEditor")
            if (bitmap == null) {
                bitmap = BitmapLoadUtils.getBitmap(EditedPreviewDrawable.getOriginBitmapKey(editedMediaData), "imageEditor")
            }
            if (bitmap == null) {
                // 캐시에 없으면 원본 크기(실패 시 설정된 목표 크기)로 비트맵 생성
                val size = try {
                    // A configType of 13 takes the configured target size without reading the
                    // source bounds. Any exception while reading the bounds, such as a
                    // FileNotFoundException from getBitmapSize, also falls back to that target
                    // size.
                    if (controller.imageEditConfig.configType == 13)
                        Pair(controller.imageEditConfig.targetWidth, controller.imageEditConfig.targetHeight)
                    else
                        getBitmapSize(context, imageItem.compat.contentOrFileUri())
                } catch (e: Exception) {
                    Pair(controller.imageEditConfig.targetWidth, controller.imageEditConfig.targetHeight)
                }
                bitmap = editedMediaData.compat.createFitBitmap(size.component1(), size.component2(),
                        controller.imageEditConfig.inPreferQualityOverSpeed, context)
            }

            if (bitmap != null) {
                if (isLowQualitySending(controller)) { // 저용량 전송
                    val ratio = getLowQualityScale(bitmap) // 리사이징 비율
                    bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt(), (bitmap.height * ratio).toInt(), true)
                }
                if (editedMediaData.degree != 0) { // 회전 적용
                    // The longer side is passed as both size bounds, so the rotated result is
                    // bounded only by its longer side.
                    bitmap = ImageUtils.resizeBitmap(bitmap, Math.max(bitmap.width, bitmap.height), Math.max(bitmap.width, bitmap.height), ImageUtils.getExifOrientationFromDegree(editedMediaData.degree))
                }
            } else {
                return null
            }
        } else {
            bitmap = BitmapLoadUtils.getBitmap(EditedPreviewDrawable.getFilteredBitmapKey(editedMediaData), "imageEditor")
            if (bitmap == null) { // filter origin이 없을때만
                bitmap = BitmapLoadUtils.getBitmap(EditedPreviewDrawable.getOriginBitmapKey(editedMediaData), "imageEditor")
                if (bitmap == null) {
                    return null
                }
            }

            if (editedMediaData.hasFingerDraw) {
                // Canvas에 그리기 위해 변경 가능한 ARGB_8888 비트맵으로 복사
                if (!bitmap.isMutable) {
                    // Canvas needs a mutable bitmap, and a failed copy ends the whole build with
                    // null.
                    bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true) ?: return null
                }
                val canvas = Canvas(bitmap)
                // The finger layer is drawn at 0,0 with no scaling, so it lines up only if it
                // matches the base bitmap's pixel size.
                val fingerBitmap = BitmapLoadUtils.getBitmap(EditedPreviewDrawable.getFingerDrawBitmapKey(editedMediaData), "imageEditor")
                if (fingerBitmap != null) {
                    canvas.drawBitmap(fingerBitmap, 0f, 0f, null)
                }
            }
            // The size is captured before rotation because the preview matrix below maps the
            // unrotated image bounds.
            val originBitmapWidth = bitmap.width
            val originBitmapHeight = bitmap.height

            if (editedMediaData.degree != 0) { // 회전 각도 반영
                val modifiedSize = ImageUtils.getSizeWithExif(bitmap.width, bitmap.height, ImageUtils.getExifOrientationFromDegree(editedMediaData.degree))
                bitmap = ImageUtils.resizeBitmap(bitmap, Math.max(modifiedSize.x, modifiedSize.y),
                        Math.max(modifiedSize.x, modifiedSize.y),
                        ImageUtils.getExifOrientationFromDegree(editedMediaData.degree))
            }

            // The rotation result may come back immutable, so it is copied again before stickers
            // are drawn.
            if (bitmap != null && !bitmap.isMutable) { // 스티커를 그리기 위해 변경 가능한 비트맵으로 복사
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            }
            if (bitmap == null) {
                return null
            }
            if (editedMediaData.imageStickerList.isNotEmpty() || editedMediaData.textStickerList.isNotEmpty()) { // 스티커>그림 순 이미지에 그리기
                // The preview-to-bitmap scale follows whichever side limits the fit. For example,
                // with a 1000x500 preview (ratio 2) and a 2000x2000 bitmap (ratio 1), previewRatio
                // is larger, so the scale is 2000/500 = 4.
                val previewRatio : Float = controller.stickerPreviewWidth.toFloat() / controller.stickerPreviewHeight
                val sizeRatio = bitmap.width.toFloat() / bitmap.height
                val ratio: Float = if (previewRatio > sizeRatio) bitmap.height.toFloat() / controller.stickerPreviewHeight // 이미지 높이가 긴 경우
                else bitmap.width.toFloat() / controller.stickerPreviewWidth // 이미지 넓이가 긴 경우는 넓이기준
                // The unrotated image rect is mapped through the preview matrix to find where the
                // image sat in the sticker preview. Its left/top offset, multiplied by the scale,
                // becomes the sticker offset in bitmap pixels, and a null matrix leaves the offset
                // at 0,0.
                val displayedImageBounds = RectF(0f, 0f, originBitmapWidth.toFloat(), originBitmapHeight.toFloat())
                val displayedImageMatrix = controller.getPreviewMatrix(imageItem)
                displayedImageMatrix?.mapRect(displayedImageBounds)
                val canvas = Canvas(bitmap)
                // Image stickers are painted before text stickers, so text stickers land on top.
                StickerView.drawStickerToImageBitmap(canvas, editedMediaData.imageStickerList, ratio, displayedImageBounds.left * ratio, displayedImageBounds.top * ratio)
                StickerView.drawStickerToImageBitmap(canvas, editedMediaData.textStickerList, ratio, displayedImageBounds.left * ratio, displayedImageBounds.top * ratio)
            }
            if (isLowQualitySending(controller)) { // 저용량 전송
                val ratio = getLowQualityScale(bitmap) // 리사이징 비율
                bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt(), (bitmap.height * ratio).toInt(), true)
            }
        }
        return bitmap
    }

    /**
     * Returns the factor that brings the longer side down to BookingStore.resolution, capped at 1
     * so small images are never enlarged. For example, with a resolution of 1280 and a 4000x3000
     * bitmap the factor is 1280/4000 = 0.32, giving 1280x960. A square bitmap takes the width
     * branch.
     */
    private fun getLowQualityScale(sourceBitmap: Bitmap): Float {
        val bitmapWidth = sourceBitmap.width
        val bitmapHeight = sourceBitmap.height
        var ratio = BookingStore.resolution.toFloat()

        // 긴쪽 변의 길이를 처리하기 위해 가로 비율 / 세로 비율 판단
        if (bitmapWidth / bitmapHeight.toFloat() < 1) ratio = ratio / bitmapHeight
        else ratio /= bitmapWidth
        ratio = min(1f, ratio) // max 1.0  (확대 방지)
        return ratio
    }

    /**
     * Low-quality sending needs a non-null controller that requests image quality and a user
     * quality setting of LOW.
     */
    private fun isLowQualitySending(controller: ImagePickerContract.Controller?): Boolean {
        return if (controller != null) controller.isNeedImageQuality && LocalUser.imageQuality == LocalUser.MediaQuality.LOW
        else false
    }

    /**
     * inJustDecodeBounds reads only the header, so no pixel memory is allocated. openInputStream
     * throws FileNotFoundException for a missing URI, and the caller catches it.
     */
    @kotlin.jvm.Throws(FileNotFoundException::class)
    private fun getBitmapSize(context: Context, uri: Uri): Pair<Int, Int> {
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeStream(context.contentResolver.openInputStream(uri), null, opts)
        return Pair(opts.outWidth, opts.outHeight)
    }

    /**
     * Writes the edited image to a uniquely named file (item id plus a unique millisecond value)
     * in the temp directory, then updates the item's path, edited flag and byte size.
     */
    fun buildEditedImage(controller: ImagePickerContract.Controller, imageItem: MediaItem, editedMediaData: EditedMediaData, editConfig: ImageEditConfig, context: Context): MediaItem {
        val tempFile = File(AppStorage.getExternalStorageTempDir(),
                imageItem.id.toString() + "_" + DateUtils.getUniqueTimeMillis())
        var bitmap: Bitmap? = getEditedImageBitmap(controller, imageItem, editedMediaData, context)
        // 편집 이미지가 없어 원본에서 직접 디코딩한 경우 사용 후 해제
        val decodedFromSource = bitmap == null
        if (bitmap == null) {
            bitmap = imageItem.compat.decodeUsingExifOrientation()
        }
        // The center crop runs only when the crop is not already applied, either by cropping first
        // or by the user. The target fits the config aspect inside a 1440x1440 box, and a null
        // crop result keeps the uncropped bitmap.
        if (editConfig.saveToCenterCrop && !editConfig.startCropFirst && !editedMediaData.isCropped) {
            val size: Point = ImageUtils.calculateFit(editConfig.cropAspectX, editConfig.cropAspectY, 1440, 1440) // 최대 1440(가로세로) crop
            val bitmapCroped = ImageUtils.scaleCropToFit(bitmap, size.x, size.y)
            if (bitmapCroped != null) bitmap = bitmapCroped
        }
        var outputStream: BufferedOutputStream? = null
        try {
            outputStream = BufferedOutputStream(FileOutputStream(tempFile.path))
            bitmap?.compress(editConfig.format, editConfig.compression, outputStream)
        } catch (e: Exception) {
            Logger.e(e)
        } finally { IOUtils.closeQuietly(outputStream) }
        if (decodedFromSource) {
            ImageUtils.recycle(bitmap)
        }
        imageItem.mediaPath = tempFile.path
        imageItem.isEditedState = true
        imageItem.size = tempFile.length()
        return imageItem
    }

    /**
     * Unlike buildEditedImage, the file goes to the undeletable directory and there is no fallback
     * decode or center crop. The same bitmap also feeds ThumbnailHelper, and thumbnailPath becomes
     * null when no thumbnail file comes back.
     */
    fun buildEditedImageWithThumbnail(controller: ImagePickerContract.Controller, imageItem: MediaItem, editedMediaData: EditedMediaData, editConfig: ImageEditConfig, context: Context): MediaItem {
        val undeletableDir = AppStorage.getExternalStorageUndeletableDir()
        val tempFile = File(undeletableDir,
                imageItem.id.toString() + "_" + DateUtil.getUniqueTimeMillis())
        val tempThumbnailFile = File(undeletableDir,
                imageItem.id.toString() + "_thumbnail_" + DateUtil.getUniqueTimeMillis())
        val bitmap = getEditedImageBitmap(controller, imageItem, editedMediaData, context)

        // With no rebuilt bitmap the item is returned unchanged, so its path and edited flag keep
        // their previous values.
        if (bitmap == null) return imageItem
        var outputStream: BufferedOutputStream? = null
        try {
            outputStream = BufferedOutputStream(FileOutputStream(tempFile.path))
            bitmap.compress(editConfig.format, editConfig.compression, outputStream)
        } catch (e: Exception) {
            Logger.e(e)
        } finally { IOUtils.closeQuietly(outputStream) }

        val cachedThumbnailFile = ThumbnailHelper.createThumbnailCache(tempThumbnailFile.path, null, bitmap)
        imageItem.mediaPath = tempFile.absolutePath
        imageItem.thumbnailPath = cachedThumbnailFile?.absolutePath
        imageItem.isEditedState = true
        imageItem.size = tempFile.length()
        return imageItem
    }
}
