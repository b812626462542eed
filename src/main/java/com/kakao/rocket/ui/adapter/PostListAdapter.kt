/*
 * Drives a RecyclerView of posts whose backing list also holds placeholder DraftPost objects:
 * index 0 stands for the count header and, once posts exist, the last index stands for a load-more
 * row. setData installs that layout, and the add, remove and update methods edit it in place,
 * relying on those two placeholder slots. getItemViewType derives the row kind from position
 * alone, so creation and binding follow that layout rather than item contents. Post row clicks go
 * out as FeedClickEvent on the default EventBus.
 */
package com.kakao.rocket.ui.adapter

import android.app.Activity
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.databinding.ListItemMoreBinding
import com.kakao.rocket.databinding.ListItemPostCountBinding
import com.kakao.rocket.databinding.PostListItemBinding
import com.kakao.rocket.event.PostDataChangedEvent
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.DraftPost
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.ui.viewholder.FeedClickEvent
import com.kakao.rocket.ui.viewholder.PostListItemViewHolder

import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus

class PostListAdapter(var context: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var postList: MutableList<DraftPost>? = null
    /**
     * Decides whether the trailing row shows its progress indicator.
     */
    var hasNext = false
    var currentPostKind: PostDataChangedEvent.Kind = PostDataChangedEvent.Kind.Published
    /**
     * Shown by the header; addNewPost and removeData step it by one, updateFilterBarCnt sets it,
     * and addPosts leaves it unchanged.
     */
    var totalCount: Int = 0

    /**
     * True when, beyond header and trailing placeholder, the first real row at index 1 is a pinned
     * PublishedPost while the Published kind is active.
     */
    private val hasPinnedPost: Boolean
        get() = this.postList != null
                && this.postList!!.size > ITEM_EMPTY_SIZE
                && currentPostKind == PostDataChangedEvent.Kind.Published
                && this.postList!![PINNED_ITEM_POSITION] is PublishedPost
                && (this.postList!![PINNED_ITEM_POSITION] as PublishedPost).pinned

    fun addNewPost(post: DraftPost): Boolean {
        if (this.postList != null) {
            val idx = postList!!.indexOf(post)
            // Uses equality through indexOf; a post already present is rejected with false.
            if (idx != -1) return false

            // A list holding only the header has no trailing placeholder yet, so one is appended
            // before inserting.
            if (postList!!.size == PINNED_ITEM_POSITION) {
                postList!!.add(DraftPost())
            }
            // A pinned first post keeps index 1, so the new post goes right below it at 2;
            // otherwise it becomes the first post at 1.
            if (hasPinnedPost) {
                postList!!.add(2, post)
            } else {
                postList!!.add(PINNED_ITEM_POSITION, post)
            }

            totalCount++
            notifyDataSetChanged()
            return true
        }
        return false
    }

    fun addPosts(morePosts: List<DraftPost>) {
        if (this.postList == null) {
            setData(morePosts.toMutableList())
            return
        }
        // Same missing-trailer case as addNewPost; with an empty batch and only the header,
        // nothing is added.
        if (postList!!.size == PINNED_ITEM_POSITION && morePosts.isNotEmpty()) {
            postList!!.add(DraftPost())
        }
        // Inserts before the last element, the load-more placeholder; e.g. with size 5 the batch
        // starts at index 4.
        postList!!.addAll(postList!!.size - 1, morePosts)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Any? {
        return if (postList != null && !postList!!.isEmpty()) {
            postList!!.getOrNull(position)
        } else null
    }

    override fun getItemCount(): Int {
        return if (postList != null) postList!!.size else 0
    }

    override fun getItemId(position: Int): Long {
        val post = postList?.getOrNull(position)
        val id = post?.id ?: 0
        return id.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            COUNT_HEADER_POSITION -> VIEW_TYPE_HEADER
            // Position 0 is matched first, so a list holding only the header shows just the header
            // row.
            itemCount - 1 -> VIEW_TYPE_MORE
            else -> VIEW_TYPE_POST
        }
    }

    fun isNewPost(post: DraftPost): Boolean {
        return !(postList != null && postList!!.contains(post))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_HEADER -> {
                val postCountViewHolder = holder as? CountHeaderViewHolder
                postCountViewHolder?.bind(totalCount)
            }
            VIEW_TYPE_POST -> {
                // Every element is a DraftPost, placeholders included, so this cast holds for any
                // in-range position.
                val item = getItem(position) as DraftPost
                val postListViewHolder = holder as? PostListItemViewHolder<*>
                postListViewHolder?.bind(context, item)
            }
            VIEW_TYPE_MORE -> {
                val moreProgressViewHolder = holder as? MoreProgressViewHolder
                moreProgressViewHolder?.bind(hasNext)
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ListItemPostCountBinding.inflate(LayoutInflater.from(context), parent, false)
                CountHeaderViewHolder(binding)
            }
            VIEW_TYPE_MORE -> {
                val binding = ListItemMoreBinding.inflate(LayoutInflater.from(context), parent, false)
                MoreProgressViewHolder(binding)
            }
            else -> {
                val binding = PostListItemBinding.inflate(LayoutInflater.from(context), parent, false)
                // Post rows drop the inflated background and foreground and get 16dp padding on
                // all sides, e.g. 48px at density 3.0.
                binding.root.background = null
                binding.root.foreground = null
                val padding = (16 * Resources.getSystem().displayMetrics.density).toInt()
                binding.root.setPadding(padding, padding, padding, padding)
                PostListItemViewHolder<DraftPost>(binding) { position, draftPost ->
                    EventBus.getDefault().post(FeedClickEvent(position, draftPost))
                }
            }
        }
    }

    fun postCount(): Int {
        // Subtracts the header and trailing placeholder: 5 posts make 7 items and yield 5.
        return itemCount - (PINNED_ITEM_POSITION + 1)
    }

    fun removeData(post: DraftPost) {
        if (this.postList == null || this.postList!!.isEmpty()) return
        val idx = postList!!.indexOf(post)
        if (idx == -1) return
        postList!!.removeAt(idx)
        // Only the matching post goes; the trailing placeholder stays even when the last post is
        // removed.
        totalCount--
        notifyDataSetChanged()
    }

    // Wraps the posts with a header placeholder and, when posts exist, a trailing "more" placeholder.
    fun setData(postList: MutableList<DraftPost>?) {
        if (postList != null) {
            // Mutates the caller's list; the size check after adding the header passes only when
            // at least one post came in, e.g. 3 posts become header, 3 posts, trailer.
            postList.add(COUNT_HEADER_POSITION, DraftPost())
            if (postList.size > PINNED_ITEM_POSITION) {
                postList.add(DraftPost())
            }
        }
        this.postList = postList
        notifyDataSetChanged()
    }

    fun updateData(post: DraftPost) {
        if (this.postList == null || this.postList!!.isEmpty()) return
        val idx = postList!!.indexOf(post)
        if (idx > -1) {
            postList!![idx] = post
            // Only the replaced row is rebound, unlike the full refreshes elsewhere.
            notifyItemChanged(idx)
        }
    }

    fun updateFilterBarCnt(count: Int) {
        totalCount = count
        notifyItemChanged(COUNT_HEADER_POSITION)
    }

    class MoreProgressViewHolder(val binding: ListItemMoreBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(hasMore: Boolean) {
            Views.visibleOrGone(binding.progress, hasMore)
        }
    }

    class CountHeaderViewHolder(val binding: ListItemPostCountBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(count: Int) {
            // Groups digits by thousands, e.g. 1234567 shows as 1,234,567 where the default locale
            // uses comma separators.
            val formatter = DecimalFormat("#,###,###")
            binding.count.text = formatter.format(count.toLong())
        }
    }

    class PostTypeChanged(val postKind: PostDataChangedEvent.Kind)

    companion object {
        internal const val ITEM_EMPTY_SIZE = 2
        internal const val PINNED_ITEM_POSITION = 1
        internal const val COUNT_HEADER_POSITION = 0
        internal const val START_POSITION = 1

        internal const val VIEW_TYPE_HEADER = 0
        internal const val VIEW_TYPE_POST = 1
        private const val VIEW_TYPE_MORE = 2
    }
}
