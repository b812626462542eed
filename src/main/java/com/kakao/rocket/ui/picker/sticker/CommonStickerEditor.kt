/*
 * Holds sticker-editing state for an image preview. setPreviewHeightsAndImageKeys restores the
 * saved preview heights and image keys. setBitmapImages loads bitmaps from those keys, and
 * setPreview shows the filtered one. setCopiedStickerList moves the stickers from the saved layout
 * into the current preview's coordinates. isStickerEdited compares those copies against the
 * originals, and saveCurrentStickerList maps them back into the saved layout.
 */
package com.kakao.rocket.ui.picker.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.common.collect.Lists
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.ui.picker.model.EditedMediaData
import com.kakao.rocket.ui.picker.model.StickerImage
import com.kakao.rocket.ui.picker.utils.BitmapLoadUtils
import com.kakao.rocket.ui.picker.utils.ImageUtils
import com.kakao.rocket.util.RocketDialogUtils
import org.metalev.multitouch.controller.MultiTouchController

class CommonStickerEditor {
    /**
     * This is null until setCopiedStickerList runs. While it is null, isStickerEdited reports no
     * edit.
     */
    var copiedStickerList: java.util.ArrayList<StickerImage>? = null

    var dialog: RocketDialog? = null
    /**
     * Must be assigned before setFingerDrawPreviewIfNeeded runs or a posted setPreview block
     * executes, since both read it.
     */
    lateinit var editedMediaData: EditedMediaData

    /**
     * These are the heights of the preview view and of its displayed image when the stickers were
     * placed. Both come from the Bundle and scale sticker positions between layouts.
     */
    var originalPreviewHeight: Int = 0
    var originalPreviewImageHeight: Int = 0

    var filteredImageKey: String? = null
    var originImageKey: String? = null
    var fingerDrawImageKey: String? = null

    var originBitmapImage: Bitmap? = null
    var filteredBitmapImage: Bitmap? = null

    fun setCopiedStickerList(preview: ImageView, originalStickerList: ArrayList<StickerImage>) {
        // This is the current displayed height divided by the saved one. For example, 1200 over
        // 800 gives 1.5. A saved height of 0 makes the float division Infinity or NaN.
        val ratio = getPreviewImageHeight(preview).toFloat() / originalPreviewImageHeight
        val centerX = getCenterX(preview)
        val centerY = getCenterY(preview)
        val originalCenterY = originalPreviewHeight / 2.0f

        val newStickerList = originalStickerList.map {
            val image = StickerImage(it)
            val position = MultiTouchController.PositionAndScale()
            // X is scaled about the current centre. Y is measured from the saved view's centre and
            // placed around the current one. For example, centerX 540, sticker x 340 and ratio 1.5
            // give 540 - 200 × 1.5 = 240. The scale passed is scaleY times the ratio, and the
            // angle is kept.
            position.set(
                centerX - (centerX - image.centerX) * ratio, centerY - (originalCenterY - image.centerY) * ratio,
                true, image.scaleY * ratio, false, 0f, 0f, true, image.angle
            )
            image.setPos(position)
            image
        }
        copiedStickerList = Lists.newArrayList(newStickerList)
    }

    /**
     * The warning appears only when the stickers differ, and finish is handed to that dialog. Any
     * earlier dialog is dismissed first, so only one is held at a time.
     */
    fun cancelEditAndFinishIfNeeded(originalStickerList: ArrayList<StickerImage>, context: Context, finish: () -> Unit) {
        if (isStickerEdited(originalStickerList)) {
            dialog?.dismiss()

            val ok = context.getString(R.string.title_for_edit_stop_warning)
            val message = context.getString(R.string.message_for_edit_stop_warning_dialog)

            dialog = RocketDialogUtils.showDialog(context, message, ok, finish)
        } else {
            finish()
        }
    }

    fun Context.getDrawableCompat(resId: Int): Drawable? = ContextCompat.getDrawable(this, resId)

    fun getStickerImage(context: Context, drawable: Drawable?, aspectRatio: Float = 1.0f, defaultWidth: Int? = null) =
        StickerImage(
            context.resources,
            drawable,
            context.getDrawableCompat(R.drawable.mediaedit_btn_sticker_delete),
            context.getDrawableCompat(R.drawable.mediaedit_btn_sticker_rotate),
            aspectRatio,
            defaultWidth
        )

    /**
     * The lists count as edited when their sizes differ or any pair at the same index fails
     * isSameSticker. Because the comparison is by index, reordered stickers count as edited.
     */
    fun isStickerEdited(originalStickerList: ArrayList<StickerImage>): Boolean {
        if (copiedStickerList == null) {
            return false
        }

        if (originalStickerList.size != requireNotNull(copiedStickerList).size) {
            return true
        }

        repeat(originalStickerList.size) {
            if (!originalStickerList[it].isSameSticker(requireNotNull(copiedStickerList)[it])) {
                return true
            }
        }
        return false
    }

    fun saveCurrentStickerList(preview: ImageView, originalStickerList: ArrayList<StickerImage>) {
        // The original list is emptied first and refilled from the copies. If copiedStickerList is
        // null, the list stays empty.
        originalStickerList.clear()
        // This is the inverse of the setCopiedStickerList ratio, saved height over current height.
        // For example, 800/1200 ≈ 0.667 returns the positions to the saved layout.
        val ratio = originalPreviewImageHeight.toFloat() / getPreviewImageHeight(preview)
        val originalCenterY = originalPreviewHeight / 2.0f
        val centerX = getCenterX(preview)
        val centerY = getCenterY(preview)
        copiedStickerList?.forEach {
            val position = MultiTouchController.PositionAndScale()
            // Y is taken relative to the current centre and re-anchored on the saved view's
            // centre, which undoes the mapping in setCopiedStickerList.
            position.set(
                centerX - (centerX - it.centerX) * ratio, originalCenterY - (centerY - it.centerY) * ratio,
                true, it.scaleY * ratio, false, 0f, 0f, true, it.angle
            )
            // The copied objects themselves are moved and added. Afterwards, copiedStickerList and
            // the original list share the same instances.
            it.setPos(position)
            originalStickerList.add(it)
        }
    }

    fun setBitmapImages() {
        // A missing or blank origin key shows an error dialog and leaves both bitmaps unchanged.
        if(originImageKey == null || originImageKey.isNullOrBlank() ) {
            RocketDialogUtils.showDialog(GlobalApplication.getInstance(), R.string.error_message_for_unknown_error)
            return
        }

        originBitmapImage = BitmapLoadUtils.getBitmap(originImageKey, "imageEditor")

        // The filtered bitmap falls back to the original when its key loads nothing.
        filteredBitmapImage = if (!originImageKey.isNullOrBlank()) {
            BitmapLoadUtils.getBitmap(filteredImageKey, "imageEditor")
                ?: originBitmapImage
        } else {
            originBitmapImage
        }
    }

    fun setFingerDrawPreviewIfNeeded(fingerDrawPreview: ImageView) {
        if (editedMediaData.hasFingerDraw) {
            // The work is posted so the view's measured size is known before the drawing is
            // resized and rotated to fit it.
            fingerDrawPreview.post {
                val bitmap = BitmapLoadUtils.getBitmap(fingerDrawImageKey, "imageEditor")
                fingerDrawPreview.setImageBitmap(
                    ImageUtils.resizeBitmap(
                        bitmap, fingerDrawPreview.measuredWidth, fingerDrawPreview.measuredHeight,
                        ImageUtils.getExifOrientationFromDegree(editedMediaData.degree)
                    )
                )
            }
        }
    }

    fun setPreview(preview: ImageView) {
        // filteredBitmapImage is overwritten with the resized result, so a second call resizes the
        // already resized bitmap.
        preview.post {
            filteredBitmapImage = ImageUtils.resizeBitmap(
                filteredBitmapImage, preview.measuredWidth, preview.measuredHeight,
                ImageUtils.getExifOrientationFromDegree(editedMediaData.degree)
            )
            preview.setImageBitmap(filteredBitmapImage)
        }
    }

    fun setPreviewHeightsAndImageKeys(savedInstanceState: Bundle? = null) {
        // A null bundle leaves every field as it is. Missing int keys read as 0 and missing
        // strings as null.
        savedInstanceState?.run {
            originalPreviewHeight = getInt("origin_preview_height")
            originalPreviewImageHeight = getInt("origin_preview_image_height")
            originImageKey = getString("originImageKey")
            filteredImageKey = getString("filteredImageKey")
            fingerDrawImageKey = getString("fingerDrawImageKey")
        }
    }

    /**
     * Maps the drawable bounds through the image matrix to get the displayed height in pixels.
     * With no drawable, the rect stays empty and the height is 0.
     */
    private fun getPreviewImageHeight(preview: ImageView) = RectF().apply {
        preview.drawable?.run {
            preview.imageMatrix.mapRect(this@apply, RectF(bounds))
        }
    }.height().toInt()

    private fun getCenterX(preview: ImageView) = preview.measuredWidth / 2.0f

    private fun getCenterY(preview: ImageView) = preview.measuredHeight / 2.0f
}
