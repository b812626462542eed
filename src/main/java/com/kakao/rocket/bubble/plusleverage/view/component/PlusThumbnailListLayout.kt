/*
 * Builds and fills the thumbnail grid of a plus leverage bubble, which shows one to three images.
 * The constructor picks a layout kind from the list size and the first thumbnail's shape.
 * buildImageLayout then inflates the matching layout into a parent. setImageLayout and
 * setImageLayoutCornerRound look up thumbnail1 to thumbnail3 inside that parent, so
 * buildImageLayout must run on it first. setImageLayout binds images, clicks and badges, and
 * setImageLayoutCornerRound rounds each slot's corners using bit flags.
 */
package com.kakao.rocket.bubble.plusleverage.view.component

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.kakao.rocket.R
import com.kakao.rocket.bubble.plusleverage.PlusLeverageType
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageInfo
import com.kakao.rocket.bubble.plusleverage.model.component.PlusThumbnail
import com.kakao.rocket.bubble.plusleverage.model.component.PlusThumbnailListItem
import com.kakao.rocket.bubble.plusleverage.view.PlusLeverageViewItem
import com.kakao.rocket.extension.Views
import com.kakao.rocket.util.KStringUtils
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.widget.imageview.RoundedBitmapDrawable
import com.kakao.rocket.widget.imageview.RoundedBitmapDrawable.RoundedType
import com.kakao.rocket.widget.imageview.RoundedImageView

/**
 * thumbnailCnt is kept apart from thumbnailList because only the count drives the "+N" label, and
 * it can be larger than the number of items given.
 */
class PlusThumbnailListLayout(private val thumbnailCnt: Int, private val thumbnailList: List<PlusThumbnailListItem>?) {
    /**
     * Supplies the ratio passed to the single-image container's setAspectRatio. Set it before
     * setImageLayout, or a ratio of 1 is used.
     */
    interface ThumbnailAspectRatioListener {
        fun onCalculateAspectRatio(thumbnail: PlusThumbnail?, viewItem: Any?): Float
    }

    /**
     * Corner radius in pixels, converted once per instance and shared by the image views and the
     * black backgrounds.
     */
    private val defaultRadius = Metrics.toPx(14)
    private var aspectRatioListener: ThumbnailAspectRatioListener? = null
    /**
     * Fixed in init and never changed afterwards, so buildImageLayout and both setters agree on
     * which slots exist.
     */
    private var viewType = 0 // 0 -> none, 1 -> single, 2 -> dual vertical, 3 -> dual horizontal, 4 -> triple vertical, 5 -> triple horizontal

    init {
        viewType = getImageViewType()
    }

    /**
     * Only the first thumbnail's shape decides the kind. With two items, a 1280x720 first image
     * gives DUAL_VER, while 720x1280 or a square image gives DUAL_HOR. Five items give a triple
     * kind, and only the first three are shown. A null list, an empty list, or a null first
     * thumbnail with two or more items gives NONE, so no layout is inflated.
     */
    private fun getImageViewType(): Int {
        if (thumbnailList != null) {
            when (thumbnailList.size) {
                0 -> {
                }
                1 -> return IMAGE_TYPE_SINGLE
                2 -> {
                    val thumbnail = thumbnailList[0].thumbnail
                    if (thumbnail != null) {
                        return if (thumbnail.width > thumbnail.height) IMAGE_TYPE_DUAL_VER else IMAGE_TYPE_DUAL_HOR
                    }
                }
                else -> {
                    val thumbnail = thumbnailList[0].thumbnail
                    if (thumbnail != null) {
                        return if (thumbnail.width > thumbnail.height) IMAGE_TYPE_TRIPLE_VER else IMAGE_TYPE_TRIPLE_HOR
                    }
                }
            }
        }
        return IMAGE_TYPE_NONE
    }

    /**
     * Applies a corner flag to one slot's image view, its optional foreground and, for live or
     * timed media, its black background.
     */
    private fun setImageViewRound(layout: ViewGroup, flag: Int, thumbnailListItem: PlusThumbnailListItem?) {
        val imageView = layout.findViewById<RoundedImageView>(R.id.thumbnail)
        thumbnailListItem?.let {
            val thumbnail = thumbnailListItem.thumbnail
            if (thumbnail != null) {
                setImageViewBackgroundIfNeed(flag, thumbnail, imageView)
            }
        }
        // A flag of 0 leaves the view's radius and rounding as they already were, rather than
        // clearing them.
        if (flag != 0) {
            imageView.updateRadius(defaultRadius)
            imageView.setRound(flag)
        }

        // The foreground view is looked up nullable because a slot layout may not contain one.
        val forgroundImageView = layout.findViewById<RoundedImageView>(R.id.foreground)
        if (forgroundImageView != null && flag != 0) {
            forgroundImageView.updateRadius(defaultRadius)
            forgroundImageView.setRound(flag)
        }
    }

    // Round flags are corner bits: 1 top-left, 2 top-right, 4 bottom-right, 8 bottom-left
    private fun convertRoundFlag(roundFlag: Int): RoundedType {
        return when (roundFlag) {
            1 -> RoundedType.TOP_LEFT
            2 -> RoundedType.TOP_RIGHT
            3 -> RoundedType.TOP_ONLY
            6 -> RoundedType.RIGHT_ONLY
            12 -> RoundedType.BOTTOM_ONLY
            8 -> RoundedType.BOTTOM_LEFT
            9 -> RoundedType.LEFT_ONLY
            15 -> RoundedType.NORMAL
            else -> RoundedType.NORMAL
        }
    }

    /**
     * Gives live or timed thumbnails a black backdrop at the thumbnail's own size, rounded to
     * match the image view.
     */
    private fun setImageViewBackgroundIfNeed(roundFalg: Int, thumbnail: PlusThumbnail, imageView: ImageView) {
        // The positive-size check matters because Bitmap.createBitmap rejects a width or height of
        // 0.
        if ((thumbnail.isLive || thumbnail.playtime > 0) && thumbnail.width > 0 && thumbnail.height > 0) {
            val backgroundBitmap = Bitmap.createBitmap(thumbnail.width, thumbnail.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(backgroundBitmap)
            canvas.drawColor(Color.BLACK)
            RoundedBitmapDrawable(imageView.resources, backgroundBitmap, defaultRadius).let {
                // With flag 0, the drawable keeps its default rounded type instead of a converted
                // one.
                if (0 != roundFalg) {
                    it.setRoundedType(convertRoundFlag(roundFalg))
                }
                imageView.background = it
            }
        }
    }

    private fun setViewWidth(layout: ViewGroup, thumbnail: PlusThumbnail?, viewItem: Any?) {
        // Falls back to 1 when no listener is set. Missing container ids are skipped silently.
        val ratio = aspectRatioListener?.onCalculateAspectRatio(thumbnail, viewItem) ?: 1f
        layout.findViewById<PlusThumbnailAspectRatioLayout>(R.id.thumb_container)?.run {
            setAspectRatio(ratio)
        }
    }

    /**
     * Binds one slot. A slot whose item has no thumbnail is left untouched, including its click
     * handling and badges.
     */
    private fun setImageView(layout: ViewGroup, thumbnailListItem: PlusThumbnailListItem, index: Int, needVisibleMore: Boolean, viewItem: Any?) {
        val thumbnail = thumbnailListItem.thumbnail
        thumbnail?.let {
            val imageView = layout.findViewById<ImageView>(R.id.thumbnail)
            val foregroundImageView = layout.findViewById<View>(R.id.foreground)
            val kaKaoAlimTalkLayout = layout.findViewById<FrameLayout>(R.id.ct_alimtalk)

            // Clicks and image loading both go through PlusLeverageViewItem. Any other viewItem
            // gets visibility changes and badges only.
            val isPlusLeverageViewItem = viewItem is PlusLeverageViewItem
            if (isPlusLeverageViewItem) {
                val link = thumbnailListItem.link
                (viewItem as PlusLeverageViewItem).apply {
                    setClickListener(imageView, link)
                    setClickListener(foregroundImageView, link)
                }
            }

            // Alimtalk thumbnails replace the image view with the alimtalk container, so no image
            // is loaded for them.
            if (it.isKar) {
                Views.visible(kaKaoAlimTalkLayout)
                Views.gone(imageView)
            } else {
                Views.visible(imageView)
                Views.gone(kaKaoAlimTalkLayout)
                if (isPlusLeverageViewItem) {
                    (viewItem as? PlusLeverageViewItem)?.loadThumbnail(imageView, it, if (it.isOriginalScale) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP)
                }
            }

            // The badges are exclusive, in this order: more, then live, then play time. For
            // example, thumbnailCnt 7 on the third slot shows "+4" and hides its live or play time
            // badge.
            if (needVisibleMore && (thumbnailCnt > 3)) {
                Views.visible(layout.findViewById<View?>(R.id.thumbnail_more))
                layout.findViewById<TextView>(R.id.thumbnail_more_count).text = "+" + (thumbnailCnt - 3)
            } else if (it.isLive) {
                Views.visible(layout.findViewById<View?>(R.id.txt_live))
            } else if (it.playtime > 0) {
                Views.visible(layout.findViewById<View?>(R.id.play_ico))
                val playTimeTextView = layout.findViewById<TextView>(R.id.txt_play_time)
                Views.visible(playTimeTextView)
                playTimeTextView.text = KStringUtils.displayDurationHHMMSS(it.playtime)
            }
        }
    }

    /**
     * Adds at most one child. For NONE nothing is added, and the later setters then find no slots
     * to work on.
     */
    fun buildImageLayout(inflater: LayoutInflater, layout: ViewGroup) {
        val thumbnailLayout: View? = when (viewType) {
            IMAGE_TYPE_SINGLE -> inflater.inflate(R.layout.chat_room_item_element_plus_leverage_thumbnail_image_single, layout, false)
            IMAGE_TYPE_DUAL_VER -> inflater.inflate(R.layout.chat_room_item_element_plus_leverage_thumbnail_image_dual_vertical, layout, false)
            IMAGE_TYPE_DUAL_HOR -> inflater.inflate(R.layout.chat_room_item_element_plus_leverage_thumbnail_image_dual_horizontal, layout, false)
            IMAGE_TYPE_TRIPLE_VER -> inflater.inflate(R.layout.chat_room_item_element_plus_leverage_thumbnail_image_triple_vertical, layout, false)
            IMAGE_TYPE_TRIPLE_HOR -> inflater.inflate(R.layout.chat_room_item_element_plus_leverage_thumbnail_image_triple_horizontal, layout, false)
            else -> null
        }
        thumbnailLayout?.let {
            layout.addView(it)
        }
    }

    /**
     * The item indices match the slot count of each kind, which getImageViewType guarantees
     * through its size checks.
     */
    fun setImageLayout(layout: ViewGroup, viewItem: Any) {
        when (viewType) {
            IMAGE_TYPE_SINGLE -> {
                thumbnailList?.let {
                    // Only the single kind sizes its container, and it does so before the image is
                    // bound.
                    setViewWidth(layout, thumbnailList[0].thumbnail, viewItem)
                    setImageView(layout.findViewById(R.id.thumbnail1), it[0], 0, false, viewItem)
                }
            }
            IMAGE_TYPE_DUAL_VER, IMAGE_TYPE_DUAL_HOR -> {
                thumbnailList?.let {
                    setImageView(layout.findViewById(R.id.thumbnail1), it[0], 0, false, viewItem)
                    setImageView(layout.findViewById(R.id.thumbnail2), it[1], 1, false, viewItem)
                }
            }
            IMAGE_TYPE_TRIPLE_VER, IMAGE_TYPE_TRIPLE_HOR -> {
                thumbnailList?.let {
                    setImageView(layout.findViewById(R.id.thumbnail1), it[0], 0, false, viewItem)
                    setImageView(layout.findViewById(R.id.thumbnail2), it[1], 1, false, viewItem)
                    // Only the third slot can carry the "+N" overlay.
                    setImageView(layout.findViewById(R.id.thumbnail3), it[2], 2, true, viewItem)
                }
            }
        }
    }

    /**
     * Flags are corner bits: 1 top-left, 2 top-right, 4 bottom-right, 8 bottom-left. Outer corners
     * of the grid are rounded and inner ones are not. onlyThumbnail adds the bottom corners, and
     * isTopHD removes the top ones.
     */
    fun setImageLayoutCornerRound(layout: ViewGroup, onlyThumbnail: Boolean, item: PlusLeverageViewItem?, leverageInfo: PlusLeverageInfo? = null, isTopHD: Boolean = false) {
        when (viewType) {
            IMAGE_TYPE_SINGLE -> {
                val thumbnail1: FrameLayout = layout.findViewById(R.id.thumbnail1)
                if (onlyThumbnail) {
                    // 15 rounds all four corners, and 12 rounds only the bottom two.
                    setImageViewRound(thumbnail1, if (isTopHD) 12 else 15, thumbnailList?.get(0))
                } else {
                    setImageViewRound(thumbnail1, if (isTopHD) 0 else 3, thumbnailList?.get(0))
                }

                // A 0.5 dp border is drawn only for big chat LIST bubbles. Any other case resets
                // it to 0, which undoes a border left from an earlier bind.
                if (item != null && item.isBigChat() && PlusLeverageType.getType(leverageInfo) == PlusLeverageType.LIST) {
                    thumbnail1.findViewById<RoundedImageView>(R.id.thumbnail).setBorderStrokeWidth(Metrics.toPx(0.5f).toFloat())
                } else {
                    thumbnail1.findViewById<RoundedImageView>(R.id.thumbnail).setBorderStrokeWidth(0f)
                }
            }
            IMAGE_TYPE_DUAL_VER -> {
                val thumbnail1: FrameLayout = layout.findViewById(R.id.thumbnail1)
                val thumbnail2: FrameLayout = layout.findViewById(R.id.thumbnail2)
                // Here the slots are stacked, so the first slot takes the top corners (3) and the
                // second takes the bottom ones (12).
                setImageViewRound(thumbnail1, 3, thumbnailList?.get(0))
                if (onlyThumbnail) {
                    setImageViewRound(thumbnail2, 12, thumbnailList?.get(1))
                } else {
                    setImageViewRound(thumbnail2, 0, thumbnailList?.get(1))
                }
            }
            IMAGE_TYPE_DUAL_HOR -> {
                val thumbnail1: FrameLayout = layout.findViewById(R.id.thumbnail1)
                val thumbnail2: FrameLayout = layout.findViewById(R.id.thumbnail2)
                if (onlyThumbnail) {
                    // The slots sit side by side. For example, with onlyThumbnail and no isTopHD,
                    // the left slot gets 9 (both left corners) and the right slot gets 6 (both
                    // right corners).
                    setImageViewRound(thumbnail1, if (isTopHD) 8 else 9, thumbnailList?.get(0))
                    setImageViewRound(thumbnail2, if (isTopHD) 4 else 6, thumbnailList?.get(1))
                } else {
                    setImageViewRound(thumbnail1, if (isTopHD) 0 else 1, thumbnailList?.get(0))
                    setImageViewRound(thumbnail2, if (isTopHD) 0 else 2, thumbnailList?.get(1))
                }
            }
            IMAGE_TYPE_TRIPLE_VER -> {
                val thumbnail1: FrameLayout = layout.findViewById(R.id.thumbnail1)
                val thumbnail2: FrameLayout = layout.findViewById(R.id.thumbnail2)
                val thumbnail3: FrameLayout = layout.findViewById(R.id.thumbnail3)
                // The first slot spans the top, and the two lower slots split the bottom corners
                // as 8 and 4.
                setImageViewRound(thumbnail1, 3, thumbnailList?.get(0))
                if (onlyThumbnail) {
                    setImageViewRound(thumbnail2, 8, thumbnailList?.get(1))
                    setImageViewRound(thumbnail3, 4, thumbnailList?.get(2))
                } else {
                    setImageViewRound(thumbnail2, 0, thumbnailList?.get(1))
                    setImageViewRound(thumbnail3, 0, thumbnailList?.get(2))
                }
            }
            IMAGE_TYPE_TRIPLE_HOR -> {
                val thumbnail1: FrameLayout = layout.findViewById(R.id.thumbnail1)
                val thumbnail2: FrameLayout = layout.findViewById(R.id.thumbnail2)
                val thumbnail3: FrameLayout = layout.findViewById(R.id.thumbnail3)
                if (onlyThumbnail) {
                    // The first slot spans the left side. The second slot holds top-right (2) and
                    // the third holds bottom-right (4).
                    setImageViewRound(thumbnail1, if (isTopHD) 8 else 9, thumbnailList?.get(0))
                    setImageViewRound(thumbnail2, if (isTopHD) 0 else 2, thumbnailList?.get(1))
                    setImageViewRound(thumbnail3, 4, thumbnailList?.get(2))
                } else {
                    setImageViewRound(thumbnail1, if (isTopHD) 0 else 1, thumbnailList?.get(0))
                    setImageViewRound(thumbnail2, if (isTopHD) 0 else 2, thumbnailList?.get(1))
                    setImageViewRound(thumbnail3, 0, thumbnailList?.get(2))
                }
            }
        }
    }

    /**
     * Stored only. It takes effect on the next setImageLayout call.
     */
    fun setOnAspectRatioListener(listener: ThumbnailAspectRatioListener) {
        aspectRatioListener = listener
    }

    companion object {
        /**
         * Values of viewType. They are matched by value in getImageViewType, buildImageLayout and
         * both setters.
         */
        private const val IMAGE_TYPE_NONE = 0
        private const val IMAGE_TYPE_SINGLE = 1
        private const val IMAGE_TYPE_DUAL_VER = 2
        private const val IMAGE_TYPE_DUAL_HOR = 3
        private const val IMAGE_TYPE_TRIPLE_VER = 4
        private const val IMAGE_TYPE_TRIPLE_HOR = 5
    }
}
