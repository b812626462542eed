/*
 * Shows a list of images inside one settings row. The outer holder owns a nested RecyclerView and
 * its adapter, and each bind hands the item's images to that adapter. The adapter inflates one
 * photo view per image and loads its url through Glide. The spacing between photos comes from an
 * item decoration that is added once, when the holder is created.
 */
package com.kakao.rocket.setting.item

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kakao.rocket.databinding.ItemSettingImageListBinding
import com.kakao.rocket.databinding.SettingPhotoItemBinding
import com.kakao.rocket.model.Image
import kotlin.math.roundToInt

open class ImageListSettingItem(
    private val images: List<Image>,
) : BaseSettingItem() {
    open fun onClick(context: Context) {}

    class ViewHolder(
        private val binding: ItemSettingImageListBinding,
    ) : BaseSettingItem.ViewHolder<ImageListSettingItem>(binding.root) {

        /**
         * There is one adapter per holder, kept across binds, so reusing the row only swaps its
         * list.
         */
        private val adapter = ImageListAdapter()

        init {
            binding.images.adapter = adapter
            binding.images.addItemDecoration(object : RecyclerView.ItemDecoration() {
                // This is 4dp in pixels from the system display metrics; at density 2.75 it gives
                // 11.
                private val space = (4 * Resources.getSystem().displayMetrics.density).roundToInt()
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val currentPosition = parent.getChildAdapterPosition(view)
                    // Every photo except the last gets space on its right, and every photo except
                    // the first gets space on its left. Neighbours end up 2 * space apart, with no
                    // extra space at the outer ends.
                    if (currentPosition != state.itemCount - 1) {
                        outRect.right = space
                    }
                    if (currentPosition != 0) {
                        outRect.left = space
                    }
                }
            })
        }

        override fun bind(s: ImageListSettingItem) {
            adapter.setItems(s.images)
        }
    }

    class ImageListViewHolder(private val binding: SettingPhotoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Image) {
            Glide.with(binding.root).load(item.url).into(binding.image)
        }
    }

    class ImageListAdapter : RecyclerView.Adapter<ImageListViewHolder>() {

        var images: List<Image> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageListViewHolder {
            return ImageListViewHolder(SettingPhotoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ImageListViewHolder, position: Int) {
            holder.bind(images[position])
        }

        override fun getItemCount(): Int = images.size

        /**
         * Replaces the whole list and redraws every photo row, with no diffing between the old and
         * new lists.
         */
        fun setItems(newImages: List<Image>) {
            this.images = newImages
            notifyDataSetChanged()
        }
    }
}
