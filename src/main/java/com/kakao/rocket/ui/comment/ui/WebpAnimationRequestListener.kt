/*
 * Glide request listener that turns a successful WebP load into two hooks for subclasses: one
 * receives the decoded WebpDrawable, and the other fires when its animation ends. Load failures
 * and non-WebP results pass through by returning false, which leaves Glide's target to handle them
 * as usual.
 */
package com.kakao.rocket.ui.comment.ui

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

abstract class WebpAnimationRequestListener : RequestListener<Drawable> {
    abstract fun onResourceReady(resource: WebpDrawable)
    abstract fun onAnimationEnd()

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable?>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Static or other non-WebP drawables skip both hooks, so onAnimationEnd never fires for
        // them.
        if (resource !is WebpDrawable) {
            return false
        }
        onResourceReady(resource)
        // The callback is registered after the subclass has seen the drawable and forwards each
        // end event to the subclass. A new callback is added on every ready result.
        resource.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                this@WebpAnimationRequestListener.onAnimationEnd()
            }
        })
        // Returning false lets Glide still set the resource on its target.
        return false
    }
}
