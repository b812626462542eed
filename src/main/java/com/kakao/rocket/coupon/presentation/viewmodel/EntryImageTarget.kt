/*
 * Receives a bitmap loaded by Glide, paints the coupon's benefit value and its unit onto it, saves
 * the result as a JPEG in the cache directory and hands that file to the view model for upload.
 * The unit text is right-aligned first and the value is placed directly to its left, both sized
 * and positioned against the bitmap's width through the view model's style helpers. When loading
 * or saving fails, the view model's loading flag is cleared, since no upload will follow.
 */
package com.kakao.rocket.coupon.presentation.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextPaint
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.coupon.data.CouponBenefitType
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.CouponImageTextStyle
import kotlinx.coroutines.flow.update
import java.io.File
import java.io.FileOutputStream

class EntryImageTarget(
        private val viewModel: CouponWriteViewModel,
        private val imageTextStyle: CouponImageTextStyle,
        private val hasTenThousandUnit: Boolean,
        private val tenThousandUnit: String,
        private val context: GlobalApplication,
        private val benefitType: CouponBenefitType,
        private val coupon: Coupon,
        width: Int,
        height: Int
) : CustomTarget<Bitmap>(width, height) {

    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        val imageWidth = bitmap.width.toFloat()
        val canvas = Canvas(bitmap)

        val currencyTextPaint = TextPaint().apply {
            // Falls back to white when the style gives no currency color.
            color = Color.parseColor(imageTextStyle.currency?.color ?: "#FFFFFF")
            // The view model's extension derives the size from the style, a base of 56 and the
            // image width, so text keeps its proportion on bitmaps of any size.
            textSize = with(viewModel) { imageTextStyle.currency.getRatedFontSize(56.0f, imageWidth) }

            typeface = CouponWriteViewModel.CustomFont.getFontTypeface(imageTextStyle.currency?.fontFamily)
        }

        val top = with(viewModel) { imageTextStyle.wrapper.getRatedTop(225.0f, imageWidth) }
        val paddingRight = with(viewModel) { imageTextStyle.currency.getRatedPaddingRight(27.0f, imageWidth) }
        // With the ten-thousand unit on, the unit text gets that unit as a prefix, so the value
        // drawn beside it can be shown in units of ten thousand.
        val currencyText = (if (hasTenThousandUnit) tenThousandUnit else "") + context.getString(benefitType.unit)
        val currencyTextWidth = currencyTextPaint.measureText(currencyText)
        // A style line height wins; otherwise the paint's recommended line spacing is used as the
        // baseline offset below top.
        val currencyTextLineHeight = if (!imageTextStyle.currency?.lineHeight.isNullOrEmpty()) with(viewModel) { imageTextStyle.currency.getRatedLineHeight(0.0f, imageWidth) } else currencyTextPaint.getFontMetrics(null)

        // X at which the unit text starts, so its right edge sits paddingRight from the bitmap's
        // right edge; for example, width 720, text width 100 and padding 27 give 593.
        val lastAnchor = imageWidth - currencyTextWidth - paddingRight
        canvas.drawText(currencyText, lastAnchor, top + currencyTextLineHeight, currencyTextPaint)

        val valueTextPaint = TextPaint().apply {
            color = Color.parseColor(imageTextStyle.value?.color ?: "#FFFFFF")
            textSize = with(viewModel) { imageTextStyle.value.getRatedFontSize(56.0f, imageWidth) }
            typeface = CouponWriteViewModel.CustomFont.getFontTypeface(imageTextStyle.value?.fontFamily)
        }

        // A missing benefit value is drawn as 0.
        var couponFormatPrice = coupon.benefitValue?.toLong() ?: 0L
        // Integer division truncates, so 35000 becomes 3 when shown in ten-thousand units.
        couponFormatPrice = if (hasTenThousandUnit) couponFormatPrice / 10000 else couponFormatPrice
        val valueText = viewModel.makeFormatNumber(couponFormatPrice)
        val valueTextWidth = valueTextPaint.measureText(valueText)

        val valueTextLineHeight = if (!imageTextStyle.value?.lineHeight.isNullOrEmpty()) with(viewModel) { imageTextStyle.value.getRatedLineHeight(0.0f, imageWidth) } else valueTextPaint.getFontMetrics(null)

        // The value ends exactly where the unit text begins, so with the numbers above and a value
        // 80 wide it starts at x 513.
        canvas.drawText(valueText, lastAnchor - valueTextWidth, top + valueTextLineHeight, valueTextPaint)

        try {
            // The same cache file name is reused, so each save overwrites the previous image.
            val filePath = File(GlobalApplication.instance.cacheDir, "file_1.jpg")
            val fos = FileOutputStream(filePath)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            // The upload is queued only after the stream is flushed and closed, so the uploader
            // reads the complete JPEG.
            viewModel.launchWithPendingAction(EntryImageUploader(viewModel, filePath))
        } catch (e: Exception) {
            // Any write failure skips the upload and stops the loading indicator.
            e.printStackTrace()
            viewModel.isLoading.update { false }
        }

    }

    /**
     * The bitmap is not kept after drawing, so nothing is released here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // Without this, a failed image load would leave the screen in its loading state.
        viewModel.isLoading.update { false }
    }
}
