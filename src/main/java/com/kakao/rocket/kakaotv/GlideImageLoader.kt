/*
 * Adapts a Glide RequestManager to the player's ExternalImageLoader. Each load shows a
 * placeholder, falls back to an error drawable, skips animation and transformation, and reports
 * failures to the caller's callback.
 */
package com.kakao.rocket.kakaotv

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.kakao.tv.player.external.ExternalImageLoader

/**
 * [카카오TV] Glide 이미지 로더
 */
class GlideImageLoader(val glide: RequestManager) : ExternalImageLoader<RequestManager> {
    override fun load(url: String, imageView: ImageView, noFade: Boolean, defaultDrawableRes: Int, failedDrawableRes: Int, onFailedListener: (Exception) -> Unit) {
        glide.load(url).apply(RequestOptions().error(failedDrawableRes).placeholder(defaultDrawableRes)).dontAnimate().dontTransform().addListener(object : RequestListener<Drawable> {
            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                // Returning false lets Glide itself go on to set the image or the error drawable
                // on the target.
                return false
            }
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                // The callback is skipped when Glide supplies no exception.
                e?.let { onFailedListener.invoke(it) }
                return false
            }
        }).into(imageView)
    }
}
