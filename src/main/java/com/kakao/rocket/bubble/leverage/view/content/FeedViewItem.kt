/*
 * Builds and binds a chat bubble for a feed attachment that stacks a top header, thumbnails,
 * header, profile, image title, item list, text item, social counts and buttons. buildLayout
 * inflates the containers once, and updateLayout fills them from the FeedContent, hides empty
 * sections, then sets dividers and padding. Each section setter records in itemValidMap whether
 * its section ended up valid or visible, and later setters read those flags, so the call order
 * inside updateInfoLayout matters. feedInfoVisible becomes true once any info section shows. It
 * decides the thumbnail bottom margin, the rounding passed to ThumbnailListLayout and, in big
 * chat, the visibility of the info view.
 */
package com.kakao.rocket.bubble.leverage.view.content

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.bubble.leverage.model.LeverageAttachment
import com.kakao.rocket.bubble.leverage.model.component.ButtonListItem
import com.kakao.rocket.bubble.leverage.model.component.Header
import com.kakao.rocket.bubble.leverage.model.component.ItemList
import com.kakao.rocket.bubble.leverage.model.component.Link
import com.kakao.rocket.bubble.leverage.model.component.Profile
import com.kakao.rocket.bubble.leverage.model.component.Social
import com.kakao.rocket.bubble.leverage.model.component.TextItem
import com.kakao.rocket.bubble.leverage.model.component.Thumbnail
import com.kakao.rocket.bubble.leverage.model.content.FeedContent
import com.kakao.rocket.bubble.leverage.view.LeverageViewItem
import com.kakao.rocket.bubble.leverage.view.component.ThumbnailListLayout
import com.kakao.rocket.bubble.leverage.view.content.carousel.CarouselCardViewItem
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.isVisible
import com.kakao.rocket.extension.visible
import com.kakao.rocket.log.Logger
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.ViewUtils

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import kotlin.math.max
import kotlin.math.min

import org.apache.commons.lang3.StringUtils

/**
 * Mixed contents feed
 */
open class FeedViewItem(context: Context, leverageAttachment: LeverageAttachment) : CarouselCardViewItem(context, leverageAttachment.leverageInfo) {

    companion object {
        /**
         * Line and length limits for the text item. Full text allows 100 lines, normal text allows
         * 4, and a long Brandtalk title gets 20 lines; a title counts as long beyond 400
         * characters or 20 newlines.
         */
        private const val TEXT_MAX_LINE_FULL_TEXT = 100
        private const val TEXT_MAX_LINE_NORMAL_TEXT = 4
        private const val BRANDTALK_TEXT_MAX_LINE_FULL_TEXT = 20
        private const val BRANDTALK_TEXT_MAX_LENGTH_FULL_TEXT = 400
        /**
         * Clamp bounds for thumbnail width/height ratios in updateImageLayout. Normal bubbles use
         * 0.75 to 2 and big chat uses 1 to 2.
         */
        private const val MIN_IMAGE_VIEW_RATIO = 3f / 4f
        private const val MAX_IMAGE_VIEW_RATIO = 2f
        private const val MAX_WIDE_IMAGE_VIEW_RATIO = 2f
        private const val MIN_WIDE_IMAGE_VIEW_RATIO = 1f
        private const val MIN_KAR_IMAGE_VIEW_RATIO = 6f

        /**
         * Row cap for the item list when this item is a carousel sub-item; other bubbles allow 10
         * rows.
         */
        private const val MAX_SIZE_ITL_CAROUSEL = 5
    }

    /**
     * Keys of itemValidMap, one per bubble section whose validity later sections and dividers
     * depend on.
     */
    enum class ITEM{
        HD, PR, THT, IMT, ITL, ILS, TI, BU, SO
    }

    /**
     * Cast without a check, so constructing this item with a non-feed attachment throws
     * ClassCastException.
     */
    var content:FeedContent = leverageAttachment.content as FeedContent
    /**
     * Built once from the thumbnail count and list at construction, so later changes to content do
     * not rebuild it.
     */
    val thumbnailListLayout: ThumbnailListLayout = ThumbnailListLayout(content.thumbnailCnt, content.thumbnailList)
    /**
     * Only ever switched from false to true in this class, and never reset in updateLayout, so it
     * stays true across later binds.
     */
    private var feedInfoVisible = false

    /**
     * Section flags. They are reset to false only in buildLayout, so a flag left true by one
     * update persists until a setter overwrites it.
     */
    private val itemValidMap = HashMap<ITEM, Boolean>()

    init {
        val social = content.social
        social?.getSocialViewTypeArray(3)
    }

    /**
     * Delegates inflation of the thumbnail area to thumbnailListLayout; subclasses may override.
     */
    open fun buildImageLayout(layout: ViewGroup) {
        thumbnailListLayout.buildImageLayout(inflater, layout)
    }

    /**
     * Layout inflated for the info block in normal chats; big chat always uses the wide variant
     * instead.
     */
    open val infoLayout:Int
        get() = R.layout.chat_room_item_element_leverage_feed_info

    private fun buildInfoLayout(layout: ViewGroup) {
        if(isBigChat) {
            val childView = inflater.inflate(R.layout.chat_room_item_element_leverage_feed_info_wide, layout, false)
            layout.addView(childView)
        } else {
            val childView = inflater.inflate(infoLayout, layout, false)
            layout.addView(childView)
        }
    }

    /**
     * Builds buttons into the button_layout container that the info layout must already contain,
     * so it has to run after buildInfoLayout.
     */
    open fun buildButtonLayout(layout: ViewGroup) {
        val viewButtonLayout = layout.findViewById<ViewGroup>(R.id.button_layout)
        buildButtonView(viewButtonLayout, content.buttonList, content.buttonType)
    }

    /**
     * Puts every key in at false, so reads such as itemValidMap[ITEM.ILS] != false behave as plain
     * true checks afterward.
     */
    private fun initValidMap(){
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
    }

    /**
     * Inflation order sets the vertical order of children: top header, thumbnails, info block,
     * then buttons.
     */
    override fun buildLayout(layout: ViewGroup) {
        super.buildLayout(layout)
        initValidMap()

        if(isBigChat) {
            val containerView = layout.findViewById<LinearLayout>(R.id.container)
            val lp = containerView.layoutParams
            // In big chat the container fills the width in portrait; in landscape it is the real
            // display height minus 53 dp, converted to px.
            lp.width = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                MATCH_PARENT
            }
            else {
                MetricsUtils.displayRealHeight - Metrics.toPx(53)
            }
        }
        buildTopHeaderLayout(layout)
        buildImageLayout(layout)
        buildInfoLayout(layout)
        buildButtonLayout(layout)
    }

    private fun buildTopHeaderLayout(layout: ViewGroup) {
        if(isTopHeader()) {
            val topHeaderView = inflater.inflate(R.layout.item_bubble_leverage_top_header, layout, false)
            val lp = topHeaderView.layoutParams
            lp as LinearLayout.LayoutParams
            val horizontalMargin = ViewUtils.dipToPixelByResource(context, R.dimen.bubble_content_padding)
            lp.marginStart = horizontalMargin
            lp.marginEnd = horizontalMargin
            topHeaderView.layoutParams = lp
            layout.addView(topHeaderView)
            Logger.i("@@@ Leverage HD TOP")
        }
    }

    override fun applyHighLight(isMine: Boolean, view: View?, pattern: String, needLinkifyTag: Boolean) = Unit

    /**
     * Info sections are bound before the image layout so that feedInfoVisible is settled when the
     * thumbnail margin and corner rounding are chosen. Dividers come after all flags are set.
     */
    override fun updateLayout(layout: ViewGroup) {

        updateInfoLayout(layout)
        updateImageLayout(layout)

        for(item in itemValidMap) {
            setDividerVisibility(layout, item.key)
        }

        updatePadding(layout)

        if(isBigChat) {
            val view = layout.findViewById<View>(R.id.view_leverage_info)
            view.visibility = if(feedInfoVisible) VISIBLE else GONE
        }
    }

    // Shows the under divider of a section only when a following section is valid
    private fun setDividerVisibility(layout: ViewGroup, type: ITEM) {
        // Passing 0 to setBackgroundResource removes the background, which hides the divider.
        when(type) {
            ITEM.HD, ITEM.PR -> {
                // Header and profile get a divider when any of IMT, THT, ITL, TI or SO is valid.
                // Only the header view is actually updated in this branch.
                val dividerRes = if(itemValidMap[ITEM.IMT] == true || itemValidMap[ITEM.THT] == true || itemValidMap[ITEM.ITL] == true
                    || itemValidMap[ITEM.TI] == true || itemValidMap[ITEM.SO] == true) R.drawable.shape_bubble_item_under_divider else 0

                // The divider goes on whichever header view was in use: the top header when the
                // header is marked top, otherwise the inline header.
                if(type == ITEM.HD) {
                    if(content.header?.isTop == true) {
                        layout.findViewById<View>(R.id.leverage_item_top_header)?.setBackgroundResource(dividerRes)
                    }
                    else {
                        layout.findViewById<View>(R.id.leverage_item_header)?.setBackgroundResource(dividerRes)
                    }
                }
            }
            ITEM.IMT, ITEM.THT -> {
                // The image title gets a divider only when the item list, text item or social row
                // follows it.
                val dividerRes = if(itemValidMap[ITEM.ITL] == true || itemValidMap[ITEM.TI] == true
                    || itemValidMap[ITEM.SO] == true) R.drawable.shape_bubble_item_under_divider else 0

                if(type == ITEM.IMT) {
                    layout.findViewById<View>(R.id.leverage_item_imt)?.setBackgroundResource(dividerRes)
                }
            }
            ITEM.ITL -> {
                // The item list gets a divider only when it had a summary row and a text item or
                // social row follows. Example: ITL true, ILS true, TI false, SO true gives a
                // divider.
                val dividerRes = if(itemValidMap[ITEM.ILS] == true && (itemValidMap[ITEM.TI] == true
                    || itemValidMap[ITEM.SO] == true)) R.drawable.shape_bubble_item_under_divider else 0

                layout.findViewById<View>(R.id.leverage_item_itl)?.setBackgroundResource(dividerRes)
            }
            else -> {}
        }
    }

    private fun updateInfoLayout(layout: ViewGroup) {

        // A top header hides the inline header view, so a single header is shown.
        if(isTopHeader()) {
            setTopHeaderView(layout, content.header)
            val viewHeader = layout.findViewById<ViewGroup>(R.id.leverage_item_header)
            viewHeader?.gone()
        }
        else {
            setHeaderView(layout, content.header)
        }

        // Order matters: setProfileView reads HD, setTextItemView reads ITL and ILS, setSocialView
        // reads TI, ITL and ILS, and setButtonView reads all of them.
        setProfileView(layout, content.profile)
        setTitleView(layout)
        setItemListView(layout)
        setTextItemView(layout, content.textItem)
        setSocialView(layout, content.social)
        setButtonView(layout, content.buttonList)
    }

    /**
     * The header counts as top when it is flagged isTop, or when it is valid and there are no
     * thumbnails. A valid header with an empty or null thumbnail list moves to the top.
     */
    private fun isTopHeader(): Boolean {
        val header = content.header
        if(header?.isTop == true) {
            return true
        }
        if(header?.isValid == true && content.thumbnailList.isNullOrEmpty()) {
            return true
        }
        return false
    }

    private fun setHeaderView(root: ViewGroup, header: Header?) {
        val viewHeader = root.findViewById<ViewGroup>(R.id.leverage_item_header)
        val viewTitle = root.findViewById<TextView>(R.id.leverage_item_header_title)
        val viewIcon = root.findViewById<ImageView>(R.id.leverage_item_header_icon)

        // HD is recorded from header validity even when the view is missing or hidden.
        itemValidMap[ITEM.HD] = header?.isValid ?: false

        if(header != null) {
            // A blank or null icon hides the icon view; otherwise Glide loads the icon URL into
            // it.
            if(Strings.isNotBlankOrNull(header.icon)) {
                viewIcon.visible()
                viewIcon?.let {
                    Glide.with(context).load(header.icon).into(it)
                }
            }
            else {
                viewIcon.gone()
            }

            viewTitle?.text = header.title
            clearHighLight(viewTitle)

            viewHeader?.also {
                // A header object that is not valid still has its title bound, but the section
                // stays hidden.
                it.visibility = if(header.isValid) VISIBLE else GONE
                setClickListener(it, header.link)
            } ?: viewHeader.gone()
        }
        else {
            viewHeader.gone()
        }

        if(!feedInfoVisible && header?.isValid == true) {
            feedInfoVisible = true
        }
    }

    /**
     * Same binding as setHeaderView, but against the top-header views inflated by
     * buildTopHeaderLayout. With a null header nothing is touched beyond setting HD to false.
     */
    private fun setTopHeaderView(root: ViewGroup, header: Header?) {
        val viewHeader = root.findViewById<ViewGroup>(R.id.leverage_item_top_header)
        val viewTitle = root.findViewById<TextView>(R.id.leverage_item_top_header_title)
        val viewIcon = root.findViewById<ImageView>(R.id.leverage_item_top_header_icon)

        itemValidMap[ITEM.HD] = header?.isValid ?: false

        header?.let {
            // In this branch the icon is not made visible before loading, so it relies on the
            // inflated default visibility.
            if(Strings.isNotBlankOrNull(header.icon)) {
                viewIcon?.let {
                    Glide.with(context).load(header.icon).into(it)
                }
            }
            else {
                viewIcon.gone()
            }

            viewTitle?.text = header.title
            clearHighLight(viewTitle)

            viewHeader?.visibility = if(header.isValid) VISIBLE else GONE

            setClickListener(viewHeader, header.link)
        }

        if(!feedInfoVisible && header?.isValid == true) {
            feedInfoVisible = true
        }
    }

    /**
     * Shows the image-title section only when imageTitle reports valid. It binds the title, the
     * description (hidden when blank) and an optional image, and sets IMT true.
     */
    private fun setTitleView(layout: ViewGroup) {

        val viewTitle = layout.findViewById<ViewGroup>(R.id.leverage_item_imt)
        if(null != viewTitle && content.imageTitle?.isValid() == true) {

            viewTitle.visible()
            val textViewTitle = viewTitle.findViewById<TextView>(R.id.leverage_item_imt_title)
            val textViewDescription = viewTitle.findViewById<TextView>(R.id.leverage_item_imt_desc)
            val imageView = viewTitle.findViewById<ImageView>(R.id.img)

            content.imageTitle?.titleDesc?.let { titleDesc ->
                textViewTitle.text = titleDesc.title

                textViewDescription.visibility = if(Strings.isNotBlankOrNull(titleDesc.description)) VISIBLE else GONE
                textViewDescription.text = titleDesc.description

                clearHighLight(textViewTitle)
                clearHighLight(textViewDescription)
            }

            content.imageTitle?.thu?.let {
                imageView?.visible()

                Glide.with(context).load(it).into(imageView).let {
                    if(null == it) {
                        imageView?.gone()
                    }
                }
            } ?: run {
                imageView?.gone()
            }

            // A null link is passed, so the click handling set up in setClickListener applies with
            // no section link.
            setClickListener(viewTitle, null)
            itemValidMap[ITEM.IMT] = true
        }
        else{
            viewTitle?.gone()
        }
        // Repeats the validity check so that feedInfoVisible turns true only when the image title
        // was shown.
        if(null != viewTitle && !feedInfoVisible && content.imageTitle?.isValid() == true) {
            feedInfoVisible = true
        }
    }

    /**
     * Cuts a non-blank title longer than 6 characters to its first 6 plus an ellipsis. Example:
     * "Wednesday" becomes "Wednes…", while "Monday" stays unchanged.
     */
    private fun getEllipsizeTitle(title: String) : String {
        val maxSize = 6
        return if(StringUtils.isNotBlank(title) && title.length > maxSize) title.subSequence(0, maxSize).toString() + "…" else title
    }

    private fun setItemListView(layout: ViewGroup) {
        // Rows are cleared on every update, so repeated binds do not stack rows.
        val tableLayout = layout.findViewById<TableLayout>(R.id.leverage_item_itl) ?: return
        tableLayout.removeAllViews()
        if(!isItemListValid()) {
            tableLayout.gone()
            return
        }

        tableLayout.visible()
        val list = mutableListOf<ItemList>()

        // Example: an item list of 12 in a normal bubble keeps the first 10; in a carousel it
        // keeps 5.
        val maxSize = if(isCarouselSubItem) MAX_SIZE_ITL_CAROUSEL else 10
        content.itemList?.let {
            if(it.size >= maxSize) {
                list.addAll(it.subList(0, maxSize))
            }
            else {
                list.addAll(it.subList(0, it.size))
            }
        }

        // A valid summary is added as one extra ItemList row at the end and sets ILS true. An
        // invalid summary leaves ILS at its previous value.
        content.itemListSummary?.let {
            if(it.isValid()) {
                list.add(ItemList(it.titleDesc))
                itemValidMap[ITEM.ILS] = true
            }
        }

        // Set here already, because the section is known to be visible once the list is non-empty.
        feedInfoVisible = true

        // Zipping with a range of maxSize, plus 1 when a summary was added, caps the rows; zip
        // stops at the shorter source, so it emits one row per list entry. Example: 10 kept items
        // plus a summary gives a range of 11 and 11 rows. Without schedulers this runs
        // synchronously, so all rows are added before the ITL flag below is set.
        Observable.zip(Observable.range(0, maxSize + if(itemValidMap[ITEM.ILS] == true) 1 else 0),
                Observable.fromIterable(list),
                BiFunction<Int, ItemList, ItemList> { _, data ->
                    data
                })
                .map {

                    val viewRow: View
                    val itemListSummary = content.itemListSummary

                    // The entry equal to the list's last element gets the summary row layout when
                    // the summary is valid; other entries use the normal row layout.
                    if(list.last() == it && itemListSummary?.isValid() == true) {
                        viewRow = LayoutInflater.from(context).inflate(R.layout.item_bubble_leverage_ils, null, false)
                    }
                    else {
                        viewRow = LayoutInflater.from(context).inflate(R.layout.item_bubble_leverage_noti_item_list_row_kor, null, false)
                    }
                    // The alignment rule for ITL is used as the gravity of each row's description.
                    val align = this.content.getAlignRule("ITL")

                    // Title
                    val viewTitle = viewRow.findViewById<TextView>(R.id.leverage_item_itl_title)
                    val title = it.titleDesc?.title ?: ""
                    viewTitle.text = getEllipsizeTitle(title)
                    clearHighLight(viewTitle)

                    val viewDesc = viewRow.findViewById<TextView>(R.id.leverage_item_itl_desc)
                    val desc = it.titleDesc?.description ?: ""
                    viewDesc.text = desc
                    viewDesc.gravity = align
                    clearHighLight(viewDesc)

                    viewRow
                }.doFinally {
                    // The divider drawable is set once all rows have been emitted.
                    setDivider(tableLayout)
                    if (!feedInfoVisible) {
                        feedInfoVisible = true
                    }
                }.subscribe {
                    tableLayout.addView(it)
                }

        itemValidMap[ITEM.ITL] = true
        setClickListener(tableLayout, null)
    }

    /**
     * Gives the table a 5x2 dp rectangle as its divider drawable.
     */
    private fun setDivider(view: TableLayout) {
        val dividerDrawable = GradientDrawable()
        dividerDrawable.shape = GradientDrawable.RECTANGLE
        dividerDrawable.setSize(Metrics.toPx(5), Metrics.toPx(2))
        view.dividerDrawable = dividerDrawable
    }

    private fun isItemListValid(): Boolean {
        return content.itemList?.isNotEmpty() ?: false
    }

    /**
     * The text item shows when it exists and either the bubble is a message or the title or
     * description is non-blank. It also chooses line limits, binds text and sets TI from the final
     * visibility.
     */
    open fun setTextItemView(layout: ViewGroup, textItem: TextItem?) {

        val viewTextItem = layout.findViewById<View>(R.id.leverage_item_ti)

        if(null == textItem || !(leverageInfo.isMessage || !Strings.isBlankOrNull(textItem.title) || !Strings.isBlankOrNull(textItem.description))) {
            viewTextItem.gone()
            return
        }

        // Directly under an item list with no summary row, the top padding is 0; otherwise it is
        // textTopPadding.
        if(itemValidMap[ITEM.ITL] == true && itemValidMap[ITEM.ILS] == false) {
            viewTextItem.setPadding(viewTextItem.paddingLeft, 0, viewTextItem.paddingRight, viewTextItem.paddingBottom)
        }
        else{
            viewTextItem.setPadding(viewTextItem.paddingLeft, textTopPadding, viewTextItem.paddingRight, viewTextItem.paddingBottom)
        }

        setClickListener(viewTextItem, textItem.link)

        val viewTextTitle = viewTextItem.findViewById<TextView>(R.id.leverage_item_ti_title)
        val viewTextDesc = viewTextItem.findViewById<TextView>(R.id.leverage_item_ti_desc)
        val viewBrandtalkLongMessage = viewTextItem.findViewById<LinearLayout>(R.id.leverage_item_ti_brandtalk_long_message)
        viewBrandtalkLongMessage.gone()

        viewTextDesc.setTextColor(ContextCompat.getColor(context, R.color.bubble_description))

        // Normal text allows 4 lines each, or 2 each when both title and description are present.
        if(!textItem.isFullText) {

            viewTextTitle.maxLines = TEXT_MAX_LINE_NORMAL_TEXT
            viewTextDesc.maxLines = TEXT_MAX_LINE_NORMAL_TEXT
            if(Strings.isNotBlankOrNull(textItem.title) && Strings.isNotBlankOrNull(textItem.description)) {
                viewTextTitle.maxLines = 2
                viewTextDesc.maxLines = 2
            }
        }
        else {
            if(isSidBrandtalk) {

                viewTextDesc.setTextColor(ContextCompat.getColor(context, R.color.gray_191919))

                // A long Brandtalk title is limited to 20 lines with an end ellipsis and shows the
                // long-message container. Otherwise the full-text limits apply, halved to 50 lines
                // each when both texts exist.
                if(isBrandtalkLongMessage(textItem.title.orEmpty())) {
                    Logger.i("@@@ BrandtalkLongMessage:${textItem.title?.length}")

                    viewTextTitle.maxLines = BRANDTALK_TEXT_MAX_LINE_FULL_TEXT
                    viewTextTitle.ellipsize = TextUtils.TruncateAt.END

                    viewBrandtalkLongMessage.visible()
                    val viewBrandtalkLongMessageText = viewTextItem.findViewById<TextView>(R.id.brandtalk_long_message)
                }
                else {
                    viewTextTitle.maxLines = TEXT_MAX_LINE_FULL_TEXT
                    viewTextDesc.maxLines = TEXT_MAX_LINE_FULL_TEXT

                    if (Strings.isNotBlankOrNull(textItem.title) && Strings.isNotBlankOrNull(textItem.description)) {
                        viewTextTitle.maxLines = TEXT_MAX_LINE_FULL_TEXT / 2
                        viewTextDesc.maxLines = TEXT_MAX_LINE_FULL_TEXT / 2
                    }
                }
            }
            else {
                viewTextTitle.maxLines = TEXT_MAX_LINE_FULL_TEXT
                viewTextDesc.maxLines = TEXT_MAX_LINE_FULL_TEXT

                if(Strings.isNotBlankOrNull(textItem.title) && Strings.isNotBlankOrNull(textItem.description)) {
                    viewTextTitle.maxLines = TEXT_MAX_LINE_FULL_TEXT / 2
                    viewTextDesc.maxLines = TEXT_MAX_LINE_FULL_TEXT / 2
                }
            }
        }

        // A blank title falls back to the description, and the description view is then hidden
        // below, so the text appears once.
        setChatMessageText(viewTextTitle, if(Strings.isBlankOrNull(textItem.title)) textItem.description else textItem.title)
        setChatMessageText(viewTextDesc, textItem.description)
        clearHighLight(viewTextTitle)
        clearHighLight(viewTextDesc)

        // The description view shows only when both title and description are non-blank.
        if(Strings.isBlankOrNull(textItem.title) || Strings.isBlankOrNull(textItem.description)) {
            viewTextDesc.gone()
        }

        setClickListener(viewTextTitle, textItem.link)
        setClickListener(viewTextDesc, textItem.link)

        itemValidMap[ITEM.TI] = viewTextItem.isVisible()
        if(viewTextItem.isVisible() && !feedInfoVisible) {
            feedInfoVisible = true
        }
    }

    private fun setChatMessageText(textView: TextView, text: CharSequence?) {
        textView.text = text
    }

    /**
     * Example: a 300-character title with 21 newlines counts as long; one with 400 characters and
     * 20 newlines does not.
     */
    override fun isBrandtalkLongMessage(title: String): Boolean {
        return title.length > BRANDTALK_TEXT_MAX_LENGTH_FULL_TEXT || StringUtils.countMatches(title, "\n") > BRANDTALK_TEXT_MAX_LINE_FULL_TEXT
    }

    /**
     * Top padding of the text item, 11 dp, used unless it sits directly under an item list without
     * a summary.
     */
    open val textTopPadding : Int
        get() = Metrics.toPx(11)

    /**
     * Fills up to three social slots from the types returned by getSocialViewTypeArray(3). Null or
     * SOCIAL_TYPE_NONE slots are hidden, and the row is hidden when the counts sum to 0.
     */
    private fun setSocialView(layout: ViewGroup, social: Social?) {
        val viewSocial = layout.findViewById<View>(R.id.social)
        if(null == social) {
            viewSocial.gone()
            return
        }

        val socialItemIds = intArrayOf(R.id.social_item1, R.id.social_item2, R.id.social_item3)
        val socials = social.getSocialViewTypeArray(3)

        var totalCount = 0
        // 최대 3개
        for(i in 0..2) {
            val childView = layout.findViewById<View>(socialItemIds[i])
            val socialCode = socials?.get(i)
            if(null != socialCode && socialCode != Social.SOCIAL_TYPE_NONE) {
                totalCount += social.getSocialItemCount(socialCode)
                setSocialItemView(childView, socialCode, social)
            }
            else {
                childView.gone()
            }
        }

        if(totalCount == 0) {
            viewSocial.gone()
        }
        else {
            setClickListener(viewSocial, null)
        }

        itemValidMap[ITEM.SO] = viewSocial.isVisible()

        if(viewSocial.isVisible() && !feedInfoVisible) {
            feedInfoVisible = true
        }

        // Top padding is 11 dp unless the text item is valid, or the item list is valid without a
        // summary; in those cases it is 0.
        if(itemValidMap[ITEM.TI] != true && (itemValidMap[ITEM.ITL] != true || itemValidMap[ITEM.ILS] != false)) {
            viewSocial.setPadding(viewSocial.paddingLeft, Metrics.toPx(11), viewSocial.paddingRight, viewSocial.paddingBottom)
        }
        else{
            viewSocial.setPadding(viewSocial.paddingLeft, 0, viewSocial.paddingRight, viewSocial.paddingBottom)
        }
    }

    /**
     * A slot with a zero count or no icon resource hides itself even though the row stays visible.
     */
    private fun setSocialItemView(view: View, socialType: Int, social: Social?) {
        val socialItemImage = view.findViewById<ImageView>(R.id.social_item_image)
        val socialItemCount = view.findViewById<TextView>(R.id.social_item_count)

        social?.let {
            val count = it.getSocialItemCount(socialType)
            val resId = it.getSocialItemResourceId(socialType)

            if(count != 0 && resId != 0) {
                socialItemImage.setBackgroundResource(resId)
                socialItemCount.text = Social.getCountDisplayText(count)
            }
            else {
                view.gone()
            }
        }
    }

    /**
     * Profile is skipped whenever the header is valid, so the header and profile never show
     * together. It therefore must run after the header setter.
     */
    private fun setProfileView(layout: ViewGroup, profile: Profile?) {

        val viewProfile = layout.findViewById<View>(R.id.leverage_item_profile)

        if(itemValidMap[ITEM.HD] == true) {
            viewProfile.gone()
            return
        }

        if(null == profile || !profile.isValid()) {
            viewProfile.gone()
        }
        else {
            val viewProfileImage = layout.findViewById<ImageView>(R.id.profile_image)
            viewProfileImage?.let {
                it.setBackgroundResource(R.color.profile_bubble_leverage_default)
                Glide.with(context).load(profile.thumbnailUrl).into(it)
            }

            if(Strings.isNotBlankOrNull(profile.title)){
                val textViewProfileTitle = layout.findViewById<TextView>(R.id.leverage_item_profile_title)
                textViewProfileTitle.text = profile.title
                clearHighLight(textViewProfileTitle)
            }
            setClickListener(viewProfile, profile.link)
        }

        // PR follows actual visibility, so a missing profile view or an invalid profile both leave
        // it false.
        itemValidMap[ITEM.PR] = viewProfile.isVisible()
        if(viewProfile.isVisible() && !feedInfoVisible) {
            feedInfoVisible = true
        }
    }

    /**
     * updateButtonViews reports whether buttons were shown, which becomes the BU flag.
     */
    private fun setButtonView(layout: ViewGroup, buttonListItems: List<ButtonListItem>?) {

        val viewPaddingBottom = layout.findViewById<View>(R.id.bottom_padding_container)
        val viewButton = layout.findViewById<ViewGroup>(R.id.button_layout)
        val result = updateButtonViews(viewButton, buttonListItems, content.buttonType)

        itemValidMap[ITEM.BU] = result
        if(!feedInfoVisible && result) {
            feedInfoVisible = true
        }

        // When any content section is valid, the bottom padding container gets no top padding.
        // When buttons are the only section, it adds 11 dp above them.
        if(itemValidMap[ITEM.SO] == true || itemValidMap[ITEM.TI] == true || itemValidMap[ITEM.ITL] == true
            || itemValidMap[ITEM.IMT] == true || itemValidMap[ITEM.HD] == true || itemValidMap[ITEM.PR] == true) {
            viewPaddingBottom.setPadding(viewPaddingBottom.paddingLeft, 0, viewPaddingBottom.paddingRight, viewPaddingBottom.paddingBottom)
        }
        else {
            val heightPadding = Metrics.toPx(11)
            viewPaddingBottom.setPadding(viewPaddingBottom.paddingLeft, heightPadding, viewPaddingBottom.paddingRight, viewPaddingBottom.paddingBottom)
        }
    }

    /**
     * Installs the thumbnail aspect-ratio rule, sets the thumbnail bottom margin, then lays out
     * the thumbnails and rounds their corners.
     */
    open fun updateImageLayout(layout: ViewGroup) {

        thumbnailListLayout.setOnAspectRatioListener(object: ThumbnailListLayout.ThumbnailAspectRatioListener{
            override fun onCalculateAspectRatio(thumbnamil: Thumbnail?, viewItem: Any): Float {

                // A zero width gives ratio 1. A zero height with a non-zero width yields Infinity,
                // which the clamps below turn into the maximum.
                val ratio = thumbnamil?.let {
                    if(it.width == 0) {
                        return@let 1f
                    }
                    it.width.toFloat() / it.height
                }
                ?: run {
                    1f
                }

                // Fixed-ratio content is always square. Big chat clamps to 1–2, a thumbnail with
                // isKar uses the max bubble width over 38 dp, and others clamp to 0.75–2. Example:
                // 400x100 becomes 2, 300x600 becomes 0.75, and 300x400 stays 0.75.
                return when {
                    isCarouselSubItem -> {
                        if(content.isFixedRatio()) {
                            1f
                        }
                        else {
                            min(max(ratio, MIN_IMAGE_VIEW_RATIO), MAX_IMAGE_VIEW_RATIO)
                        }
                    }
                    else -> {
                        when {
                            content.isFixedRatio() -> 1f
                            ((viewItem as FeedViewItem).isBigChat) -> {
                                min(max(ratio, MIN_WIDE_IMAGE_VIEW_RATIO), MAX_WIDE_IMAGE_VIEW_RATIO)
                            }
                            thumbnamil?.isKar == true -> {
                                context.resources.getDimensionPixelSize(R.dimen.bubble_width_max).toFloat() / Metrics.toPx(38)
                            }
                            else -> {
                                min(max(ratio, MIN_IMAGE_VIEW_RATIO), MAX_IMAGE_VIEW_RATIO)
                            }
                        }
                    }
                }

            }
        })

        // With no info sections and a service footer, the thumbnails are the last content, so they
        // get an 11 dp bottom margin; feedInfoVisible is then set so the corners are treated as
        // not ending the bubble.
        if(!feedInfoVisible && footerType == LeverageViewItem.FOOTER_TYPE_SERVICE) {
            // 하단 margin 영역
            (layout.findViewById<ViewGroup>(R.id.thumb_container)?.layoutParams as? MarginLayoutParams)?.let {
                it.bottomMargin = Metrics.toPx(11)
            }
            feedInfoVisible = true
        }
        else {
            (layout.findViewById<ViewGroup>(R.id.thumb_container)?.layoutParams as? MarginLayoutParams)?.let {
                it.bottomMargin = 0
            }
        }
        thumbnailListLayout.setImageLayout(layout, this)
        // Corner rounding receives whether no info sections are shown, plus whether the header is
        // a top header.
        thumbnailListLayout.setImageLayoutCornerRound(layout, !feedInfoVisible, this, leverageInfo, content.header?.isTop ?: false)
    }

    override fun getCarouselDefaultLink(): Link? = content.link

    /**
     * Big chat drops the bottom padding. Otherwise the bottom padding is 11 dp with a service
     * footer and 0 without.
     */
    override fun updatePadding(layout: ViewGroup) {

        if(isBigChat) {
            layout?.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, 0)
        }
        else {
            val heightPadding = if (footerType == LeverageViewItem.FOOTER_TYPE_SERVICE) {
                Metrics.toPx(11)
            }
            else {
                0
            }
            layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, heightPadding)
        }

    }
}
