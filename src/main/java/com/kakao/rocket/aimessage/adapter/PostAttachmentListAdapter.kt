/*
 * Lists published posts that can be attached and picks one of two layouts for each post.
 * getItemViewType checks for an image URL, onCreateViewHolder inflates the matching binding and
 * holder, and onBindViewHolder dispatches on the holder class. Both holders receive the same
 * onClick callback. Rows are matched by post id, and equals decides whether a row is rebound.
 */
package com.kakao.rocket.aimessage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.databinding.MessageLeverageAttachmentItemPostBinding
import com.kakao.rocket.databinding.MessageLeverageAttachmentItemPostWithImgBinding
import com.kakao.rocket.model.PublishedPost

class PostAttachmentListAdapter(
    private val onClick: (item: PublishedPost) -> Unit,
) : ListAdapter<PublishedPost, RecyclerView.ViewHolder>(diffUtil) {
    companion object {
        private const val VIEW_TYPE_POST = 0
        private const val VIEW_TYPE_POST_WITH_IMAGE = 1

        private val diffUtil = object : DiffUtil.ItemCallback<PublishedPost>() {
            override fun areItemsTheSame(oldItem: PublishedPost, newItem: PublishedPost): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: PublishedPost, newItem: PublishedPost): Boolean {
                return oldItem == newItem
            }
        }
    }

    private fun hasImage(post: PublishedPost): Boolean {
        // A null, empty or whitespace-only image URL counts as no image, so such posts use the
        // plain layout.
        return !post.postItemImageUrl.isNullOrBlank()
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (hasImage(item)) VIEW_TYPE_POST_WITH_IMAGE else VIEW_TYPE_POST
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The two holders share only RecyclerView.ViewHolder, so bind is reached by checking the
        // concrete class, and any other holder is left unbound.
        when (holder) {
            is PostAttachmentViewHolder -> holder.bind(item)
            is PostWithImageViewHolder -> holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Every view type other than the image one, including VIEW_TYPE_POST, creates the
            // plain holder.
            VIEW_TYPE_POST_WITH_IMAGE -> {
                PostWithImageViewHolder(
                    MessageLeverageAttachmentItemPostWithImgBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onClick
                )
            }
            else -> PostAttachmentViewHolder(
                MessageLeverageAttachmentItemPostBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onClick
            )
        }
    }
}
