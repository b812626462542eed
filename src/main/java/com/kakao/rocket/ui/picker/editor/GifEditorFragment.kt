/*
 * Shows one GIF as a pager page. A fitted static bitmap is loaded first on the io scheduler. Once
 * the page is selected and the GIF view has been laid out, the GIF is decoded at a power-of-two
 * sample size and animated in place of that preview. Two disposables track the preview load and
 * the delayed init, and onDestroyView cancels both of them.
 */
package com.kakao.rocket.ui.picker.editor

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.kakao.rocket.R
import com.kakao.rocket.databinding.EditedGifPreviewLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.ui.picker.model.EditedMediaData
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.utils.asyncMainThread
import com.kakao.rocket.ui.picker.utils.disposeIfNeeded
import com.kakao.rocket.util.toast
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import pl.droidsonroids.gif.GifDecoder
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifDrawableBuilder
import pl.droidsonroids.gif.GifError
import pl.droidsonroids.gif.InputSource

class GifEditorFragment : BaseEditedPreviewFragment() {

    companion object {
        private const val ARGUMENT_IMAGE_ITEM = "argument_image_item"
        private const val ARGUMENT_TARGET_WIDTH = "argument_target_width"
        private const val ARGUMENT_TARGET_HEIGHT = "argument_target_height"
        private const val ARGUMENT_IN_PREFER_QUALITY_OVER_SPEED = "argument_in_prefer_quality_over_speed"

        /**
         * Arguments go into the Bundle so that initData can read them back after the fragment is
         * recreated.
         */
        fun newInstance(imageItem: MediaItem, targetWidth: Int, targetHeight: Int, inPreferQualityOverSpeed: Boolean): GifEditorFragment {
            return GifEditorFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGUMENT_IMAGE_ITEM, imageItem)
                    putInt(ARGUMENT_TARGET_WIDTH, targetWidth)
                    putInt(ARGUMENT_TARGET_HEIGHT, targetHeight)
                    putBoolean(ARGUMENT_IN_PREFER_QUALITY_OVER_SPEED, inPreferQualityOverSpeed)
                }
            }
        }
    }

    private var targetWidth: Int = 0
    private var targetHeight: Int = 0
    private var inPreferQualityOverSpeed: Boolean = false

    private var gifDrawable: GifDrawable? = null
    private var previewDisposable: Disposable? = null
    private var initDisposable: Disposable? = null
    private var waitingDialog: Dialog? = null

    /**
     * Each read calls createFitBitmap again, and updatePreview does this read on the io scheduler.
     */
    private val bitmap: Bitmap?
        get() = editedMediaData.compat.createFitBitmap(targetWidth, targetHeight, inPreferQualityOverSpeed, binding.preview.context)

    /**
     * Reads the GIF header size with a separate decoder, which is recycled at once. It then
     * doubles the divisor until half the original size, divided by it, falls below the target on
     * both axes. For an 800x600 GIF and a 300x200 view, the halves are 400 and 300. Size 1 fails
     * because 300 ≥ 200, and size 2 gives 200<300 and 150<200, so it returns 2. A GIF no larger
     * than the target on either axis returns 1.
     */
    private fun getSampleSizeForGif(width: Int, height: Int): Int {
        val gifInfo = GifDecoder(InputSource.InputStreamSource(mediaItem.compat.bufferedInputStream()))
        val orgW = gifInfo.width
        val orgH = gifInfo.height
        gifInfo.recycle()
        if (orgH > height || orgW > width) {
            var size = 1
            val halfH = orgH / 2
            val halfW = orgW / 2
            while (true) {
                if (halfH / size < height && halfW / size < width) {
                    break
                }
                size *= 2
            }
            return size
        }
        return 1
    }

    private lateinit var binding: EditedGifPreviewLayoutBinding

    private var imageLoaded: Boolean = false

    override val isImageLoaded: Boolean
        get() = imageLoaded

    override fun setImageLoaded(loaded: Boolean) {
        imageLoaded = loaded
    }

    /**
     * If the arguments or the item are missing, the fields keep their defaults. The quality flag
     * defaults to true when its key is absent.
     */
    override fun initData() {
        arguments?.let {
            val parcelable: MediaItem? = it.getParcelable(ARGUMENT_IMAGE_ITEM)
            if (parcelable != null) {
                mediaItem = parcelable
                targetWidth = it.getInt(ARGUMENT_TARGET_WIDTH)
                targetHeight = it.getInt(ARGUMENT_TARGET_HEIGHT)
                inPreferQualityOverSpeed = it.getBoolean(ARGUMENT_IN_PREFER_QUALITY_OVER_SPEED, true)

                val pf = parentFragment
                if (pf is ImageEditPreviewMaterialProvider) {
                    waitingDialog = pf.waitingDialog
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditedGifPreviewLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun reset(newEditedMediaData: EditedMediaData) {}

    /**
     * Disposing both subscriptions keeps their callbacks off the destroyed binding. Clearing the
     * drawable makes the next selection build it again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        previewDisposable.disposeIfNeeded()
        initDisposable.disposeIfNeeded()
        gifDrawable = null
    }

    override fun onPageSelected(listener: ImageLoadResultListener) {
        super.onPageSelected(listener)
        // A drawable that is already built only resumes. Otherwise init waits for the first global
        // layout, so that gifImageView reports its real width and height.
        if (gifDrawable != null) {
            gifDrawable?.start()
        } else {
            binding.gifImageView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first keeps later layout passes from scheduling init
                    // again.
                    binding.gifImageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // onPageUnselected disposes initDisposable, so swiping away within the 300 ms
                    // delay means the drawable is never built.
                    initDisposable = Completable.fromCallable {}
                            .delay(300, TimeUnit.MILLISECONDS)
                            .observeOn(asyncMainThread())
                            .subscribe {
                                init(binding.gifImageView.width, binding.gifImageView.height)
                            }
                }
            })
        }
    }

    /**
     * Stops the animation and cancels any init that is still waiting out its delay.
     */
    override fun onPageUnselected() {
        gifDrawable?.stop()
        initDisposable.disposeIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updatePreview()
    }

    override fun showErrorPreview() {
        Views.visible(binding.errorView)
        Views.gone(binding.preview)
    }

    override fun updatePreview() {
        val subscribeOn = Single.create<Bitmap> { e ->
            val bitmap = this.bitmap
            if (bitmap == null) {
                e.onError(OutOfMemoryError())
            } else {
                e.onSuccess(bitmap)
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(asyncMainThread())
        // A null bitmap surfaces as OutOfMemoryError and shares that failure code. Every other
        // error gets the other code.
        previewDisposable = subscribeOn.subscribe({ bitmap ->
            binding.preview.setImageBitmap(bitmap)
        }) { throwable ->
            if (throwable is OutOfMemoryError) {
                onPreviewImageLoadFail(2003)
            } else {
                onPreviewImageLoadFail(2004)
            }
        }
    }

    /**
     * Builds the drawable from a fresh stream at the computed sample size. On success it hides the
     * static preview and reports the item's uri.
     */
    private fun init(width: Int, height: Int) {
        try {
            val gifSampleSize = getSampleSizeForGif(width, height)
            gifDrawable = with(GifDrawableBuilder().from(mediaItem.compat.bufferedInputStream())) {
                sampleSize(gifSampleSize)
                build()
            }
            // If the error is not NO_ERROR, the drawable is recycled, cleared and turned into an
            // IOException. The empty catch absorbs that exception, so the static preview stays and
            // no success is reported.
            if (gifDrawable?.error != GifError.NO_ERROR) {
                gifDrawable?.recycle()
                gifDrawable = null
                throw IOException()
            }
            gifDrawable?.loopCount = 0xffff
            binding.gifImageView.setImageDrawable(gifDrawable)
            Views.gone(binding.preview)
            onPreviewImageLoadSuccess(mediaItem.uri, null)
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
            toast(R.string.text_for_insufficient_memory_or_unsupported_format)
        }

    }
}
