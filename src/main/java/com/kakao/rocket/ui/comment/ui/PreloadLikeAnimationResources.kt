/*
 * Preloads the heart-on and heart-off drawables through Glide so later loads of either can come
 * from its cache.
 */
package com.kakao.rocket.ui.comment.ui

import android.content.Context
import com.bumptech.glide.Glide
import com.kakao.rocket.ui.comment.R

internal fun preloadLikeAnimationResources(context: Context) {
    Glide.with(context).load(R.drawable.social_comm_heart_on).preload()
    Glide.with(context).load(R.drawable.social_comm_heart_off).preload()
}
