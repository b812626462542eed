/*
 * Fills the dashboard's "my store info" card with a header label, a horizontal photo strip and
 * three count chips for price, tag and offered service. The strip is driven by a nested adapter
 * that this holder creates once and feeds fresh counts and URLs on every bind. The strip scrolls
 * back to its start only when that data changed. The adapter always lays out ten cells, photos
 * first and then empty slots, plus one "more" cell once the total passes ten. Every click, whether
 * on the card, a chip or a photo cell, is reported as a DashBoardItemClickEvent through the shared
 * onItemClick callback.
 */
package com.kakao.rocket.dashboard.viewholder

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.kakao.rocket.R
import com.kakao.rocket.dashboard.DashBoardItemClickEvent
import com.kakao.rocket.databinding.DashboardMystoreServiceTagLayoutBinding
import com.kakao.rocket.databinding.DashboardStoreInfoItemBinding
import com.kakao.rocket.databinding.MystoreInfoMoreItemBinding
import com.kakao.rocket.databinding.MystoreInfoPhotoItemBinding
import com.kakao.rocket.databinding.MystoreInfoPhotoSlotItemBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visible
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.model.MyStoreInfoContent
import com.kakao.rocket.util.setOnGentleClickListener
import kotlin.math.roundToInt

class DashBoardMyStoreInfoItemViewHolder(
    private val binding: DashboardStoreInfoItemBinding,
    private val onItemClick: ((DashBoardItemClickEvent) -> Unit)
) : BaseDashBoardViewHolder<List<MyStoreInfoContent>>(binding) {

    /**
     * Owned by this holder and reused across binds, so its totalCount and photoList carry over
     * from the previous card.
     */
    private val infoImageAdapter = StoreInfoImageListAdapter(onItemClick)

    override fun bind(dashBoardCard: DashBoardCard, extraInfo: Any?) {
        val content = dashBoardCard.contents.filterIsInstance<MyStoreInfoContent>()

        setLabelToHeaderTag(binding.header, dashBoardCard.label, dashBoardCard.labelUrl, onItemClick)

        // Only the first MyStoreInfoContent is used, and indexing with [0] requires the card to
        // hold at least one.
        content[0].run {
            binding.clContent.visible()
            binding.layError.root.gone()
            // setPhotoList returns true only when the count or list differs from before, so an
            // unchanged rebind keeps the user's scroll position.
            if (infoImageAdapter.setPhotoList(photo?.count, photo?.contentList))
                binding.rvImages.scrollToPosition(0)

            // The chips are rebuilt from the current menu, tag and offerService counts on every
            // bind.
            setupContentsView(binding.fblTags, this, onItemClick)
        }
    }

    init {
        binding.header.title.text = context.getString(R.string.dashboard_group_title_mystore_info)

        binding.root.setOnGentleClickListener {
            onItemClick.invoke(DashBoardItemClickEvent.MyStoreInfoItemClickEvent)
        }

        binding.rvImages.run {
            // With no item animator, the full refresh the adapter does on every bind runs without
            // change animations.
            itemAnimator = null
            adapter = infoImageAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                // This gives a 7dp gap in pixels using the system density; for example, density
                // 2.0 gives 14px.
                private val space = (7 * Resources.getSystem().displayMetrics.density).roundToInt()
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // The gap is added only to the left of cells after the first, so the strip
                    // starts flush with its edge.
                    if (parent.getChildAdapterPosition(view) != 0) {
                        outRect.left = space
                    }
                }
            })
        }
    }

    /**
     * Inflates one chip with no parent, showing the label and count, with a click action and a
     * fixed height for the FlexboxLayout.
     */
    private fun createServiceTagView(
        @StringRes label: Int,
        count: Int? = 0,
        onClickAction: (() -> Unit)? = null
    ): View {
        return DashboardMystoreServiceTagLayoutBinding
            .inflate(LayoutInflater.from(context), null, false).apply {
                tvLabel.text = context.getString(label)
                // A null count is shown as "0".
                tvCount.text = count?.toString() ?: 0.toString()
                root.setOnGentleClickListener {
                    onClickAction?.invoke()
                }
                root.layoutParams =
                    FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        (32 * Resources.getSystem().displayMetrics.density).toInt()
                    )
            }.root
    }

    private fun setupContentsView(viewGroup: ViewGroup, item: MyStoreInfoContent, onItemClick: ((DashBoardItemClickEvent) -> Unit)) {
        viewGroup.visible()
        // Clearing first keeps repeated binds from stacking extra sets of chips.
        viewGroup.removeAllViews()

        viewGroup.addView(createServiceTagView(R.string.dashboard_store_info_price, item.menu?.count) {
            onItemClick.invoke(DashBoardItemClickEvent.MyStorePriceInfoItemClickEvent)
        })
        viewGroup.addView(createServiceTagView(R.string.dashboard_store_info_tag, item.tag?.count) {
            onItemClick.invoke(DashBoardItemClickEvent.MyStoreTagItemClickEvent)
        })
        viewGroup.addView(createServiceTagView(R.string.dashboard_store_info_service, item.offerService?.count) {
            onItemClick.invoke(DashBoardItemClickEvent.MyStoreOfferServiceItemClickEvent)
        })
    }

    class StoreInfoImageListAdapter(private val onItemClick: ((DashBoardItemClickEvent) -> Unit)) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var photoList: List<String> = listOf()
        var totalCount: Int = 0
        /**
         * View-type keys, with slot = 0, image = 1 and more = 2, used by getItemViewType and
         * onCreateViewHolder.
         */
        private var ITEM_TYPE_SLOT = 0
        private val ITEM_TYPE_IMAGE = 1
        private val ITEM_TYPE_MORE = 2

        /**
         * The number of fixed cells in the strip, which is also the position of the "more" cell.
         */
        private val MORE_COUNT = 10

        /**
         * A position past the end of photoList yields an empty string instead of throwing.
         */
        private fun getItem(position: Int): String {
            return photoList.getOrNull(position) ?: ""
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setPhotoList(count: Int?, list: List<String>?): Boolean {
            // These locals shadow the fields so the new values can be compared against the old
            // ones before being stored.
            val totalCount = count ?: 0
            val photoList = list ?: listOf()
            // List inequality compares the URL contents, not the list instances.
            val changed = totalCount != this.totalCount || photoList != this.photoList

            this.totalCount = totalCount
            this.photoList = photoList

            // The adapter is notified even when nothing changed; the return value only controls
            // scrolling.
            notifyDataSetChanged()
            return changed
        }

        // One extra cell for the "more" button once the photos exceed the shown slots
        override fun getItemCount(): Int {
            // For example, totalCount 12 gives 11 cells, and totalCount 4 gives 10.
            return if (totalCount > MORE_COUNT) MORE_COUNT + 1 else MORE_COUNT
        }

        override fun getItemViewType(position: Int): Int {
            return when {
                position < MORE_COUNT -> {
                    // The choice goes by totalCount, not photoList.size; with totalCount 3,
                    // positions 0–2 are images and 3–9 are slots. An image position past the list
                    // end binds the empty URL from getItem.
                    when (position < totalCount) {
                        true -> ITEM_TYPE_IMAGE
                        else -> ITEM_TYPE_SLOT
                    }
                }
                else -> ITEM_TYPE_MORE
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is StoreInfoImageItemViewHolder -> {
                    holder.bind(getItem(position))
                }
                is StoreInfoSlotItemViewHolder -> {
                    // The add icon shows only on the first slot, and only when there are no photos
                    // at all.
                    holder.bind(photoList.isEmpty() && position == 0)
                }
                is StoreInfoMoreButtonViewHolder -> {
                    holder.bind()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The holder is picked by view type, and any type other than slot or image gets the
            // "more" button.
            LayoutInflater.from(parent.context).let { inflater ->
                when (viewType) {
                    ITEM_TYPE_SLOT -> StoreInfoSlotItemViewHolder(MystoreInfoPhotoSlotItemBinding.inflate(inflater, parent, false), onItemClick)
                    ITEM_TYPE_IMAGE -> StoreInfoImageItemViewHolder(MystoreInfoPhotoItemBinding.inflate(inflater, parent, false), onItemClick)
                    else -> StoreInfoMoreButtonViewHolder(MystoreInfoMoreItemBinding.inflate(inflater, parent, false), onItemClick)
                }
            }.also { viewHolder ->
                return viewHolder
            }
        }
    }

    class StoreInfoImageItemViewHolder(private val binding: MystoreInfoPhotoItemBinding, private val onItemClick: ((DashBoardItemClickEvent) -> Unit)) : RecyclerView.ViewHolder(binding.root) {
        fun bind(url: String) {
            Glide.with(itemView.context).load(url).dontAnimate().into(binding.ivThumb)

            // Only the cell at adapter position 0 shows the edit and display overlays.
            binding.flEdit.visibleOrGone(bindingAdapterPosition == 0)
            binding.tvDisplay.visibleOrGone(bindingAdapterPosition == 0)

            binding.root.setOnGentleClickListener {
                // An existing photo sends false, while an empty slot sends true.
                onItemClick.invoke(DashBoardItemClickEvent.MyStorePhotoItemClickEvent(false))
            }
        }
    }

    class StoreInfoSlotItemViewHolder(private val binding: MystoreInfoPhotoSlotItemBinding, private val onItemClick: ((DashBoardItemClickEvent) -> Unit)) : RecyclerView.ViewHolder(binding.root) {
        fun bind(showAddButton: Boolean) {
            binding.ivPhotoAdd.visibleOrGone(showAddButton)
            binding.root.setOnGentleClickListener {
                onItemClick.invoke(DashBoardItemClickEvent.MyStorePhotoItemClickEvent(true))
            }
        }
    }

    class StoreInfoMoreButtonViewHolder(private val binding: MystoreInfoMoreItemBinding, private val onItemClick: ((DashBoardItemClickEvent) -> Unit)) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.root.setOnGentleClickListener {
                // The "more" cell sends the same event as tapping an existing photo.
                onItemClick.invoke(DashBoardItemClickEvent.MyStorePhotoItemClickEvent(false))
            }
        }
    }
}
