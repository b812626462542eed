/*
 * Feeds a RecyclerView with a profile header, a filter bar, the posts of one kind (published,
 * draft or scheduled) and a footer row. setData wraps the post list in placeholder entries at
 * indices 0 and 1 and at the end, so adapter positions equal list indices. getItemViewType encodes
 * the post type plus a per-kind offset, and onCreateViewHolder strips the offset with a modulo to
 * choose the layout. The filter bar's combo box switches currentPostKind and announces it on
 * EventBus, but the posts themselves change only through setData and the add, remove and update
 * methods.
 */
package com.kakao.rocket.ui.fragment

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.R
import com.kakao.rocket.databinding.ListItemMoreBinding
import com.kakao.rocket.event.PostDataChangedEvent
import com.kakao.rocket.extension.visibleOrInvisible
import com.kakao.rocket.model.DraftPost
import com.kakao.rocket.model.FilterBarData
import com.kakao.rocket.model.PostItemType
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.model.RadioData
import com.kakao.rocket.tracker.PostTabPostTypeFilterClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.layout.FeedDraftPostLayout
import com.kakao.rocket.ui.layout.FeedPublishedPostLayout
import com.kakao.rocket.ui.layout.FilterBarLayout
import com.kakao.rocket.ui.layout.HomeHeaderLayout

import org.greenrobot.eventbus.EventBus

class PostAdapter(var context: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var profile: Profile? = null
    var currentPostKind = PostDataChangedEvent.Kind.Published
    private var postList: MutableList<DraftPost>? = null
    var hasNext: Boolean = false

    private var filterBarData = FilterBarData()

    /**
     * True only when the list holds more than the three placeholders, the kind is Published, and
     * the entry at index 2 (the first real post) is a PublishedPost marked pinned.
     */
    private val hasPinnedPost
        get() = postList?.let {
            it.size > ITEM_EMPTY_SIZE && currentPostKind == PostDataChangedEvent.Kind.Published
                    && it[PINNED_ITEM_POSITION].let { first ->
                first is PublishedPost && first.pinned
            }
        } ?: false

    /**
     * Returns false when no list is set or an equal post is already present. Otherwise the post
     * goes right below the filter bar, or below the pinned post: for [header, bar, pinned, a,
     * footer] it lands at index 3. A null totalCount stays null.
     */
    fun addNewPost(post: DraftPost): Boolean {
        postList?.let {
            if (it.indexOf(post) != -1) {
                return false
            }
            if (hasPinnedPost) {
                it.add(ITEM_EMPTY_SIZE, post)
            } else {
                it.add(START_POSITION, post)
            }
            filterBarData.totalCount = filterBarData.totalCount?.plus(1)
            notifyDataSetChanged()
            return true
        }
        return false
    }

    fun addPosts(morePosts: List<DraftPost>) {
        if (postList == null) {
            setData(morePosts.toMutableList())
            return
        }
        postList?.let {
            // Inserting at size - 1 keeps the footer placeholder last; totalCount is not changed
            // here.
            it.addAll(it.size - 1, morePosts)
            notifyDataSetChanged()
        }
    }

    /**
     * Yields null for a missing or empty list or an out-of-range position.
     */
    fun getItem(position: Int): Any? = if (postList?.isNotEmpty() == true) postList?.getOrNull(position) else null

    override fun getItemCount() = postList?.size ?: 0

    override fun getItemId(position: Int) = (postList?.getOrNull(position)?.id ?: 0).toLong()

    /**
     * Fixed rows are matched first, then the last position is the footer. Other rows add the post
     * type's ordinal to the kind's offset: ordinal 3 in Draft gives 10003, and onCreateViewHolder
     * turns that back into 10003 % 10000 = 3.
     */
    override fun getItemViewType(position: Int) = when (position) {
        PROFILE_HEADER_POSITION -> VIEW_TYPE_HEADER
        FILTER_BAR_POSITION -> VIEW_TYPE_FILTER_BAR
        itemCount - 1 -> if (hasNext) VIEW_TYPE_MORE else VIEW_TYPE_END
        else -> PostItemType.from((getItem(position) as DraftPost).getType()!!.name).ordinal +
                when (currentPostKind) {
                    PostDataChangedEvent.Kind.Published -> VIEW_TYPE_PUBLISHED_MODIFIER
                    PostDataChangedEvent.Kind.Draft -> VIEW_TYPE_DRAFT_MODIFIER
                    PostDataChangedEvent.Kind.Scheduled -> VIEW_TYPE_SCHEDULED_MODIFIER
                }
    }

    fun isNewPost(post: DraftPost) = postList?.contains(post)?.not() ?: true

    /**
     * The type checks on each holder skip binding when a holder of another class arrives; the
     * header row is left unbound until profile is set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)

        when (viewType) {
            VIEW_TYPE_HEADER -> profile?.let {
                if (holder is ProfileHeaderViewHolder) {
                    holder.bind(it)
                }
            }
            VIEW_TYPE_FILTER_BAR -> if (holder is FilterBarViewHolder) {
                holder.bind(filterBarData, currentPostKind.ordinal)
            }
            VIEW_TYPE_MORE, VIEW_TYPE_END -> if (holder is MoreProgressViewHolder) {
                holder.bind(hasNext)
            }
            else -> {
                (getItem(position) as DraftPost).let {
                    when (currentPostKind) {
                        PostDataChangedEvent.Kind.Published -> if (holder is PublishedPostViewHolder) {
                            holder.bind(it)
                        }
                        PostDataChangedEvent.Kind.Draft -> if (holder is DraftPostViewHolder) {
                            holder.bind(it)
                        }
                        // Scheduled posts reuse the draft holder; only the layout flag in
                        // onCreateViewHolder differs.
                        PostDataChangedEvent.Kind.Scheduled -> if (holder is DraftPostViewHolder) {
                            holder.bind(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * The layout depends on currentPostKind when the holder is created, not only on viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        VIEW_TYPE_HEADER -> ProfileHeaderViewHolder(HomeHeaderLayout(context))
        VIEW_TYPE_FILTER_BAR -> FilterBarViewHolder(FilterBarLayout(context))
        VIEW_TYPE_END, VIEW_TYPE_MORE -> MoreProgressViewHolder(ListItemMoreBinding.inflate(LayoutInflater.from(context), parent, false))
        else -> {
            when (currentPostKind) {
                PostDataChangedEvent.Kind.Published -> PublishedPostViewHolder(FeedPublishedPostLayout.createLayout(context, viewType % VIEW_TYPE_PUBLISHED_MODIFIER))
                PostDataChangedEvent.Kind.Draft -> DraftPostViewHolder(FeedDraftPostLayout.createLayout(context, viewType % VIEW_TYPE_DRAFT_MODIFIER, false))
                PostDataChangedEvent.Kind.Scheduled -> DraftPostViewHolder(FeedDraftPostLayout.createLayout(context, viewType % VIEW_TYPE_SCHEDULED_MODIFIER, true))
            }
        }
    }

    /**
     * Subtracts the three placeholders, so before setData it yields -3, since itemCount is then 0.
     */
    fun postCount(): Int = itemCount - ITEM_EMPTY_SIZE

    /**
     * Removes the first entry equal to post and lowers totalCount by one; an unknown post changes
     * nothing.
     */
    fun removeData(post: DraftPost) {
        postList?.let {
            if (it.isNotEmpty()) {
                val index = it.indexOf(post)
                if (index != -1) {
                    it.removeAt(index)
                    filterBarData.totalCount = filterBarData.totalCount?.minus(1)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Adds the placeholders to the given list in place, so the caller's list holds them too: 5
     * posts become 8 items. Null empties the adapter.
     */
    fun setData(postList: MutableList<DraftPost>?) {
        postList?.apply {
            addAll(0, listOf(DraftPost(), DraftPost())) // Placeholders for the profile header and the filter bar
            add(DraftPost()) // Placeholder for the footer
        }
        this.postList = postList
        notifyDataSetChanged()
    }

    /**
     * Replaces the equal entry and refreshes only its row, leaving the filter count untouched.
     */
    fun updateData(post: DraftPost) {
        postList?.let {
            if (it.isNotEmpty()) {
                val index = it.indexOf(post)
                if (index > -1) {
                    it[index] = post
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Rebuilds the combo box from the profile's three counts, listed in the same order as the Kind
     * ordinals. totalCount is reset to the published count whatever kind is showing.
     */
    fun updateFilter(profile: Profile, changed: (() -> Unit)? = null) {
        val choiceItems = listOf(
            R.string.filter_published_post,
            R.string.filter_draft_post,
            R.string.filter_scheduled_post
        )

        val postCounts = listOf(
            profile.publishedPostCount,
            profile.draftPostCount,
            profile.scheduledPostCount
        )

        filterBarData.let {
            it.totalCount = profile.publishedPostCount
            it.comboBox = RadioData(R.string.filter_post_combo_title,
                choiceItems,
                currentPostKind.ordinal,
                postCounts) { index ->
                val kind = PostDataChangedEvent.Kind.values().firstOrNull { it.ordinal == index }
                if (currentPostKind != kind) {
                    currentPostKind = kind!!
                    EventBus.getDefault().post(PostTypeChanged(currentPostKind))
                }
            }
            // The caller's callback is stored for the filter icon; clicks on the combo box are
            // only tracked.
            it.onFilterIconClicked = changed
            it.onComboBoxClicked = { Tracker.track(PostTabPostTypeFilterClickEvent) }
        }

        // Only the filter bar row is refreshed, so a new currentPostKind does not rebind post rows
        // here.
        notifyItemChanged(FILTER_BAR_POSITION)
    }

    fun updateFilterBarCnt(cnt: Int) {
        filterBarData.totalCount = cnt
        notifyItemChanged(FILTER_BAR_POSITION)
    }

    fun updateFilterBarStatus(status: Boolean) {
        filterBarData.isFilterActive = status
        notifyItemChanged(FILTER_BAR_POSITION)
    }

    fun updateProfile(profile: Profile) {
        this.profile = profile
        // Position 0 is the profile header row.
        notifyItemChanged(0)
    }

    class ProfileHeaderViewHolder(val binding: HomeHeaderLayout) : RecyclerView.ViewHolder(binding.view.rootView) {
        fun bind(model: Profile) = binding.bind(model)
    }

    /**
     * Non-published posts are ignored, so the view keeps its previous content; the tag lets code
     * holding the item view reach the layout object.
     */
    class PublishedPostViewHolder(val binding: FeedPublishedPostLayout) : RecyclerView.ViewHolder(binding.view.rootView) {
        fun bind(post: DraftPost) {
            if (post is PublishedPost) {
                binding.bind(post)
                itemView.tag = binding
            }
        }
    }

    class DraftPostViewHolder(val binding: FeedDraftPostLayout) : RecyclerView.ViewHolder(binding.view.rootView) {
        fun bind(model: DraftPost) {
            binding.bind(model)
            itemView.tag = binding
        }
    }

    /**
     * The FilterBarLayout itself serves as the item view.
     */
    class FilterBarViewHolder(val binding: FilterBarLayout) : RecyclerView.ViewHolder(binding) {
        fun bind(data: FilterBarData, currentPos: Int) {
            binding.bind(data, currentPos)
            binding.setActive(data.isFilterActive)
        }
    }

    class MoreProgressViewHolder(val binding: ListItemMoreBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Shows the progress indicator only while another page can be loaded; the same holder
         * serves both footer types.
         */
        fun bind(hasNext: Boolean) {
            binding.progress.visibleOrInvisible(hasNext)
        }
    }

    /**
     * Posted on the default EventBus with the newly chosen kind.
     */
    class PostTypeChanged(val postKind: PostDataChangedEvent.Kind)

    companion object {
        /**
         * Positions follow the placeholders that setData adds: header at 0, bar at 1, first real
         * post at 2, and three placeholder rows in total.
         */
        const val PROFILE_HEADER_POSITION = 0
        const val FILTER_BAR_POSITION = 1
        const val PINNED_ITEM_POSITION = 2
        const val START_POSITION = 2
        const val ITEM_EMPTY_SIZE = 3

        /**
         * Fixed row types sit below 1000, so they cannot clash with any post type plus offset as
         * long as the ordinals stay below 900.
         */
        private const val VIEW_TYPE_HEADER = 100
        private const val VIEW_TYPE_FILTER_BAR = 101
        private const val VIEW_TYPE_MORE = 102
        private const val VIEW_TYPE_END = 103

        /**
         * Each kind has its own offset, so the same post type yields distinct view types per kind
         * and recycled holders never cross kinds.
         */
        private const val VIEW_TYPE_PUBLISHED_MODIFIER = 1000
        private const val VIEW_TYPE_DRAFT_MODIFIER = 10000
        private const val VIEW_TYPE_SCHEDULED_MODIFIER = 100000
    }
}
