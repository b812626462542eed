/*
 * Builds a new GlideImageLoader on each create call, over a RequestManager obtained from
 * Glide.with for the given context.
 */
package com.kakao.rocket.kakaotv

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.kakao.tv.player.external.ExternalImageLoader

/**
 * [카카오TV] Glide 이미지 로더 Factory
 */
class GlideImageLoaderFactory : ExternalImageLoader.Factory {
    override fun create(context: Context): ExternalImageLoader<RequestManager> {
        val glide = Glide.with(context)
        return GlideImageLoader(glide)
    }
}
