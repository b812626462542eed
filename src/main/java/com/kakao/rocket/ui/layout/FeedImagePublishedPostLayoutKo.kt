/*
 * Binds a published image post the same way as the draft version. After the base binding, it
 * center-crops the first media item's image URL into the thumbnail with Glide. A blank URL hides
 * the thumbnail. When accessibility is enabled, the layout's content description reports how many
 * media items the post has.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.kakao.rocket.application.ApplicationHelper
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.Image
import com.kakao.rocket.model.PostItemType
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.R
import com.squareup.phrase.Phrase

class FeedImagePublishedPostLayoutKo(activity: Activity) : FeedPublishedPostLayout(activity) {
    init {
        feedItemType = PostItemType.image
    }

    private var imageVIew: ImageView? = null

    override fun bind(model: PublishedPost) {
        super.bind(model)

        imageVIew = findViewById(R.id.iv_post_image_thumbnail) as ImageView?

        val stringUrl = (model.media?.firstOrNull() as? Image)?.properImageUrl ?: ""

        imageVIew?.let {
            Glide.with(it.context)
                .load(stringUrl)
                .centerCrop()
                .into(it)
            Views.visibleOrGone(it, stringUrl.isNotBlank())
        }

        if (ApplicationHelper.isAccessibilityEnabled) {
            // The count includes every media item of any type; null media reports 0.
            setImageContentDescription(model.media?.size ?: 0)
        }
    }

    private fun setImageContentDescription(modelCount: Int) {
        setContentDescription(Phrase.from(context, R.string.feed_desc_image).put("num", modelCount).format().toString())
    }
}
