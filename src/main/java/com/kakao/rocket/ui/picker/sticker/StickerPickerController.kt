package com.kakao.rocket.ui.picker.sticker

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.kakao.rocket.ui.picker.thread.IOTaskQueue
import com.kakao.rocket.widget.SafeViewPager

/**
 * The sticker picker of the sticker editor: one pager page a sticker set (a grid of its stickers)
 * and a row of set icons above it. The sets come from StickerSetRepository; when they cannot be
 * loaded, StickerSetLoadFailedDialog is shown, which closes the editor.
 */
class StickerPickerController(
    private val activity: FragmentActivity,
    private val stickerPager: SafeViewPager,
    private val stickerSetList: RecyclerView,
    private val listener: OnStickerPickerListener,
) {

    interface OnStickerPickerListener {
        fun onStickerPicked(imageView: ImageView?, stickerSetId: String?, stickerId: String?)
    }

    private val repository = StickerSetRepository()
    private var stickerSets: List<StickerSetResponse.StickerSet> = emptyList()
    private var selectedSetIndex = 0

    init {
        stickerSetList.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        stickerSetList.adapter = StickerSetIconAdapter()
        stickerPager.adapter = StickerPagerAdapter()
        stickerPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectSet(position)
            }
        })
        repository.requestStickerSets(
            IOTaskQueue.OnResultListener { sets -> onStickerSetsLoaded(sets) },
            IOTaskQueue.OnResultListener { onStickerSetsFailed() },
        )
    }

    private fun onStickerSetsLoaded(sets: List<StickerSetResponse.StickerSet>) {
        if (activity.isFinishing) return
        stickerSets = sets
        selectedSetIndex = 0
        stickerPager.adapter?.notifyDataSetChanged()
        stickerSetList.adapter?.notifyDataSetChanged()
    }

    private fun onStickerSetsFailed() {
        if (activity.isFinishing) return
        StickerSetLoadFailedDialog().show(activity.supportFragmentManager, StickerSetLoadFailedDialog::class.java.simpleName)
    }

    private fun selectSet(index: Int) {
        if (index == selectedSetIndex) return
        val previous = selectedSetIndex
        selectedSetIndex = index
        stickerSetList.adapter?.run {
            notifyItemChanged(previous)
            notifyItemChanged(index)
        }
        stickerSetList.scrollToPosition(index)
    }

    /**
     * Cancels a set request still in flight. The picker has nothing of its own to close, so back is
     * never consumed here.
     */
    fun handleBackPressed(): Boolean {
        repository.cancelRequest()
        return false
    }

    private inner class StickerSetIconAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val size = (parent.resources.displayMetrics.density * ICON_SIZE_DP).toInt()
            val imageView = ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(size, size)
                scaleType = ImageView.ScaleType.CENTER_INSIDE
            }
            return object : RecyclerView.ViewHolder(imageView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val set = stickerSets[position]
            val imageView = holder.itemView as ImageView
            val iconUrl = if (position == selectedSetIndex) set.iconSelectedUrl else set.iconUnselectedUrl
            Glide.with(imageView).load(iconUrl).into(imageView)
            imageView.contentDescription = set.title
            imageView.setOnClickListener { stickerPager.currentItem = holder.bindingAdapterPosition }
        }

        override fun getItemCount(): Int = stickerSets.size
    }

    private inner class StickerPagerAdapter : PagerAdapter() {
        override fun getCount(): Int = stickerSets.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val set = stickerSets[position]
            val grid = RecyclerView(container.context).apply {
                layoutManager = GridLayoutManager(container.context, GRID_SPAN_COUNT)
                adapter = StickerGridAdapter(set)
            }
            container.addView(grid)
            return grid
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        // Pages are rebuilt when the sets change.
        override fun getItemPosition(obj: Any): Int = POSITION_NONE
    }

    private inner class StickerGridAdapter(private val set: StickerSetResponse.StickerSet) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val size = parent.width / GRID_SPAN_COUNT
            val imageView = ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (size > 0) size else ViewGroup.LayoutParams.WRAP_CONTENT)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return object : RecyclerView.ViewHolder(imageView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val sticker = set.stickers[position]
            val imageView = holder.itemView as ImageView
            Glide.with(imageView).load(sticker.resourceUrl).into(imageView)
            imageView.contentDescription = sticker.title
            imageView.setOnClickListener { listener.onStickerPicked(imageView, set.id, sticker.id) }
        }

        override fun getItemCount(): Int = set.stickers.size
    }

    companion object {
        private const val GRID_SPAN_COUNT = 4
        private const val ICON_SIZE_DP = 48
    }
}
