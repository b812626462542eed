/*
 * Shows the catalog's items in a horizontally scrolling RecyclerView that replaces the container's
 * children. The adapter reads ad and darkMode straight from this renderer. setCatalogAd therefore
 * stores the new ad before notifyDataSetChanged rebinds, and later binds pick up the stored
 * night-mode flag. An item decoration adds edge and gap spacing from each child's position
 * relative to the ad's size. canScrollHorizontally forwards to the RecyclerView so CatalogAdView
 * can report scrollability to its parent.
 */
package com.kakao.adfit.ads.media

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.adfit.exposure.Logger2
import com.kakao.adfit.exposure.dp
import kotlin.math.roundToInt

/**
 * 아이템이 4개 이상일 때 표시되는 가로 스크롤 스타일
 */
internal class RecyclerTypeRenderer(root: CatalogAdView) : CatalogAdRenderer {

    var darkMode = false
        private set
    var ad: CatalogAd? = null
        private set

    private val adapter = object : RecyclerView.Adapter<CatalogItemViewHolder>() {

        // Pixel width computed on the first view creation, when a context is available, and reused
        // for every later holder.
        private var itemWidth: Int = 0

        override fun getItemCount(): Int = ad?.size ?: 0

        override fun onBindViewHolder(holder: CatalogItemViewHolder, position: Int) {
            val itemView = holder.view
            ad?.getOrNull(position)?.let {
                itemView.item = it
                itemView.isNightModeActivated = darkMode
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogItemViewHolder {
            if (itemWidth <= 0) {
                itemWidth = parent.context.dp(92)
            }
            val view = CatalogAdVerticalTypeItemView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.WRAP_CONTENT)
            }
            return CatalogItemViewHolder(view)
        }
    }

    private val recyclerView: RecyclerView = RecyclerView(root.context).apply {
        this.adapter = this@RecyclerTypeRenderer.adapter
        this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        this.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        this.addItemDecoration(object : RecyclerView.ItemDecoration() {

            // A density of zero means the spacings have not been read yet; they are cached in
            // pixels on the first call.
            private var density: Float = 0f
            private var lastItemRightSpacing = 0
            private var itemLeftSpacing = 0

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildLayoutPosition(view)

                if (density <= 0) {
                    density = view.context.resources.displayMetrics.density
                    // Example at density 2.75: 16 * 2.75 = 44 px for the outer edges, and 6 * 2.75
                    // = 16.5, which rounds to 17 px for the gaps.
                    lastItemRightSpacing = (16f * density).roundToInt()
                    itemLeftSpacing = (6f * density).roundToInt()
                }

                when {
                    // With 5 items, position 0 gets a 16dp left inset, positions 1 to 3 get 6dp on
                    // the left, and position 4 gets 6dp left and 16dp right. A child with no
                    // layout position (-1) also takes the 16dp left branch.
                    position > 0 -> {
                        outRect.left = itemLeftSpacing
                        if (position == (ad?.size ?: 0) - 1) {
                            outRect.right = lastItemRightSpacing
                        }
                    }
                    else -> {
                        outRect.left = lastItemRightSpacing
                    }
                }
            }
        })
    }

    init {
        root.removeAllViews()
        root.addView(
            recyclerView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    override fun setCatalogAd(catalog: CatalogAd?) {
        if (ad != catalog) {
            // The old ad is kept only to decide whether the scroll position must reset.
            val previousAd = ad
            ad = catalog
            adapter.notifyDataSetChanged()
            if (catalog != null) {
                // The scroll returns to the start when there was no ad before or the new one
                // differs in size or id. An ad with the same id and size keeps the current offset.
                if (previousAd == null ||
                    previousAd.size != catalog.size ||
                    previousAd.id != catalog.id
                ) {
                    recyclerView.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * No adjustment is needed: items have a fixed 92dp width and the list takes the container's
     * width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // ignore
    }

    override fun setDarkMode(enable: Boolean) {
        if (this.darkMode != enable) {
            this.darkMode = enable

            // Only attached children are updated here; views bound later get the flag in
            // onBindViewHolder.
            val childCount = recyclerView.childCount
            for (index in 0 until childCount) {
                val child = recyclerView.getChildAt(index)
                if (child is CatalogAdVerticalTypeItemView) {
                    child.isNightModeActivated = enable
                }
            }
        }
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        return recyclerView.canScrollHorizontally(direction)
    }

    class CatalogItemViewHolder(
        val view: CatalogAdVerticalTypeItemView
    ) : RecyclerView.ViewHolder(view)

    internal companion object {

        /**
         * Referencing the class literal makes the runtime load RecyclerView. If it is absent, the
         * Throwable is caught and CatalogAdView falls back to VerticalTypeRenderer.
         */
        fun isSupported(): Boolean {
            try {
                @Suppress("UNUSED_EXPRESSION")
                RecyclerView::class.java
                return true
            } catch (e: Throwable) {
                Logger2.warn("Cannot find class: androidx.recyclerview.widget.RecyclerView")
                return false
            }
        }
    }
}
