/*
 * Renders one recommended clip as a thumbnail, title, accessibility description and duration, and
 * reports its click and viewable impression to the adapter's Listener. bind stores the clip so the
 * click handler set up in the constructor can pass it on.
 */
package com.kakao.tv.player.widget.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.kakao.tv.player.R
import com.kakao.tv.player.model.impression.ClipLink
import com.kakao.tv.player.utils.AccessibilityUtils
import com.kakao.tv.player.utils.ImageUtil
import com.kakao.tv.player.utils.PlayerLog
import com.kakao.tv.tool.util.TimeUtil
import com.kakao.tv.player.utils.clickWithDebounce
import com.kakao.tv.player.widget.image.KTVImageView

class KTVRecommendViewHolder(itemView: View, private val listener: KTVRecommendListAdapter.Listener) :
    RecyclerView.ViewHolder(itemView) {

    private var clipLink: ClipLink? = null
    private val imageView: KTVImageView = itemView.findViewById(R.id.kakaotv_recommend_thumb_image)
    private val textView: TextView = itemView.findViewById(R.id.kakaotv_recommend_title_text)
    private val textDuration: TextView = itemView.findViewById(R.id.ktv_text_play_duration)

    init {
        itemView.clickWithDebounce {
            listener.onClickRecommend(clipLink)
        }
    }

    fun bind(clipLink: ClipLink) {
        PlayerLog.d("bind: " + clipLink.clipId)
        this.clipLink = clipLink
        // The adult flag is true only when the clip marks its thumbnail as adult; a missing clip
        // counts as false.
        imageView.loadImage(ImageUtil.makeAlvoloThumbnail(clipLink.clip?.thumbnailUrl, "S266x150", clipLink.clip?.adultThumbnail == true))
        textView.text = clipLink.displayTitle
        itemView.contentDescription = AccessibilityUtils.getAccessibilityButtonDescription(itemView.context, clipLink.displayTitle)
        // The duration arrives in seconds and is turned into milliseconds, so 95 becomes 95000. A
        // missing clip shows zero.
        textDuration.text = TimeUtil.timeToString((clipLink.clip?.duration ?: 0L) * 1000L)

        // The URL is cleared on the model before it is reported, so each ClipLink reports its
        // impression at most once, even when it scrolls back into view and is rebound.
        clipLink.viewableImpressionUrl?.let { impressionUrl->
            clipLink.viewableImpressionUrl = null
            listener.onItemViewableImpression(impressionUrl)
        }

    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, listener: KTVRecommendListAdapter.Listener): KTVRecommendViewHolder {
            return KTVRecommendViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.ktv_player_recommend_item_viewholder,
                    parent,
                    false
                ),
                listener
            )
        }
    }
}
