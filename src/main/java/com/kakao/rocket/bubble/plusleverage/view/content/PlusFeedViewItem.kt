/*
 * Renders a feed-style card bubble from a PlusFeedContent: an optional top header, thumbnails or a
 * video, an info block (header, profile, image title, item list, text item, social counts) and
 * buttons. buildLayout inflates these sections once, and updateLayout fills them in. The info
 * setters run in a fixed order because each records in itemValidMap whether its section is shown,
 * and later setters read the earlier flags to choose their top padding. feedInfoVisible is shared
 * state that any shown info section sets to true. The image and video steps read it to choose
 * bottom margin and corner rounding, and in big chat it also toggles the info view; divider
 * backgrounds are picked only after every flag is set.
 */
package com.kakao.rocket.bubble.plusleverage.view.content

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.kakao.rocket.R
import com.kakao.rocket.bubble.leverage.model.component.Social
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageAttachment
import com.kakao.rocket.bubble.plusleverage.model.component.PlusButtonListItem
import com.kakao.rocket.bubble.plusleverage.model.component.PlusHeader
import com.kakao.rocket.bubble.plusleverage.model.component.PlusItemList
import com.kakao.rocket.bubble.plusleverage.model.component.PlusLink
import com.kakao.rocket.bubble.plusleverage.model.component.PlusProfile
import com.kakao.rocket.bubble.plusleverage.model.component.PlusSocial
import com.kakao.rocket.bubble.plusleverage.model.component.PlusTextItem
import com.kakao.rocket.bubble.plusleverage.model.component.PlusThumbnail
import com.kakao.rocket.bubble.plusleverage.model.content.PlusFeedContent
import com.kakao.rocket.bubble.plusleverage.view.PlusLeverageViewItem
import com.kakao.rocket.bubble.plusleverage.view.component.PlusThumbnailListLayout
import com.kakao.rocket.bubble.plusleverage.view.content.carousel.PlusCarouselCardViewItem
import com.kakao.rocket.extension.Views
import com.kakao.rocket.log.Logger
import com.kakao.rocket.util.KStringUtils
import com.kakao.rocket.util.LinkOpener
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.ViewUtils
import com.kakao.rocket.widget.RoundedConstraintAspectRatioLayout

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import com.kakao.tv.player.utils.animation.fadeInView

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import org.apache.commons.lang3.StringUtils

/**
 * The attachment's content is cast to PlusFeedContent in init, so an attachment with any other
 * content type throws ClassCastException on construction.
 */
class PlusFeedViewItem(context: Context, leverageAttachment: PlusLeverageAttachment) : PlusCarouselCardViewItem(context, leverageAttachment.leverageInfo) {

    companion object {
        /**
         * Thumbnail and video aspect ratios (width / height) are clamped into 0.5..2 in normal and
         * carousel layouts, so a 3:1 image is laid out as 2:1 and a 1:4 image as 1:2.
         */
        private const val MIN_IMAGE_VIEW_RATIO = 0.5f
        private const val MAX_IMAGE_VIEW_RATIO = 2f

        private const val MIN_KAR_IMAGE_VIEW_RATIO = 6f
        /**
         * A full-text text item allows 100 lines per view and a normal one 4; when both title and
         * description are shown, each view gets half of that limit.
         */
        private const val TEXT_MAX_LINE_FULL_TEXT = 100
        private const val TEXT_MAX_LINE_NORMAL_TEXT = 4
        /**
         * A brandtalk title longer than 400 characters, or with more than 20 newline characters,
         * counts as a long message.
         */
        private const val BRANDTALK_TEXT_MAX_LENGTH_FULL_TEXT = 400
        private const val BRANDTALK_TEXT_MAX_LINE_FULL_TEXT = 20

        /**
         * These bounds apply in big chat and have the same values as the normal bounds above.
         */
        private const val MIN_WIDE_IMAGE_VIEW_RATIO = 0.5f
        private const val MAX_WIDE_IMAGE_VIEW_RATIO = 2f

        /**
         * The item list shows at most 5 rows in a carousel sub item and at most 10 otherwise, not
         * counting the summary row.
         */
        private const val MAX_SIZE_ITL_CAROUSEL = 5
    }

    /**
     * Keys of itemValidMap. Each flag is written by the setter of the matching section during
     * updateLayout and read by later setters and by setDividerVisibility.
     */
    enum class ITEM {
        HD, PR, THT, IMT, ITL, ILS, TI, BU, SO, V
    }

    /**
     * Set once in init from the attachment and read by every builder and setter below.
     */
    var content: PlusFeedContent

    /**
     * Built from the content's thumbnail count and list. buildImageLayout inflates thumbnails
     * through it, and updateImageLayout sizes them and rounds their corners.
     */
    private val thumbnailListLayout: PlusThumbnailListLayout

    init {
        content = leverageAttachment.content as PlusFeedContent
        thumbnailListLayout = PlusThumbnailListLayout(content.thumbnailCnt, content.thumbnailList)
        content.social?.getSocialViewTypeArray(3)
    }

    /**
     * Section-shown flags. initValidMap resets them to false in buildLayout, the setters called
     * from updateInfoLayout and updateVideoLayout write them, and padding and divider decisions
     * read them.
     */
    private val itemValidMap = HashMap<ITEM, Boolean>()

    /**
     * Starts false and is only ever set to true in this class. That happens when any info section
     * is shown, or in updateImageLayout when a service footer gets its margin.
     */
    private var feedInfoVisible = false

    /**
     * The header goes on top when it marks itself top, or when it is valid and there is no
     * thumbnail and no valid video, as in a card that has only a header and text.
     */
    private fun isTopHeader(): Boolean {
        return content.header?.isTop() == true || (content.header?.isValid() == true && content.thumbnailList.isNullOrEmpty() && content.video?.isValid != true)
    }

    /**
     * The setters call clearHighLight on each text view they fill.
     */
    override fun applyHighLight(isMine: Boolean, view: View?, pattern: String, needLinkifyTag: Boolean) { /** Do nothing */
    }

    override fun getCarouselDefaultLink(): PlusLink? {
        return content.link
    }

    /**
     * Sections are added in the order top header, images, video, info, buttons, which is their
     * top-to-bottom order. initValidMap runs first so every flag exists and is false before
     * updateLayout.
     */
    override fun buildLayout(layout: ViewGroup) {
        super.buildLayout(layout)
        initValidMap()

        if (isBigChat()) {
            val parent = layout.findViewById<LinearLayout>(R.id.container)
            if (parent != null) {
                val layoutparam = parent.layoutParams
                if (layoutparam != null) {
                    // In portrait the container fills its parent. In landscape its width is
                    // MetricsUtils.displayRealHeight minus 53dp, for example minus 159 px at
                    // density 3, truncated to an int.
                    layoutparam.width = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    } else {
                        val padding = (53 * Resources.getSystem().displayMetrics.density).toInt()
                        MetricsUtils.displayRealHeight - padding
                    }
                }
            }
        }

        buildTopHeaderLayout(layout)
        buildImageLayout(layout)
        buildVideoLayout(layout)
        buildInfoLayout(layout)
        buildButtonLayout(layout)
    }

    private fun buildTopHeaderLayout(layout: ViewGroup) {
        if (isTopHeader()) {
            // The view is inflated with attachToRoot false, so its params come from the parent.
            // The cast to LinearLayout.LayoutParams requires the parent to produce LinearLayout
            // params.
            val topHeader = inflater.inflate(R.layout.item_bubble_plus_leverage_top_header, layout, false)
            val imageLayoutParams = topHeader.layoutParams as LinearLayout.LayoutParams
            val padding = ViewUtils.dipToPixelByResource(context, R.dimen.bubble_content_padding)
            imageLayoutParams.setMarginStart(padding)
            imageLayoutParams.setMarginEnd(padding)
            topHeader.layoutParams = imageLayoutParams
            layout.addView(topHeader)
            Logger.i("@@@ Leverage HD TOP")
        }
    }

    private fun buildInfoLayout(layout: ViewGroup) {
        // Big chat uses the wide info layout. Either layout must contain the ids that the info
        // setters look up later.
        if (isBigChat()) {
            layout.addView(inflater.inflate(R.layout.chat_room_item_element_plus_leverage_feed_info_wide, layout, false))
        } else {
            layout.addView(inflater.inflate(R.layout.chat_room_item_element_plus_leverage_feed_info, layout, false))
        }
    }

    private fun buildImageLayout(layout: ViewGroup) {
        // Thumbnails are built only when there is no video object at all. A video that is present
        // but invalid adds neither thumbnails nor a video section.
        if (content.video == null) {
            thumbnailListLayout.buildImageLayout(inflater, layout)
        }
    }

    private fun buildVideoLayout(layout: ViewGroup) {
        val video = content.video
        // The video section is added only when the video is valid and both its video URL and
        // thumbnail URL are non-null; otherwise this method adds nothing.
        if (video != null && video.isValid) {
            val videoUrl = video.videoUrl
            val thumbnailUrl = video.thumbnailUrl
            if (videoUrl == null || thumbnailUrl == null) {
                return
            }
            val playtime = video.playtime
            val isLive = video.live ?: false
            val videoItemView = inflater.inflate(R.layout.item_bubble_plus_leverage_video, layout, false)
            if (videoItemView != null) {
                val liveTextView = videoItemView.findViewById<TextView>(R.id.tv_live)
                val playtimeTextView = videoItemView.findViewById<TextView>(R.id.tv_playtime)
                val playButton = videoItemView.findViewById<ImageView>(R.id.btn_play)
                val videoThumbnailArea = videoItemView.findViewById<ConstraintLayout>(R.id.iv_video_thumbnail_area)
                val thumbnailImageView = videoItemView.findViewById<ImageView>(R.id.iv_video_thumbnail)
                val emptyView = videoItemView.findViewById<View>(R.id.empty_view)
                // useCenterCrop chooses between cropping the thumbnail to fill the view and
                // fitting it whole inside the view.
                if (video.useCenterCrop()) {
                    Logger.dt("plusleverage", "resizemode zoom buildVideoLayout")
                    thumbnailImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                } else {
                    Logger.dt("plusleverage", "resizemode fit buildVideoLayout")
                    thumbnailImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                }
                // Live videos show the live label in place of the duration. For other videos a
                // null playtime is formatted as 0.
                if (isLive) {
                    Views.visible(liveTextView)
                    Views.gone(playtimeTextView)
                } else {
                    Views.gone(liveTextView)
                    Views.visible(playtimeTextView)

                    playtimeTextView.text = KStringUtils.displayDurationHHMMSS(playtime ?: 0)
                }
                Views.visible(playButton)
                // A tap on the overlay view opens the video URL with LinkOpener. A long press uses
                // the item's shared long-click listener.
                emptyView?.setOnClickListener {
                    Logger.dt("plusleverage", "Kakao TV URL: $videoUrl")
                    LinkOpener.open(videoItemView.context, videoUrl)
                }
                emptyView.setOnLongClickListener(onLongClickListener)

                // The thumbnail loads with a crossfade, and the thumbnail area fades in only when
                // the image is ready. Both callbacks return false, so Glide still carries out its
                // normal handling and places the drawable into the image view on success.
                Glide.with(videoItemView.context).load(thumbnailUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {

                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {

                            videoThumbnailArea.fadeInView()
                            return false
                        }

                    }).into(thumbnailImageView)
            }

            layout.addView(videoItemView)
        }
    }

    private fun buildButtonLayout(layout: ViewGroup) {
        // button_layout must be in the tree once the info layout is added; the `!!` throws
        // otherwise. Buttons are built from the content's button list and button type.
        val buttonContainer = layout.findViewById<ViewGroup>(R.id.button_layout)!!
        buildButtonView(buttonContainer, content.buttonList, content.buttonType)
    }

    /**
     * Titles longer than six characters are cut to their first six characters plus an ellipsis, so
     * "Shipping" becomes "Shippi…" while "Order" and blank titles are returned unchanged.
     */
    private fun getEllipsizeTitle(title: String): String {
        return if (StringUtils.isBlank(title) || title.length <= 6) {
            title
        } else {
            title.subSequence(0, 6).toString() + "\u2026"
        }
    }

    /**
     * All ten keys are put in the map, so the divider loop in updateLayout visits every section
     * type.
     */
    private fun initValidMap() {
        itemValidMap.clear()

        itemValidMap[ITEM.HD] = false
        itemValidMap[ITEM.PR] = false
        itemValidMap[ITEM.THT] = false
        itemValidMap[ITEM.IMT] = false
        itemValidMap[ITEM.ITL] = false
        itemValidMap[ITEM.ILS] = false
        itemValidMap[ITEM.TI] = false
        itemValidMap[ITEM.BU] = false
        itemValidMap[ITEM.SO] = false
        itemValidMap[ITEM.V] = false
    }

    private fun isItemListValid(): Boolean {
        // A null item list counts as empty.
        return content.itemList?.isNotEmpty() ?: false
    }

    /**
     * Runs last among the info setters, so the flags of every other section are already known. Top
     * padding is 0 when any of SO, TI, ITL, IMT, HD or PR is shown, and 11dp otherwise.
     */
    private fun setButtonView(layout: ViewGroup, buttonListItems: List<PlusButtonListItem>?) {
        // bottom_padding_container must exist; the `!!` below throws when it is missing.
        val bottomPaddingContainer = layout.findViewById<View>(R.id.bottom_padding_container)
        val buttonContainer = layout.findViewById<ViewGroup>(R.id.button_layout)!!
        val isValidButtonList = updateButtonViews(buttonContainer, buttonListItems, content.buttonType)

        itemValidMap[ITEM.BU] = isValidButtonList

        if (!feedInfoVisible) {
            if (isValidButtonList) {
                feedInfoVisible = true
            }
        }

        if (itemValidMap[ITEM.SO] == true || itemValidMap[ITEM.TI] == true || itemValidMap[ITEM.ITL] == true || itemValidMap[ITEM.IMT] == true || itemValidMap[ITEM.HD] == true || itemValidMap[ITEM.PR] == true) {
            bottomPaddingContainer!!.setPadding(bottomPaddingContainer.paddingLeft, 0, bottomPaddingContainer.paddingRight, bottomPaddingContainer.paddingBottom)
        } else {
            val topPadding = Metrics.toPx(11)
            bottomPaddingContainer!!.setPadding(bottomPaddingContainer.paddingLeft, topPadding, bottomPaddingContainer.paddingRight, bottomPaddingContainer.paddingBottom)
        }
    }

    /**
     * Sets the text on any text view, not only the time view its parameter is named for.
     */
    private fun setChatMessageText(timeTextView: TextView, text: CharSequence?) {
        timeTextView.text = text
    }

    /**
     * Gives the item-list table a rectangle drawable with an intrinsic size of 5 by 2 dp as its
     * divider. It is applied after all rows are added.
     */
    private fun setDivider(tableLayout: TableLayout) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setSize(Metrics.toPx(5), Metrics.toPx(2))

        tableLayout.dividerDrawable = shape
    }

    /**
     * Sets a section's background to the under-divider shape when a section below it is shown, or
     * to 0 otherwise, which removes the background. It reads only flags, so the map's iteration
     * order does not change the result.
     */
    private fun setDividerVisibility(layout: ViewGroup, type: ITEM) {
        when (type) {
            PlusFeedViewItem.ITEM.HD, PlusFeedViewItem.ITEM.PR -> {

                var drawableId = 0
                // HD gets a divider when any of IMT, THT, ITL, TI or SO is shown. It is applied to
                // the top header view or to the inline header view depending on isTop.
                if (itemValidMap[ITEM.IMT] == true || itemValidMap[ITEM.THT] == true || itemValidMap[ITEM.ITL] == true || itemValidMap[ITEM.TI] == true || itemValidMap[ITEM.SO] == true) {
                    drawableId = R.drawable.shape_bubble_item_under_divider
                }
                if (type == PlusFeedViewItem.ITEM.HD) {
                    if (content.header?.isTop() == true) {
                        layout.findViewById<View>(R.id.leverage_item_top_header)?.setBackgroundResource(drawableId)
                    } else {
                        layout.findViewById<View>(R.id.leverage_item_header)?.setBackgroundResource(drawableId)
                    }
                }
            }

            PlusFeedViewItem.ITEM.IMT, PlusFeedViewItem.ITEM.THT-> {

                var drawableId = 0
                // IMT gets a divider when ITL, TI or SO is shown below it.
                if (itemValidMap[ITEM.ITL] == true || itemValidMap[ITEM.TI] == true || itemValidMap[ITEM.SO] == true) {
                    drawableId = R.drawable.shape_bubble_item_under_divider
                }

                if (type == PlusFeedViewItem.ITEM.IMT) {
                    layout.findViewById<View>(R.id.leverage_item_imt)?.setBackgroundResource(drawableId)
                }
            }

            PlusFeedViewItem.ITEM.ITL -> {

                var drawableId = 0
                // ITL gets a divider only when it ends with a summary row and TI or SO follows it.
                // Without a summary row, TI and SO instead drop their top padding to 0.
                if (itemValidMap[ITEM.ILS] == true) {
                    if (itemValidMap[ITEM.TI] == true || itemValidMap[ITEM.SO] == true) {
                        drawableId = R.drawable.shape_bubble_item_under_divider
                    }
                }

                layout.findViewById<View>(R.id.leverage_item_itl)?.setBackgroundResource(drawableId)
            }

            else -> { /** Do nothing */
            }
        }
    }

    /**
     * A null header hides the container. Otherwise the container's visibility follows isValid, and
     * the icon is shown and loaded only when its URL is not blank.
     */
    private fun setHeaderView(root: ViewGroup, header: PlusHeader?) {
        val headerContainerView = root.findViewById<ViewGroup>(R.id.leverage_item_header)
        val headerTitleView = root.findViewById<TextView>(R.id.leverage_item_header_title)
        val headerIconView = root.findViewById<ImageView>(R.id.leverage_item_header_icon)

        // HD is recorded before setProfileView runs, and setProfileView hides the profile whenever
        // HD is true.
        itemValidMap[ITEM.HD] = header?.isValid() ?: false

        if (header == null) {
            Views.gone(headerContainerView)
        } else {
            if (Strings.isNotBlankOrNull(header.icon)) {
                Views.visible(headerIconView)
                headerIconView?.let {
                    Glide.with(context).load(header.icon).into(it)
                }
            } else {
                Views.gone(headerIconView)
            }

            headerTitleView?.let {
                it.text = header.title
                clearHighLight(it)
            }

            headerContainerView?.let {
                it.visibility = if (header.isValid()) View.VISIBLE else View.GONE
                setClickListener(it, header.link)
            } ?: Views.gone(headerContainerView)

        }

        if (!feedInfoVisible) {
            if (header?.isValid() == true) {
                feedInfoVisible = true
            }
        }
    }

    /**
     * For example, a 401-character title, or a title with 21 newline characters (22 lines), is
     * long; a 400-character title with 20 newline characters is not.
     */
    override fun isBrandtalkLongMessage(title: String): Boolean {
        return title.length > BRANDTALK_TEXT_MAX_LENGTH_FULL_TEXT || StringUtils.countMatches(title, "\n") > BRANDTALK_TEXT_MAX_LINE_FULL_TEXT
    }

    /**
     * Rows are rebuilt on every call, and removeAllViews keeps repeated updates from stacking
     * duplicate rows.
     */
    private fun setItemListView(layout: ViewGroup) {
        val itemListContainerView = layout.findViewById<TableLayout>(R.id.leverage_item_itl)

        itemListContainerView?.removeAllViews()

        if (isItemListValid()) {
            Views.visible(itemListContainerView)
            val itemList: MutableList<PlusItemList> = ArrayList()
            val listSize = if (isCarouselSubItem()) MAX_SIZE_ITL_CAROUSEL else 10

            content.itemList?.let {
                // For example, 12 items in a non-carousel card keep only the first 10, and 3 items
                // keep all 3.
                val itemCount = if (it.size >= listSize) listSize else it.size

                itemList.addAll(it.subList(0, itemCount))
            }

            // A valid summary is appended as an extra final row and sets ILS.
            content.itemListSummary?.let {
                if (it.isValid) {
                    itemList.add(PlusItemList(it.titleDesc))
                    itemValidMap[ITEM.ILS] = true
                }
            }

            feedInfoVisible = true

            // The range gets one more slot when a summary was appended. zip stops at the shorter
            // stream, so 12 items plus a summary give 11 rows: 10 items and the summary.
            var intervalCount = listSize

            if (itemValidMap[ITEM.ILS] == true) {
                intervalCount = listSize + 1
            }

            val intervalObservable = Observable.range(0, intervalCount)
            val itemObservable = Observable.fromIterable(itemList)

            // No scheduler is used, so the chain runs synchronously inside subscribe. Every row is
            // therefore in the table before ITL is set below.
            Observable.zip(intervalObservable, itemObservable, BiFunction { _: Int, value: PlusItemList -> value }).map { listItem: PlusItemList ->
                val itemListView = if (itemList.last() == listItem && content.itemListSummary?.isValid == true) {
                    LayoutInflater.from(context).inflate(R.layout.item_bubble_plus_leverage_ils, null, false)
                } else {
                    LayoutInflater.from(context).inflate(R.layout.item_bubble_plus_leverage_noti_item_list_row_kor, null, false)
                }

                // Descriptions take their gravity from the content's "ITL" align rule, and titles
                // are cut to six characters by getEllipsizeTitle.
                val gravity = content.getAlignRule("ITL")
                itemListView.findViewById<TextView>(R.id.leverage_item_itl_title).apply {
                    text = getEllipsizeTitle(listItem.titleDesc?.title ?: StringUtils.EMPTY)
                    clearHighLight(this)
                }

                itemListView.findViewById<TextView>(R.id.leverage_item_itl_desc).apply {
                    text = listItem.titleDesc?.description ?: StringUtils.EMPTY
                    setGravity(gravity)
                    clearHighLight(this)
                }

                itemListView
            }.doFinally {
                setDivider(itemListContainerView!!)
                if (!feedInfoVisible) {
                    feedInfoVisible = true
                }
            }.subscribe {
                itemListContainerView.addView(it)
            }

            itemValidMap[ITEM.ITL] = true

            setClickListener(itemListContainerView, null)
        } else {
            Views.gone(itemListContainerView)
        }
    }

    /**
     * The profile is shown only when the header is not valid and the profile is valid. The early
     * return keeps PR false and leaves feedInfoVisible unchanged.
     */
    private fun setProfileView(layout: ViewGroup, profile: PlusProfile?) {
        val profileContainerView = layout.findViewById<View>(R.id.leverage_item_profile)

        if (itemValidMap[ITEM.HD] == true) {
            Views.gone(profileContainerView)
            return
        } else {
            if (profile?.isValid == true) {
                val profileImageView = layout.findViewById<ImageView>(R.id.profile_image)
                profileImageView?.let {
                    it.setBackgroundResource(R.color.profile_bubble_leverage_default)
                    Glide.with(context).load(profile.thumbnailUrl).into(it)
                }

                // The title is set only when it is not blank; otherwise the view keeps its
                // inflated text.
                if (Strings.isNotBlankOrNull(profile.title)) {
                    layout.findViewById<TextView>(R.id.leverage_item_profile_title)
                            .apply {
                                text = profile.title
                                clearHighLight(this)
                            }
                }

                setClickListener(profileContainerView, profile.link)
            } else {
                Views.gone(profileContainerView)
            }
        }

        // PR mirrors the container's actual visibility rather than the profile's validity alone.
        itemValidMap[ITEM.PR] = Views.isVisible(profileContainerView)

        if (Views.isVisible(profileContainerView)) {
            if (!feedInfoVisible) {
                feedInfoVisible = true
            }
        }
    }

    /**
     * Nothing happens when the container id is missing. Otherwise the section is shown only for a
     * valid image title, and only then is IMT set.
     */
    private fun setTitleView(layout: ViewGroup) {
        val imageTitleContainerView = layout.findViewById<ViewGroup>(R.id.leverage_item_imt)

        imageTitleContainerView?.let {
            if (content.imageTitle?.isValid == true) {
                Views.visible(imageTitleContainerView)

                val titleTextView = imageTitleContainerView.findViewById<TextView>(R.id.leverage_item_imt_title)
                val subTitleTextView = imageTitleContainerView.findViewById<TextView>(R.id.leverage_item_imt_desc)
                val imageView = imageTitleContainerView.findViewById<ImageView>(R.id.img)
                val titleDesc = content.imageTitle?.titleDesc

                if (titleDesc != null) {
                    titleTextView.text = titleDesc.title
                    // The description view is hidden when the description is blank.
                    // subTitleTextView must exist because of the `!!`.
                    subTitleTextView!!.visibility = if (Strings.isNotBlankOrNull(titleDesc.description)) View.VISIBLE else View.GONE
                    subTitleTextView.text = titleDesc.description

                    clearHighLight(titleTextView)
                    clearHighLight(subTitleTextView)
                }

                // The image view is hidden when there is no thumbnail URL.
                val thumbnailUrl = content.imageTitle?.thu
                if (thumbnailUrl == null) {
                    Views.gone(imageView)
                } else {
                    Views.visible(imageView)
                    val result = Glide.with(context).load(thumbnailUrl).into(imageView)
                    if (result == null) {
                        Views.gone(imageView)
                    }
                }

                setClickListener(imageTitleContainerView, null)

                itemValidMap[ITEM.IMT] = true

            } else {
                Views.gone(imageTitleContainerView)
            }

            if (!feedInfoVisible) {
                if (content.imageTitle?.isValid == true) {
                    feedInfoVisible = true
                }
            }
        }
    }

    /**
     * The info setters run first, so every flag and feedInfoVisible are final before image or
     * video sizing, dividers and padding are handled.
     */
    override fun updateLayout(layout: ViewGroup) {
        updateInfoLayout(layout)

        // Uses the same null check on video as buildImageLayout, so images are updated only when
        // they were built.
        if (content.video == null) {
            updateImageLayout(layout)
        } else {
            updateVideoLayout(layout)
        }

        for (entry in itemValidMap.entries.iterator()) {
            setDividerVisibility(layout, entry.key)
        }

        updatePadding(layout)

        if (isBigChat()) {
            // In big chat this view must exist; assigning a missing view to the non-null View type
            // throws. Its visibility follows feedInfoVisible.
            val leverageInfoView: View = layout.findViewById(R.id.view_leverage_info)
            leverageInfoView.visibility = if (feedInfoVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Big chat always uses a bottom padding of 0. Otherwise the bottom padding is 11dp only for a
     * service footer.
     */
    override fun updatePadding(layout: ViewGroup) {
        if (isBigChat()) {
            layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, 0)
        } else {
            layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, if (footerType == PlusLeverageViewItem.FOOTER_TYPE_SERVICE) Metrics.toPx(11) else 0)
        }
    }

    private fun updateImageLayout(layout: ViewGroup) {
        // The listener is called for each thumbnail and returns the width / height ratio to lay it
        // out with.
        thumbnailListLayout.setOnAspectRatioListener(object : PlusThumbnailListLayout.ThumbnailAspectRatioListener {
            override fun onCalculateAspectRatio(thumbnail: PlusThumbnail?, viewItem: Any?): Float {
                // Width 0 or a missing thumbnail gives 1, and 1200x400 gives 3.0. A non-zero width
                // over height 0 gives infinity under float division, which the clamps below reduce
                // to 2.
                val aspectRatio = if (thumbnail != null && thumbnail.width != 0) thumbnail.width.toFloat() / thumbnail.height else 1f

                // In a carousel a fixed ratio gives 1. Otherwise the ratio is capped by this
                // item's own aspectRatio and then clamped, so a 3.0 thumbnail in an item with
                // ratio 1.5 gives 1.5, and 0.2 gives 0.5.
                if (isCarouselSubItem()) {
                    return if (isFixedRatio) {
                        1f
                    } else Math.min(Math.max(if (aspectRatio > this@PlusFeedViewItem.aspectRatio) this@PlusFeedViewItem.aspectRatio else aspectRatio, MIN_IMAGE_VIEW_RATIO), MAX_IMAGE_VIEW_RATIO)
                }

                // Outside a carousel: a fixed ratio gives 1, big chat uses the wide clamp, isKar
                // thumbnails use bubble max width divided by 38dp, and all others use the normal
                // clamp, so 3.0 becomes 2.0.
                return if (content.isFixedRatio) {
                    // The cast requires viewItem to be a PlusFeedViewItem; setImageLayout below
                    // passes this.
                    1f
                } else if ((viewItem as PlusFeedViewItem).isBigChat()) {
                    // 이미지 비율 1:2 , 2:1 max 값 설정
                    Math.min(Math.max(aspectRatio, MIN_WIDE_IMAGE_VIEW_RATIO), MAX_WIDE_IMAGE_VIEW_RATIO)
                } else if (thumbnail?.isKar == true) {
                    val defaultBubbleMaxWidth = context.resources.getDimensionPixelSize(R.dimen.bubble_width_max)
                    val emoticonViewSize = Metrics.toPx(32 + 6)
                    defaultBubbleMaxWidth / emoticonViewSize.toFloat()

                } else {
                    Math.min(Math.max(aspectRatio, MIN_IMAGE_VIEW_RATIO), MAX_IMAGE_VIEW_RATIO)
                }
            }
        })
        val thumbListContainer = layout.findViewById<ViewGroup>(R.id.thumb_container)
        val params = thumbListContainer?.layoutParams as? ViewGroup.MarginLayoutParams

        // With no info section shown and a service footer, the thumbnails get an 11dp bottom
        // margin and feedInfoVisible becomes true. That changes the rounding call below and the
        // big-chat info view.
        if (!feedInfoVisible && footerType == PlusLeverageViewItem.FOOTER_TYPE_SERVICE) {
            params?.bottomMargin = Metrics.toPx(11)
            feedInfoVisible = true
        } else {
            params?.bottomMargin = 0
        }

        thumbnailListLayout.setImageLayout(layout, this)

        // Passes whether no info section is shown, together with whether the header is a top
        // header.
        thumbnailListLayout.setImageLayoutCornerRound(layout, !feedInfoVisible, this, leverageInfo, content.header?.isTop() ?: false)
    }

    private fun updateInfoLayout(layout: ViewGroup) {
        // For a top header the inline header view is hidden and the top header views are filled
        // instead.
        if (isTopHeader()) {
            setTopHeaderView(layout, content.header)
            layout.findViewById<ViewGroup>(R.id.leverage_item_header)?.apply {
                Views.gone(this)
            }
        } else {
            setHeaderView(layout, content.header)
        }
        setProfileView(layout, content.profile)
        setTitleView(layout)
        setItemListView(layout)
        setTextItemView(layout, content.textItem)
        setSocialView(layout, content.social)
        setButtonView(layout, content.buttonList)
    }

    /**
     * Mirrors setHeaderView for the top header views. A null header only sets HD to false and
     * leaves the views as inflated.
     */
    private fun setTopHeaderView(root: ViewGroup, header: PlusHeader?) {
        val headerContainerView = root.findViewById<ViewGroup>(R.id.leverage_item_top_header)
        val headerTitleView = root.findViewById<TextView>(R.id.leverage_item_top_header_title)
        val headerIconView = root.findViewById<ImageView>(R.id.leverage_item_top_header_icon)

        itemValidMap[ITEM.HD] = header?.isValid() ?: false

        header?.let {
            // The icon is hidden when its URL is blank, but its visibility is not changed when the
            // URL is present.
            if (Strings.isNotBlankOrNull(header.icon)) {
                headerIconView?.let {
                    Glide.with(context).load(header.icon).into(it)
                }
            } else {
                Views.gone(headerIconView)
            }

            headerTitleView?.let {
                it.text = header.title
                clearHighLight(it)
            }

            headerContainerView?.let {
                it.visibility = if (header.isValid()) View.VISIBLE else View.GONE
                setClickListener(it, header.link)
            }

        }

        if (!feedInfoVisible) {
            if (header?.isValid() == true) {
                feedInfoVisible = true
            }
        }
    }


    /**
     * Does nothing when video_frame is missing or the video is invalid.
     */
    private fun updateVideoLayout(layout: ViewGroup) {
        val videoFrameLayout = layout.findViewById<RoundedConstraintAspectRatioLayout>(R.id.video_frame)

        videoFrameLayout?.let {
            val video = content.video
            if (video != null && video.isValid) {
                val radius = context.resources.getDimension(R.dimen.bubble_radius)
                // A null ratio gives 1. For example, 0.3 becomes 0.5 and 2.5 becomes 2.0 in every
                // non-fixed case, because the normal and wide bounds are equal.
                val ratio = content.video?.ratio ?: 1f
                val updateAspectRatio = if (video.isFixedRatio) {
                    1f
                } else if (isCarouselSubItem()) {
                    Math.min(Math.max(ratio, MIN_IMAGE_VIEW_RATIO), MAX_IMAGE_VIEW_RATIO)
                } else if (isBigChat()) { // 이미지 비율 1:2 , 2:1 max 값 설정
                    Math.min(Math.max(ratio, MIN_WIDE_IMAGE_VIEW_RATIO), MAX_WIDE_IMAGE_VIEW_RATIO)
                } else Math.min(Math.max(ratio, MIN_IMAGE_VIEW_RATIO), MAX_IMAGE_VIEW_RATIO)
                Logger.dt("plusleverage", "ratio: $updateAspectRatio")
                videoFrameLayout.setAspectRatio(updateAspectRatio)

                // When info is shown, two of the four corner arguments get the bubble radius and
                // two get 0; otherwise all four get the radius.
                if (feedInfoVisible) {
                    videoFrameLayout.updateRadius(radius, radius, 0f, 0f)
                } else {
                    videoFrameLayout.updateRadius(radius, radius, radius, radius)
                }

                itemValidMap[ITEM.V] = video.isValid
            }
        }
    }

    /**
     * A null social hides the container and returns before SO is set, so SO stays false.
     */
    private fun setSocialView(layout: ViewGroup, social: PlusSocial?) {
        val socialContainerView = layout.findViewById<View>(R.id.social)

        if (social == null) {
            Views.gone(socialContainerView)
            return
        }

        // There are three fixed slots, and the social model is asked for a type for each one.
        val shareItemIds = intArrayOf(R.id.social_item1, R.id.social_item2, R.id.social_item3)
        val itemCount = shareItemIds.size
        val socialViewTypeArray = social.getSocialViewTypeArray(itemCount)
        var totalCount = 0

        for (i in 0 until itemCount) {
            val shareItemView = layout.findViewById<View>(shareItemIds[i])
            // A null type array, a null type or SOCIAL_TYPE_NONE hides that slot.
            val type = socialViewTypeArray?.get(i)
            if (type == null || type == Social.SOCIAL_TYPE_NONE) {
                Views.gone(shareItemView)
                continue
            }
            // Counts of the shown types are summed; a total of 0 hides the whole container even
            // when slots were filled.
            val count = social.getSocialItemCount(type)
            totalCount += count

            // Each slot with a type must exist in the layout, because of the `!!`.
            setSocialItemView(shareItemView!!, type, social)
        }

        if (totalCount == 0) {
            Views.gone(socialContainerView)
        } else {
            setClickListener(socialContainerView, null)
        }

        // SO mirrors the container's actual visibility.
        itemValidMap[ITEM.SO] = Views.isVisible(socialContainerView)

        if (Views.isVisible(socialContainerView)) {
            if (!feedInfoVisible) {
                feedInfoVisible = true
            }
        }

        // Top padding is 0 when TI is shown, or when ITL is shown without a summary row; otherwise
        // it is 11dp.
        if (itemValidMap[ITEM.TI] == true || (itemValidMap[ITEM.ITL] == true && itemValidMap[ITEM.ILS] == false)) {
            socialContainerView!!.setPadding(socialContainerView.paddingLeft, 0, socialContainerView.paddingRight, socialContainerView.paddingBottom)
        } else {
            val topPadding = Metrics.toPx(11)
            socialContainerView!!.setPadding(socialContainerView.paddingLeft, topPadding, socialContainerView.paddingRight, socialContainerView.paddingBottom)
        }
    }

    /**
     * Hides the slot when its count or its resource id is 0. Because let is inline, the return
     * leaves this method.
     */
    private fun setSocialItemView(view: View, socialType: Int, social: PlusSocial?) {
        val imageView = view.findViewById<ImageView>(R.id.social_item_image)
        val countTextView = view.findViewById<TextView>(R.id.social_item_count)

        social?.let {
            val count = it.getSocialItemCount(socialType)
            val resourceId = it.getSocialItemResourceId(socialType)

            if (count == 0 || resourceId == 0) {
                Views.gone(view)
                return
            }

            imageView.setBackgroundResource(resourceId)
            countTextView.text = Social.getCountDisplayText(count)
        }
    }

    /**
     * A null text item, or one whose title and description are both blank, hides the section and
     * leaves TI false.
     */
    private fun setTextItemView(layout: ViewGroup, textItem: PlusTextItem?) {
        val textItemContainerView = layout.findViewById<View>(R.id.leverage_item_ti)

        if (textItem == null || Strings.isBlankOrNull(textItem.title) && Strings.isBlankOrNull(textItem.description)) {
            Views.gone(textItemContainerView)
        } else {
            // Top padding is 0 only when ITL is shown without a summary row; otherwise it is 11dp.
            if (itemValidMap[ITEM.ITL] == true && itemValidMap[ITEM.ILS] == false) {
                textItemContainerView!!.setPadding(textItemContainerView.paddingLeft, 0, textItemContainerView.paddingRight, textItemContainerView.paddingBottom)
            } else {
                val topPadding = Metrics.toPx(11)
                textItemContainerView!!.setPadding(textItemContainerView.paddingLeft, topPadding, textItemContainerView.paddingRight, textItemContainerView.paddingBottom)
            }
            setClickListener(textItemContainerView, textItem.link)

            val titleTextView = textItemContainerView.findViewById<TextView>(R.id.leverage_item_ti_title)
            val descriptionTextView = textItemContainerView.findViewById<TextView>(R.id.leverage_item_ti_desc)
            val brandTalkLongMessageContainer = textItemContainerView.findViewById<LinearLayout>(R.id.leverage_item_ti_brandtalk_long_message)

            // Each call first resets the long-message container to hidden and the description
            // color to the default, before the branches below may change them.
            Views.gone(brandTalkLongMessageContainer)
            descriptionTextView.setTextColor(ContextCompat.getColor(context, R.color.bubble_description))

            // For non-full text, each view gets 4 lines, or 2 lines each when both title and
            // description are present.
            if (!textItem.isFullText) {
                titleTextView.maxLines = TEXT_MAX_LINE_NORMAL_TEXT
                descriptionTextView.maxLines = TEXT_MAX_LINE_NORMAL_TEXT

                if (Strings.isNotBlankOrNull(textItem.title) && Strings.isNotBlankOrNull(textItem.description)) {
                    titleTextView.maxLines = TEXT_MAX_LINE_NORMAL_TEXT / 2
                    descriptionTextView.maxLines = TEXT_MAX_LINE_NORMAL_TEXT / 2
                }
            } else if (isSidBrandtalk()) {
                descriptionTextView.setTextColor(ContextCompat.getColor(context, R.color.gray_191919))

                if (isBrandtalkLongMessage(textItem.title ?: "")) {
                    Logger.i("@@@ BrandtalkLongMessage:" + textItem.title?.length.toString())
                    titleTextView.maxLines = BRANDTALK_TEXT_MAX_LINE_FULL_TEXT
                    titleTextView.ellipsize = TextUtils.TruncateAt.END

                    Views.visible(brandTalkLongMessageContainer)

                    textItemContainerView.findViewById<TextView>(R.id.brandtalk_long_message)

                } else {
                    // For full text, each view gets 100 lines, or 50 lines each when both title
                    // and description are present.
                    titleTextView.maxLines = TEXT_MAX_LINE_FULL_TEXT
                    descriptionTextView.maxLines = TEXT_MAX_LINE_FULL_TEXT
                    if (Strings.isNotBlankOrNull(textItem.title) && Strings.isNotBlankOrNull(textItem.description)) {
                        titleTextView.maxLines = TEXT_MAX_LINE_FULL_TEXT / 2
                        descriptionTextView.maxLines = TEXT_MAX_LINE_FULL_TEXT / 2
                    }
                }
            } else {
                titleTextView.maxLines = TEXT_MAX_LINE_FULL_TEXT
                descriptionTextView.maxLines = TEXT_MAX_LINE_FULL_TEXT
                if (Strings.isNotBlankOrNull(textItem.title) && Strings.isNotBlankOrNull(textItem.description)) {
                    titleTextView.maxLines = TEXT_MAX_LINE_FULL_TEXT / 2
                    descriptionTextView.maxLines = TEXT_MAX_LINE_FULL_TEXT / 2
                }
            }

            // When the title is null or blank, the description shows in the title view. The check below
            // then hides the description view, so a single field is shown once, in the title view.
            setChatMessageText(titleTextView!!, if (Strings.isNotBlankOrNull(textItem.title)) textItem.title else textItem.description)
            setChatMessageText(descriptionTextView!!, textItem.description)

            clearHighLight(titleTextView)
            clearHighLight(descriptionTextView)

            if (Strings.isBlankOrNull(textItem.title) || Strings.isBlankOrNull(textItem.description)) {
                Views.gone(descriptionTextView)
            }

            // The title and description views are clickable with the text item's link, just like
            // the container.
            setClickListener(titleTextView, textItem.link)
            setClickListener(descriptionTextView, textItem.link)

            // TI mirrors the container's actual visibility and is read later by setSocialView and
            // setButtonView.
            itemValidMap[ITEM.TI] = Views.isVisible(textItemContainerView)

            if (Views.isVisible(textItemContainerView)) {
                if (!feedInfoVisible) {
                    feedInfoVisible = true
                }
            }
        }
    }
}
