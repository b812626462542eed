/*
 * Feeds a RecyclerView with recommended videos, using one holder layout for the whole list based
 * on the owner's current type, and asks the owner's listener for more data as binding nears either
 * end. The owner supplies both the listener and the type. getItemViewType returns the same type
 * for every position, so onCreateViewHolder builds only one kind of holder until the type changes.
 * Each new holder captures the listener present at that moment, so a listener set later reaches
 * only holders created afterwards. Submitted lists are diffed by video id, and full equality
 * decides whether an item is rebound.
 */
package com.kakao.tv.player.widget.list.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.kakao.tv.player.databinding.KtvPlayerRecommendItemFullViewholderBinding
import com.kakao.tv.player.databinding.KtvPlayerRecommendItemNormalViewholderBinding
import com.kakao.tv.player.model.VideoListUiModel
import com.kakao.tv.player.model.VideoUiModel

class KTVRecommendListAdapter(private val owner: Owner) :
    ListAdapter<VideoListUiModel, KTVRecommendViewHolder>(Comparator) {

    interface Owner {
        var recommendListener: Listener?
        var type: Type
    }

    interface Listener {
        fun onLoadMore(isForward: Boolean)
        fun onClickRecommendItem(item: VideoUiModel)
        fun onItemViewableImpression(impression: String)
    }

    enum class Type {
        NORMAL_FINISH, FULL_FINISH, FULL_RECOMMEND
    }

    override fun onBindViewHolder(holder: KTVRecommendViewHolder, position: Int) {
        val item = getItem(position)
        holder.onBind(item)

        // Ask for more items when the bound position is close to either end of the list.
        if (itemCount - position <= THRESHOLD_MORE) {
            // With 20 items, positions 15 through 19 request forward loading. This branch is
            // checked first, so in a list of 5 or fewer items every position asks forward and none
            // asks backward.
            owner.recommendListener?.onLoadMore(true)
        } else if (position <= THRESHOLD_MORE && itemCount != 0) {
            // Positions 0 through 5 ask backward. Only the direction is reported, and the request
            // repeats each time one of these positions is bound again.
            owner.recommendListener?.onLoadMore(false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KTVRecommendViewHolder {
        val holder = when (viewType) {
            Type.NORMAL_FINISH.ordinal -> {
                val binding = KtvPlayerRecommendItemNormalViewholderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                KTVRecommendViewHolder.Normal(
                    binding, owner.recommendListener
                )
            }

            Type.FULL_FINISH.ordinal -> {
                val binding = KtvPlayerRecommendItemFullViewholderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                KTVRecommendViewHolder.Full.Finish(
                    binding, owner.recommendListener
                )
            }

            Type.FULL_RECOMMEND.ordinal -> {
                val binding = KtvPlayerRecommendItemFullViewholderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                KTVRecommendViewHolder.Full.Recommend(
                    binding, owner.recommendListener
                )
            }

            else -> {
                // Any view type that does not match a Type ordinal throws IllegalStateException.
                error("Invalid viewType $viewType")
            }
        }

        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports the same value, read from owner.type when RecyclerView asks. The
        // list therefore never mixes layouts unless the type changes between calls.
        return owner.type.ordinal
    }

    companion object {
        /**
         * Distance in items from either list end within which binding triggers onLoadMore.
         */
        private const val THRESHOLD_MORE = 5

        private val Comparator = object : DiffUtil.ItemCallback<VideoListUiModel>() {
            // Identity is the video id, so an entry with the same id but changed fields counts as
            // a change or move rather than a removal plus insertion. Its contents are compared
            // with equals on the whole model.
            override fun areItemsTheSame(oldItem: VideoListUiModel, newItem: VideoListUiModel): Boolean =
                oldItem.videoId == newItem.videoId

            override fun areContentsTheSame(oldItem: VideoListUiModel, newItem: VideoListUiModel): Boolean =
                oldItem == newItem
        }
    }
}
