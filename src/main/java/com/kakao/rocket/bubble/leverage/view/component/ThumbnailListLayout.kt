/*
 * Lays out one to three thumbnails of a leverage item, using a layout variant picked once at
 * construction from the list size and from whether the first thumbnail is wider than tall. Callers
 * inflate that variant with buildImageLayout, fill it with setImageLayout and round it with
 * setImageLayoutCornerRound. The fill and rounding steps look up the thumbnail1 to thumbnail3
 * containers inside the layout they are given, so those containers must already be there. Filling
 * binds click links, hands image loading to the LeverageViewItem and adds live, play-time or "+N"
 * overlays. Rounding applies corner bit flags to each image and its foreground, and gives live or
 * timed items a black rounded background.
 */
package com.kakao.rocket.bubble.leverage.view.component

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
import com.kakao.rocket.bubble.leverage.LeverageType
import com.kakao.rocket.bubble.leverage.model.LeverageInfo
import com.kakao.rocket.bubble.leverage.model.component.Thumbnail
import com.kakao.rocket.bubble.leverage.model.component.ThumbnailListItem
import com.kakao.rocket.bubble.leverage.view.LeverageViewItem
import com.kakao.rocket.bubble.leverage.view.content.MessagePreViewFeedViewItem
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.visible
import com.kakao.rocket.util.KStringUtils
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.widget.imageview.RoundedBitmapDrawable
import com.kakao.rocket.widget.imageview.RoundedImageView
import org.greenrobot.eventbus.EventBus

/**
 * thumbnailCnt is only used for the "+N" overlay and is separate from thumbnailList's size, which
 * alone picks the variant; at most the first three list items are bound.
 */
class ThumbnailListLayout(
    private val thumbnailCnt: Int,
    private val thumbnailList: List<ThumbnailListItem>?,
) {
    /**
     * Lets the caller supply the aspect ratio for the single-image container; viewItem is passed
     * through untyped from setImageLayout.
     */
    interface ThumbnailAspectRatioListener {
        fun onCalculateAspectRatio(thumbnail: Thumbnail?, viewItem: Any): Float
    }

    /**
     * One radius, from Metrics.toPx(14), is shared by the images, their foregrounds and the black
     * backgrounds so their corners match.
     */
    private val defaultRadius: Int = Metrics.toPx(14)

    /**
     * Layout variants; NONE means buildImageLayout inflates nothing and no binding or rounding
     * happens.
     */
    companion object {
        private const val IMAGE_TYPE_NONE = 0
        private const val IMAGE_TYPE_SINGLE = 1
        private const val IMAGE_TYPE_DUAL_VER = 2
        private const val IMAGE_TYPE_DUAL_HOR = 3
        private const val IMAGE_TYPE_TRIPLE_VER = 4
        private const val IMAGE_TYPE_TRIPLE_HOR = 5
    }

    private var aspectRatioListener: ThumbnailAspectRatioListener? = null
    /**
     * Computed once while the object is built; thumbnailList is a constructor property and is
     * already set, and every public method switches on this value.
     */
    private var viewType: Int = getImageViewType()

    // Round flags are corner bits: 1 top-left, 2 top-right, 8 bottom-left;
    // 3 top, 6 right, 9 left, 12 bottom side, 15 all corners
    private fun convertRoundFlag(roundFlag: Int): RoundedBitmapDrawable.RoundedType {

        // Only the eight listed values map to a specific type; any other value, including the 4
        // that setImageLayoutCornerRound passes for some images, falls back to NORMAL.
        return when (roundFlag) {
            1 -> RoundedBitmapDrawable.RoundedType.TOP_LEFT
            2 -> RoundedBitmapDrawable.RoundedType.TOP_RIGHT
            8 -> RoundedBitmapDrawable.RoundedType.BOTTOM_LEFT
            12 -> RoundedBitmapDrawable.RoundedType.BOTTOM_ONLY
            3 -> RoundedBitmapDrawable.RoundedType.TOP_ONLY
            9 -> RoundedBitmapDrawable.RoundedType.LEFT_ONLY
            6 -> RoundedBitmapDrawable.RoundedType.RIGHT_ONLY
            15 -> RoundedBitmapDrawable.RoundedType.NORMAL

            else -> RoundedBitmapDrawable.RoundedType.NORMAL
        }
    }

    /**
     * Example: three items whose first thumbnail is 1200x800 give TRIPLE_VER, while 800x800 gives
     * TRIPLE_HOR, because only a strictly wider first image picks a _VER variant. Any count of
     * three or more uses a triple variant.
     */
    private fun getImageViewType(): Int {
        val listSize = thumbnailList?.size ?: 0

        if (listSize == 0) {
            // no image
            return IMAGE_TYPE_NONE
        } else if (listSize == 1) {
            // 1 image
            return IMAGE_TYPE_SINGLE
        } else {
            // 2 or more images
            val firstItem = thumbnailList?.get(0)

            // With two or more items but no thumbnail on the first one, control falls through to
            // NONE, so nothing is drawn even if later items have images.
            if (firstItem?.thumbnail != null) {
                val firstThumbnail: Thumbnail = firstItem.thumbnail!!
                if (listSize == 2) {
                    return if (firstThumbnail.width > firstThumbnail.height) {
                        IMAGE_TYPE_DUAL_VER
                    } else {
                        IMAGE_TYPE_DUAL_HOR
                    }
                } else {
                    return if (firstThumbnail.width > firstThumbnail.height) {
                        IMAGE_TYPE_TRIPLE_VER
                    } else {
                        IMAGE_TYPE_TRIPLE_HOR
                    }
                }
            }

        }

        // default
        return IMAGE_TYPE_NONE
    }

    /**
     * Binds one item into its container, and an item without a thumbnail leaves the container
     * untouched. lastView marks the third slot, the only one that can carry the "+N" overlay.
     */
    private fun setImageView(layout: ViewGroup, thumbnailListItem: ThumbnailListItem, index: Int, lastView: Boolean, viewItem: Any) {
        val thumbnail = thumbnailListItem.thumbnail ?: return

        val thumbnailView = layout.findViewById<ImageView>(R.id.thumbnail)
        val foreground = layout.findViewById<View>(R.id.foreground)
        val ctAlimtalkView = layout.findViewById<FrameLayout>(R.id.ct_alimtalk)

        val isLeverageViewItem = viewItem is LeverageViewItem
        if (isLeverageViewItem) {

            // 이미지에도 링크 추가
            val link = thumbnailListItem.link
            (viewItem as LeverageViewItem).setClickListener(thumbnailView, link)
            viewItem.setClickListener(foreground, link)

            // The preview feed item also posts a MediaClick PreviewClickEvent on the default
            // EventBus when the foreground is tapped; this listener is attached after the link
            // listener on the same view.
            if (viewItem is MessagePreViewFeedViewItem) {
                foreground?.let {
                    it.onClick {
                        EventBus.getDefault().post(MessagePreViewFeedViewItem.PreviewClickEvent(MessagePreViewFeedViewItem.PreviewClickEvent.Type.MediaClick))
                    }
                }
            }
        }

        // image load
        if (thumbnail.isKar) {
            // For isKar thumbnails the ct_alimtalk container takes the place of the image view,
            // and no image is loaded.
            ctAlimtalkView.visible()
            thumbnailView.gone()
        } else {
            thumbnailView.visible()
            ctAlimtalkView.gone()
            // Loading is delegated to the LeverageViewItem, so for other viewItem types the image
            // view is shown with nothing loaded. isOriginalScale fits the whole image instead of
            // cropping it to fill.
            if (viewItem is LeverageViewItem) {
                val scaleType = if (thumbnail.isOriginalScale) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
                viewItem.loadThumbnail(thumbnailView, thumbnail, scaleType)
            }
        }

        if (lastView) {
            // Example: thumbnailCnt 7 shows "+4" on the third slot, three shown and four more. The
            // early return skips the live and play-time badges for that slot.
            if (thumbnailCnt <= 3) {
                // no more
            } else {
                layout.findViewById<View>(R.id.thumbnail_more).visible()
                layout.findViewById<TextView>(R.id.thumbnail_more_count).text = "+${thumbnailCnt - 3}"
                return
            }
        }

        // Live takes precedence over the play-time badge. These badge views are only made visible
        // here and are never hidden again.
        if (thumbnail.isLive) {
            layout.findViewById<View>(R.id.txt_live).visible()
        } else if (thumbnail.playtime > 0) {
            layout.findViewById<View>(R.id.play_ico).visible()
            val view = layout.findViewById<TextView>(R.id.txt_play_time)
            view.visible()
            view.text = KStringUtils.displayDurationHHMMSS(thumbnail.playtime)
        }
    }

    /**
     * Only live or timed thumbnails with a positive known size get a background; everything else
     * returns without touching the view.
     */
    private fun setImageViewBackgroundIfNeed(roundFalg: Int, thumbnail: Thumbnail, imageView: ImageView) {
        if (!thumbnail.isLive && thumbnail.playtime <= 0) {
            return
        }
        if (thumbnail.width <= 0 || thumbnail.height <= 0) {
            return
        }

        val displayMetrics = imageView.resources.displayMetrics
        // The bitmap is capped at the screen's longer side, and the floor of 1 keeps the coerceIn
        // range below non-empty. Example: a 2340-pixel side and a 4000x3000 thumbnail give scale
        // 0.585 and a 2340x1755 bitmap. A 400x300 thumbnail keeps scale 1.
        val maxSide = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels, 1)
        val scale = minOf(1f, maxSide.toFloat() / maxOf(thumbnail.width, thumbnail.height))
        // Each side is kept at least 1 pixel because createBitmap needs positive sizes; e.g.
        // 5000x2 scaled by 0.468 gives height 0, which is raised to 1.
        val bitmapWidth = (thumbnail.width * scale).toInt().coerceIn(1, maxSide)
        val bitmapHeight = (thumbnail.height * scale).toInt().coerceIn(1, maxSide)

        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        // A solid black bitmap wrapped in the rounded drawable gives a black backdrop with the
        // same radius and corners as the image.
        Canvas(bitmap).drawColor(Color.BLACK)
        val drawable = RoundedBitmapDrawable(imageView.resources, bitmap, defaultRadius)
        // Flag 0 keeps the drawable's own default rounded type.
        if (roundFalg != 0) {
            drawable.setRoundedType(convertRoundFlag(roundFalg))
        }
        imageView.background = drawable
    }

    /**
     * Flag 0 leaves the radius and corners of the image and foreground as they are, though the
     * background step still runs. The foreground is optional, hence the safe call.
     */
    private fun setImageViewRound(layout: ViewGroup, flag: Int, thumbnailListItem: ThumbnailListItem?) {
        val thumbnailImage = layout.findViewById<RoundedImageView>(R.id.thumbnail)

        if (thumbnailListItem != null) {
            thumbnailListItem.thumbnail?.let { setImageViewBackgroundIfNeed(flag, it, thumbnailImage) }
        }

        if (flag != 0) {
            thumbnailImage.updateRadius(defaultRadius)
            thumbnailImage.setRound(flag)
        }

        layout.findViewById<RoundedImageView>(R.id.foreground)?.let { foreground ->
            if (flag != 0) {
                foreground.updateRadius(defaultRadius)
                foreground.setRound(flag)
            }
        }
    }

    /**
     * Without a listener the ratio falls back to 1. Only the single-image variant calls this, and
     * only when the ThumbnailAspectRatioLayout is found.
     */
    private fun setViewWidth(layout: ViewGroup, thumbnail: Thumbnail?, viewItem: Any) {
        val aspectRatio = aspectRatioListener?.onCalculateAspectRatio(thumbnail, viewItem) ?: 1f

        layout.findViewById<ThumbnailAspectRatioLayout>(R.id.thumb_container)?.let {
            it.setAspectRatio(aspectRatio)
        }
    }

    /**
     * Inflates the variant without attaching it, then adds it to layout; NONE adds nothing.
     * isPreview only changes the single-image variant.
     */
    fun buildImageLayout(inflater: LayoutInflater, layout: ViewGroup, isPreview: Boolean = false): Unit {
        val view = when (viewType) {
            IMAGE_TYPE_DUAL_HOR -> {
                inflater.inflate(R.layout.chat_room_item_element_leverage_thumbnail_image_dual_horizontal, layout, false)
            }
            IMAGE_TYPE_TRIPLE_HOR -> {
                inflater.inflate(R.layout.chat_room_item_element_leverage_thumbnail_image_triple_horizontal, layout, false)
            }
            IMAGE_TYPE_SINGLE -> {
                if (isPreview) {
                    inflater.inflate(R.layout.message_preview_item_element_leverage_thumbnail_image_single, layout, false)
                } else {
                    inflater.inflate(R.layout.chat_room_item_element_leverage_thumbnail_image_single, layout, false)
                }
            }
            IMAGE_TYPE_DUAL_VER -> {
                inflater.inflate(R.layout.chat_room_item_element_leverage_thumbnail_image_dual_vertical, layout, false)
            }
            IMAGE_TYPE_TRIPLE_VER -> {
                inflater.inflate(R.layout.chat_room_item_element_leverage_thumbnail_image_triple_vertical, layout, false)
            }
            else -> null
        }
        if (view != null) {
            layout.addView(view)
        }
    }

    /**
     * The list indexes stay in range because viewType only picks a dual or triple variant when the
     * list has at least two or three items. NONE binds nothing.
     */
    fun setImageLayout(layout: ViewGroup, viewItem: Any) {
        when (viewType) {
            IMAGE_TYPE_SINGLE -> {
                val thumbnail = thumbnailList?.get(0)
                if (thumbnail != null) {
                    setViewWidth(layout, thumbnail.thumbnail, viewItem)
                    setImageView(layout.findViewById(R.id.thumbnail1), thumbnail, 0, false, viewItem)
                }
            }
            IMAGE_TYPE_DUAL_HOR, IMAGE_TYPE_DUAL_VER -> {
                thumbnailList?.let {
                    setImageView(layout.findViewById(R.id.thumbnail1), it[0], 0, false, viewItem)
                    setImageView(layout.findViewById(R.id.thumbnail2), it[1], 1, false, viewItem)
                }
            }
            IMAGE_TYPE_TRIPLE_HOR, IMAGE_TYPE_TRIPLE_VER -> {
                thumbnailList?.let {
                    setImageView(layout.findViewById(R.id.thumbnail1), it[0], 0, false, viewItem)
                    setImageView(layout.findViewById(R.id.thumbnail2), it[1], 1, false, viewItem)
                    setImageView(layout.findViewById(R.id.thumbnail3), it[2], 2, true, viewItem)
                }
            }
        }
    }

    /**
     * Flags depend on the variant, on onlyThumbnail and on isTopHD. Example: DUAL_HOR with
     * onlyThumbnail and isTopHD false gives 9 and 6, which round all four outer corners. With
     * isTopHD true they become 8 and 4, which keep only the bottom corners.
     */
    fun setImageLayoutCornerRound(layout: ViewGroup, onlyThumbnail: Boolean, item: LeverageViewItem?, leverageInfo: LeverageInfo? = null, isTopHD: Boolean = false) {
        when (viewType) {
            IMAGE_TYPE_SINGLE -> {
                val thumbnail1 = layout.findViewById<FrameLayout>(R.id.thumbnail1)
                if (onlyThumbnail) {
                    setImageViewRound(thumbnail1, if (isTopHD.not()) {
                        15
                    } else {
                        12
                    }, thumbnailList?.get(0))
                } else {
                    setImageViewRound(thumbnail1, if (isTopHD.not()) {
                        3
                    } else {
                        0
                    }, thumbnailList?.get(0))
                }

                // A stroke of Metrics.toPx(0.5f) applies only to big-chat items of LIST type, and
                // in every other case the width is set to 0 explicitly.
                if (item?.isBigChat == true && LeverageType.getType(leverageInfo) == LeverageType.LIST) {
                    thumbnail1.findViewById<RoundedImageView>(R.id.thumbnail).setBorderStrokeWidth(Metrics.toPx(0.5f).toFloat())
                } else {
                    thumbnail1.findViewById<RoundedImageView>(R.id.thumbnail).setBorderStrokeWidth(0F)
                }
            }
            // The first image always keeps its top corners (3). The second gets the bottom ones
            // (12) only when onlyThumbnail is set, otherwise it gets none.
            IMAGE_TYPE_DUAL_VER -> {
                val thumbnail1 = layout.findViewById<FrameLayout>(R.id.thumbnail1)
                val thumbnail2 = layout.findViewById<FrameLayout>(R.id.thumbnail2)
                setImageViewRound(thumbnail1, 3, thumbnailList?.get(0))
                if (onlyThumbnail) {
                    setImageViewRound(thumbnail2, 12, thumbnailList?.get(1))
                } else {
                    setImageViewRound(thumbnail2, 0, thumbnailList?.get(1))
                }
            }
            IMAGE_TYPE_DUAL_HOR -> {
                val thumbnail1 = layout.findViewById<FrameLayout>(R.id.thumbnail1)
                val thumbnail2 = layout.findViewById<FrameLayout>(R.id.thumbnail2)
                if (onlyThumbnail) {
                    setImageViewRound(thumbnail1, if (isTopHD.not()) {
                        9
                    } else {
                        8
                    }, thumbnailList?.get(0))
                    setImageViewRound(thumbnail2, if (isTopHD.not()) {
                        6
                    } else {
                        4
                    }, thumbnailList?.get(1))
                } else {
                    setImageViewRound(thumbnail1, if (isTopHD.not()) {
                        1
                    } else {
                        0
                    }, thumbnailList?.get(0))
                    setImageViewRound(thumbnail2, if (isTopHD.not()) {
                        2
                    } else {
                        0
                    }, thumbnailList?.get(1))
                }
            }
            // The top image rounds its top side (3). With onlyThumbnail the two lower images take
            // bottom-left (8) and bottom-right (4), otherwise neither is rounded.
            IMAGE_TYPE_TRIPLE_VER -> {
                val thumbnail1 = layout.findViewById<FrameLayout>(R.id.thumbnail1)
                val thumbnail2 = layout.findViewById<FrameLayout>(R.id.thumbnail2)
                val thumbnail3 = layout.findViewById<FrameLayout>(R.id.thumbnail3)
                setImageViewRound(thumbnail1, 3, thumbnailList?.get(0))
                if (onlyThumbnail) {
                    setImageViewRound(thumbnail2, 8, thumbnailList?.get(1))
                    setImageViewRound(thumbnail3, 4, thumbnailList?.get(2))
                } else {
                    setImageViewRound(thumbnail2, 0, thumbnailList?.get(1))
                    setImageViewRound(thumbnail3, 0, thumbnailList?.get(2))
                }
            }
            // The left image and the top-right image share the upper corners, and the bottom-right
            // image takes 4 only with onlyThumbnail; isTopHD drops the top bits, e.g. 9 becomes 8
            // and 2 becomes 0.
            IMAGE_TYPE_TRIPLE_HOR -> {
                val thumbnail1 = layout.findViewById<FrameLayout>(R.id.thumbnail1)
                val thumbnail2 = layout.findViewById<FrameLayout>(R.id.thumbnail2)
                val thumbnail3 = layout.findViewById<FrameLayout>(R.id.thumbnail3)
                if (onlyThumbnail) {
                    setImageViewRound(thumbnail1, if (isTopHD.not()) {
                        9
                    } else {
                        8
                    }, thumbnailList?.get(0))
                    setImageViewRound(thumbnail2, if (isTopHD.not()) {
                        2
                    } else {
                        0
                    }, thumbnailList?.get(1))
                    setImageViewRound(thumbnail3, 4, thumbnailList?.get(2))
                } else {
                    setImageViewRound(thumbnail1, if (isTopHD.not()) {
                        1
                    } else {
                        0
                    }, thumbnailList?.get(0))
                    setImageViewRound(thumbnail2, if (isTopHD.not()) {
                        2
                    } else {
                        0
                    }, thumbnailList?.get(1))
                    setImageViewRound(thumbnail3, 0, thumbnailList?.get(2))
                }
            }
        }
    }

    /**
     * Call before setImageLayout so the single image's ratio uses it; a later call replaces the
     * earlier listener.
     */
    fun setOnAspectRatioListener(listener: ThumbnailAspectRatioListener) {
        aspectRatioListener = listener
    }
}
