/*
 * Shows one media preview, using a zoomable subsampling view for still images and a plain
 * ImageView for GIFs. load and loadFromFile build a Loader through createLoader, which also
 * switches which of the two child views is visible. The caller then picks loadFromRemote or
 * loadFromUri. A remote still image is fetched by Glide as a Bitmap and handed to the subsampling
 * view, while a local one is passed to it as a URI source. GIFs go through Glide straight into the
 * ImageView either way. Clicks are forwarded to both children so a tap registers on whichever one
 * is showing.
 */
package com.kakao.rocket.ui.activity.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.kakao.rocket.databinding.PreviewItemImageLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.util.MediaUtils
import java.io.File
import kotlin.properties.Delegates

class PreviewItemImageLayout @JvmOverloads constructor(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {

    var binding: PreviewItemImageLayoutBinding = PreviewItemImageLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Every assignment is pushed to the preview view's maxScale, but the initial 0 is not, which
     * is why init assigns 20 explicitly.
     */
    private var maxScale: Float by Delegates.observable(0F) { _, _, new -> binding.preview.maxScale = new }

    init {
        maxScale = 20F
        // Reading orientation from EXIF lets rotated photos display upright without the caller
        // rotating them.
        binding.preview.orientation = SubsamplingScaleImageView.ORIENTATION_USE_EXIF
    }

    interface Loader {
        fun loadFromUri(applyCenterCrop: Boolean)
        fun loadFromRemote(applyCenterCrop: Boolean, callback: (() -> Unit)?)

        /**
         * Shared default for implementations; GifLoader calls it with applyCenterCrop always
         * false.
         */
        fun loadByGlide(context: Context, uri: Uri, applyCenterCrop: Boolean): RequestBuilder<Drawable> {
            val builder = Glide.with(context).load(uri)
            return if (applyCenterCrop) builder.centerCrop() else builder
        }
    }

    /**
     * Choosing a loader has a side effect: visibility is reset on every call, so a GIF followed by
     * a still image swaps the views back.
     */
    private fun createLoader(uri: Uri): Loader = if (MediaUtils.isGif(uri)) {
        Views.gone(binding.preview)
        Views.visible(binding.previewForGif)
        GifLoader(context, uri, binding.previewForGif)
    } else {
        Views.visible(binding.preview)
        Views.gone(binding.previewForGif)
        SubsamplingScaleImageViewLoader(context, uri, binding.preview)
    }

    fun load(uri: String?, applyCenterCrop: Boolean = true, failCallback: (() -> Unit)? = null) {
        // A null uri becomes an empty string, which fails the http prefix test below and so goes
        // down the local path.
        val uriStr = uri ?: ""
        val parsedUri = Uri.parse(uriStr)
        val creator = createLoader(parsedUri)
        // The prefix test covers both http and https; failCallback is only passed on the remote
        // path.
        if (uriStr.startsWith("http")) creator.loadFromRemote(applyCenterCrop, failCallback)
        else creator.loadFromUri(applyCenterCrop)
    }

    fun loadFromFile(file: File, applyCenterCrop: Boolean = true) {
        val uri: Uri = Uri.fromFile(file)
        createLoader(uri).loadFromUri(applyCenterCrop)
    }

    /**
     * The children are clickable views covering this layout, so the listener is set on each of
     * them as well as on the layout.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        binding.preview.setOnClickListener(listener)
        binding.previewForGif.setOnClickListener(listener)
    }

    private class SubsamplingScaleImageViewLoader(val context: Context, val uri: Uri, val imageView: SubsamplingScaleImageView) : Loader {
        override fun loadFromUri(applyCenterCrop: Boolean) {
            imageView.setImage(ImageSource.uri(uri))
        }

        override fun loadFromRemote(applyCenterCrop: Boolean, callback: (() -> Unit)?) {
            val builder = Glide.with(context).asBitmap().load(uri)
            val target = if (applyCenterCrop) builder.centerCrop() else builder

            target.into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    imageView.setImage(ImageSource.bitmap(resource))
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    callback?.invoke()
                }
            })
        }
    }

    private class GifLoader(val context: Context, val uri: Uri, val imageView: ImageView) : Loader {
        override fun loadFromUri(applyCenterCrop: Boolean) {
            loadByGlide(context, uri, false).into(imageView)
        }

        override fun loadFromRemote(applyCenterCrop: Boolean, callback: (() -> Unit)?) {
            loadByGlide(context, uri, false).into(imageView)
        }
    }
}
