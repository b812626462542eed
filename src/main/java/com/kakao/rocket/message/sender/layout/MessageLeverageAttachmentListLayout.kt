/*
 * Shows one kind of message attachment (posts, coupons or vouchers) in a RecyclerView and reports
 * the user's choice on the default EventBus. The caller sets the type with setAttachmentType, then
 * fills the list with setItems and appends later pages with addItems. The adapter and view holders
 * are inner classes that read the shared items, type, selectedId, hasNext and page fields at bind
 * or click time, so those fields must be set before the list is notified. For posts with more
 * pages, reaching the bottom of the list detaches the scroll listeners and posts MorePostEvent.
 * Tapping a row posts AttachmentItemSelectedEvent.
 */
package com.kakao.rocket.message.sender.layout

import android.app.Activity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.core.common.util.DateUtil.getPrintableDateForFeed
import com.kakao.rocket.databinding.MessageLeverageAttachmentItemCouponBinding
import com.kakao.rocket.databinding.MessageLeverageAttachmentItemPostBinding
import com.kakao.rocket.databinding.MessageLeverageAttachmentItemPostWithImgBinding
import com.kakao.rocket.databinding.MessageLeverageAttachmentItemVoucherBinding
import com.kakao.rocket.databinding.MessageLeverageAttachmentListLayoutBinding
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.message.sender.MessageLeverageAttachmentListActivity.AttachmentType
import com.kakao.rocket.message.sender.MessageLeverageAttachmentListActivity.AttachmentType.coupon
import com.kakao.rocket.message.sender.MessageLeverageAttachmentListActivity.AttachmentType.post
import com.kakao.rocket.message.sender.MessageLeverageAttachmentListActivity.AttachmentType.voucher
import com.kakao.rocket.message.sender.layout.MessageLeverageAttachmentListLayout.AttachmentListAdapterType.COUPON
import com.kakao.rocket.message.sender.layout.MessageLeverageAttachmentListLayout.AttachmentListAdapterType.Companion.getType
import com.kakao.rocket.message.sender.layout.MessageLeverageAttachmentListLayout.AttachmentListAdapterType.POST
import com.kakao.rocket.message.sender.layout.MessageLeverageAttachmentListLayout.AttachmentListAdapterType.POST_WITH_IMG
import com.kakao.rocket.message.sender.layout.MessageLeverageAttachmentListLayout.AttachmentListAdapterType.UNKNOWN
import com.kakao.rocket.message.sender.layout.MessageLeverageAttachmentListLayout.AttachmentListAdapterType.VOUCHER
import com.kakao.rocket.message.sender.model.AttachmentListItem
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.PostItemType
import com.kakao.rocket.model.PostItemType.link
import com.kakao.rocket.model.PostItemType.video
import com.kakao.rocket.model.PostStatus.scheduled
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.model.Voucher
import com.kakao.rocket.tracker.MessagePostSelectBackClickEvent
import com.kakao.rocket.tracker.MessagePostSelectPostUploadClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.OnVerticalScrollListener
import com.kakao.rocket.ui.activity.PostWriteActivity
import com.kakao.rocket.ui.layout.AbsLayout
import com.kakao.rocket.util.StringUtils
import com.kakao.talk.util.DimenUtils.dpToPx
import java.util.Date
import org.greenrobot.eventbus.EventBus
import com.squareup.phrase.Phrase

@LayoutId(R.layout.message_leverage_attachment_list_layout)
class MessageLeverageAttachmentListLayout
    : AbsLayout<MessageLeverageAttachmentListLayoutBinding> {
    // Posted when a row is tapped, and also posted by setItems when it picks the initial voucher
    // on its own.
    class AttachmentItemSelectedEvent(@JvmField val item: AttachmentListItem)
    // Carries the value of page when the post list was scrolled to its bottom.
    class MorePostEvent(@JvmField val page: Int)

    private var adapter: AttachmentListAdapter? = null
    // Stays null until the first non-empty setItems. While it is null the adapter reports zero
    // rows and addItems appends nothing.
    private var items: ArrayList<AttachmentListItem>? = null
    // Read by setItems and by getItemViewType, so it has to be set before items arrive.
    private var type: AttachmentType? = null
    // Id of the checked voucher. The value 0 matches the placeholder voucher that setItems puts at
    // the head of the list.
    var selectedId = 0
    var hasNext = false
    // Count of post pages loaded so far: setItems sets it to 1 and addItems adds one per non-empty
    // page.
    var page = 0

    // Clears every scroll listener on the RecyclerView before posting, so one page request fires
    // per bottom reach. setItems and addItems attach it again only while hasNext is true.
    var scrollListener: OnVerticalScrollListener = object : OnVerticalScrollListener() {
        override fun onScrolledToBottom() {
            super.onScrolledToBottom()
            if (hasNext && type == post) {
                v.rcView.clearOnScrollListeners()
                EventBus.getDefault().post(MorePostEvent(page))
            }
        }
    }

    constructor(activity: Activity) : super(activity) {
        initLayout()
    }

    protected constructor(activity: Activity, parentLayoutId: Int, layoutId: Int, emptyLayoutId: Int) : super(activity, parentLayoutId, layoutId, emptyLayoutId) {
        initLayout()
    }

    // Both constructors call this, so one adapter is attached for the life of the layout, and
    // later data changes only notify it.
    private fun initLayout() {
        adapter = AttachmentListAdapter()
        v.rcView.adapter = adapter
    }

    // The Up button records a tracker event, then goes through the activity's
    // OnBackPressedDispatcher when it is a ComponentActivity. Otherwise it finishes the activity.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null && item.itemId == android.R.id.home) {
            Tracker.track(MessagePostSelectBackClickEvent)
            val activity = this.activity
            if (activity is ComponentActivity) {
                if (activity.onBackPressedDispatcher != null) {
                    activity.onBackPressedDispatcher.onBackPressed()
                    return true
                }
            }
            this.activity.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun createViewBinding(content: View): MessageLeverageAttachmentListLayoutBinding {
        return MessageLeverageAttachmentListLayoutBinding.bind(content)
    }

    // On null or empty input only the empty view changes: items, hasNext and the adapter are left
    // as they were. The empty view gets type-specific text, and for posts a button that opens post
    // writing for the current profile.
    fun setItems(items: ArrayList<AttachmentListItem>?, hasNext: Boolean) {
        if (items == null || items.size <= 0) {
            v.emptyView.visibility = View.VISIBLE
            when (type) {
                post -> {
                    v.emptyView.setDescriptionText(R.string.ai_message_attach_post_empty_description)
                    v.emptyView.setGrayButton(R.string.ai_message_attach_post_empty_button) {
                        activity.startActivity(PostWriteActivity.getIntent(activity, ProfileManager.currentProfileId))
                        Tracker.track(MessagePostSelectPostUploadClickEvent)
                    }
                }
                voucher -> {
                    v.emptyView.setDescriptionText(R.string.message_send_write_no_voucher)
                    v.emptyView.setGrayButton("")
                }
                coupon -> {
                    v.emptyView.setDescriptionText(R.string.message_send_write_no_coupon)
                    v.emptyView.setGrayButton("")
                }
                else -> {}
            }
        } else {
            when (type) {
                post -> {
                    // Marks the first post page as loaded. Each later addItems call raises it by
                    // one, so MorePostEvent(page) carries the number of pages loaded.
                    page = 1
                }
                voucher -> {
                    if (items[0] is Voucher) {
                        // Leading voucher with id 0 stands for "not used"
                        val empty = Voucher()
                        // Inserts the placeholder into the caller's own list, which is then kept
                        // as items. Example: ids [7, 9] become [0, 7, 9]. With selectedId 9, the
                        // voucher with id 9 is announced. With selectedId 5 nothing matches, so
                        // selectedId is reset to 0 and the placeholder is announced.
                        items.add(0, empty)

                        var isExistSelectedItem = false
                        var selectedItem: AttachmentListItem? = null
                        for (item in items) {
                            val voucher = item as Voucher
                            if (voucher.id == selectedId) {
                                selectedItem = item
                                isExistSelectedItem = true
                                break
                            }
                        }

                        if (isExistSelectedItem && selectedItem != null) {
                            EventBus.getDefault().post(AttachmentItemSelectedEvent(selectedItem))
                        } else {
                            selectedId = 0
                            EventBus.getDefault().post(AttachmentItemSelectedEvent(items[0]))
                        }
                    }
                }
                else -> {}
            }

            // The list is stored by reference, and later addItems calls append to this same list.
            this.items = items
            this.hasNext = hasNext

            // Removing before adding avoids registering the listener twice. The listener cleared
            // itself when the bottom was last reached, so this step arms it again.
            if (hasNext) {
                v.rcView.removeOnScrollListener(scrollListener)
                v.rcView.addOnScrollListener(scrollListener)
            }

            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }

            v.emptyView.visibility = View.GONE
        }
    }

    fun setAttachmentType(type: AttachmentType?) {
        this.type = type
    }

    // A null or empty page returns early and leaves hasNext unchanged, and the scroll listener is
    // not attached again. In that case no further page is requested.
    fun addItems(items: ArrayList<AttachmentListItem>?, hasNext: Boolean) {
        if (items == null || items.size <= 0) return
        // Only the post type counts pages.
        if (type == post) page++
        this.items?.addAll(items)
        this.hasNext = hasNext

        if (hasNext) {
            v.rcView.removeOnScrollListener(scrollListener)
            v.rcView.addOnScrollListener(scrollListener)
        }

        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    // index is the int RecyclerView uses as a view type, and getType maps it back. For example,
    // getType(3) gives COUPON, and any number without a match, such as 7, gives UNKNOWN.
    enum class AttachmentListAdapterType(val index: Int) {
        UNKNOWN(0), POST(1), POST_WITH_IMG(2), COUPON(3), VOUCHER(4);

        companion object {
            fun getType(index: Int): AttachmentListAdapterType {
                for (i in values()) {
                    if (i.index == index) {
                        return i
                    }
                }
                return UNKNOWN
            }
        }
    }

    inner class AttachmentListAdapter : RecyclerView.Adapter<BaseViewHolder<AttachmentListItem>>() {
        /**
         * Posts split by image: a post whose image URL is not blank uses the image layout, and a
         * blank or null URL uses the text-only layout. Coupons and vouchers each have one layout,
         * and any other type maps to UNKNOWN.
         */
        override fun getItemViewType(position: Int): Int {
            return when (type) {
                post -> {
                    val imgUrl = items?.get(position)?.postItemImageUrl
                    if (StringUtils.isNotBlank(imgUrl)) {
                        POST_WITH_IMG.index
                    } else POST.index
                }
                coupon -> {
                    COUPON.index
                }
                voucher -> {
                    VOUCHER.index
                }
                else -> {
                    UNKNOWN.index
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<AttachmentListItem> {
            // The casts to BaseViewHolder<AttachmentListItem> are unchecked. Binding then relies
            // on each item's class matching the view type that getItemViewType chose for it.
            // UNKNOWN, which comes from a null or unhandled type, throws.
            when (getType(viewType)) {
                POST -> {
                    val itemPostBinding = MessageLeverageAttachmentItemPostBinding.inflate(LayoutInflater.from(context), parent, false)
                    return PostViewHolder(itemPostBinding) as BaseViewHolder<AttachmentListItem>
                }
                POST_WITH_IMG -> {
                    val itemPostImage = MessageLeverageAttachmentItemPostWithImgBinding.inflate(LayoutInflater.from(context), parent, false)
                    return PostWithImageViewHolder(itemPostImage) as BaseViewHolder<AttachmentListItem>
                }
                COUPON -> {
                    val itemCouponBinding = MessageLeverageAttachmentItemCouponBinding.inflate(LayoutInflater.from(context), parent, false)
                    return CouponViewHolder(itemCouponBinding) as BaseViewHolder<AttachmentListItem>
                }
                VOUCHER -> {
                    val itemVoucherBinding = MessageLeverageAttachmentItemVoucherBinding.inflate(LayoutInflater.from(context), parent, false)
                    return VoucherViewHolder(itemVoucherBinding) as BaseViewHolder<AttachmentListItem>
                }
                UNKNOWN -> {
                    throw IllegalStateException("Not Defined ViewType Error : $viewType")
                }
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder<AttachmentListItem>, position: Int) {
            // items is read by position, so its size must match what getItemCount last reported.
            items?.let { holder.onBind(it[position]) }
        }

        override fun getItemCount(): Int {
            return if (items == null) 0 else items!!.size
        }
    }

    abstract inner class BaseViewHolder<T : AttachmentListItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Subclasses call this first to install the row click handler. The handler looks up the
         * item by the holder's current adapterPosition rather than the bound item, and it skips
         * clicks while the position is NO_POSITION. A voucher tap stores its id and rebinds every
         * row so that only one radio button stays checked.
         */
        open fun onBind(item: T) {
            itemView.setOnClickListener {
                if (items == null) return@setOnClickListener
                val position = this@BaseViewHolder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = items!![position]
                if (item != null) {
                    if (item is Voucher) {
                        selectedId = item.id
                        if (adapter != null) {
                            adapter!!.notifyDataSetChanged()
                        }
                    }
                    EventBus.getDefault().post(AttachmentItemSelectedEvent(item))
                }
            }
        }
    }

    // Binds a coupon: a center-cropped image, the title, the remaining and limit counts with a
    // null limit shown as 0, and the entry period built from the start and end dates.
    inner class CouponViewHolder(private val couponBinding: MessageLeverageAttachmentItemCouponBinding) : BaseViewHolder<Coupon>(couponBinding.root) {
        override fun onBind(item: Coupon) {
            super.onBind(item)

            Glide.with(context)
                    .load(item.getPostItemImageUrl())
                    .centerCrop()
                    .into(couponBinding.ivImage)

            couponBinding.tvTitle.text = item.title

            couponBinding.tvCntDesc.text = Phrase.from(context, R.string.message_leverage_attachment_item_desc_coupon_cnt)
                    .put("remain", item.remainingWinCount)
                    .put("limit", item.winLimit ?: 0)
                    .format()

            couponBinding.tvTermDesc.text = Phrase.from(context, R.string.message_leverage_attachment_item_desc_coupon_term)
                    .put("term", DateUtil.getAvailablePeriod(item.entryStartDate, item.entryEndDate))
                    .format()
        }
    }

    inner class VoucherViewHolder(private val voucherBinding: MessageLeverageAttachmentItemVoucherBinding) : BaseViewHolder<Voucher>(voucherBinding.root) {
        override fun onBind(item: Voucher) {
            super.onBind(item)

            // The radio is checked only for the row whose id equals selectedId. The placeholder
            // (id 0) shows the not-used text instead of an expiry date, and a null expiredAt is
            // shown as the current time.
            voucherBinding.radio.isChecked = selectedId == item.id
            if (item.id != 0) {
                voucherBinding.tvExpireDesc.text = Phrase.from(context, R.string.message_leverage_attachment_item_desc_voucher_expire).put("date", DateUtil.getPrintableDateForGroup(item.expiredAt ?: Date())).format()
            } else {
                voucherBinding.tvExpireDesc.setText(R.string.not_used)
            }
        }
    }

    // The status text is the scheduled or published label, with the unlisted label appended when
    // the post is unlisted. Scheduled posts show publishAt and others show publishedAt.
    inner class PostViewHolder(private val postBinding: MessageLeverageAttachmentItemPostBinding) : BaseViewHolder<PublishedPost>(postBinding.root) {
        override fun onBind(item: PublishedPost) {
            super.onBind(item)
            postBinding.tvTitle.text = item.getTitleForMessageWithType()

            val statusDescBuffer = StringBuffer()
                    .append(if (item.status == scheduled) context.getString(R.string.message_leverage_attachment_item_desc_scheduled) else context.getString(R.string.message_leverage_attachment_item_desc_published))
                    .append(if (item.unlisted) context.getString(R.string.message_leverage_attachment_item_desc_unlisted) else "")
            postBinding.tvStatusDesc.text = statusDescBuffer

            val publishedDate = if (item.status == scheduled) item.publishAt else item.publishedAt
            postBinding.tvPublishAt.text = getPrintableDateForFeed(publishedDate)
        }
    }

    inner class PostWithImageViewHolder(private val postWithImageBinding: MessageLeverageAttachmentItemPostWithImgBinding) : BaseViewHolder<PublishedPost>(postWithImageBinding.root) {
        override fun onBind(item: PublishedPost) {
            super.onBind(item)

            postWithImageBinding.tvTitle.text = item.getTitleForMessageWithType()
            // Holders are recycled, so the video icon is hidden first and shown only for a post
            // whose first media entry is a video.
            postWithImageBinding.videoIcon.visibility = View.GONE
            // Only the first media entry decides the look: a link gets the border, while a video
            // or any other type gets none. With no media, or a null first entry, the border is
            // left as it was.
            if (item.media != null && item.media!!.isNotEmpty()) {
                if (item.media!![0] != null) {
                    if (PostItemType.from(item.media!![0]!!.type()) == video) {
                        postWithImageBinding.videoIcon.visibility = View.VISIBLE
                        setImageBorder(false)
                    } else if (PostItemType.from(item.media!![0]!!.type()) == link) {
                        setImageBorder(true)
                    } else {
                        setImageBorder(false)
                    }
                }
            }

            // The image is center-cropped first and then its corners are rounded by 2dp.
            Glide.with(context)
                    .load(item.getPostItemImageUrl())
                    .transform(CenterCrop(), RoundedCorners(dpToPx(context, 2f)))
                    .into(postWithImageBinding.ivImage)

            val statusDescBuffer = StringBuffer()
                    .append(if (item.status == scheduled) context.getString(R.string.message_leverage_attachment_item_desc_scheduled) else context.getString(R.string.message_leverage_attachment_item_desc_published))
                    .append(if (item.unlisted) context.getString(R.string.message_leverage_attachment_item_desc_unlisted) else "")
            postWithImageBinding.tvStatusDesc.text = statusDescBuffer

            val publishedDate = if (item.status == scheduled) item.publishAt else item.publishedAt
            postWithImageBinding.tvPublishAt.text = getPrintableDateForFeed(publishedDate)
        }

        /**
         * Turning the border on adds 0.5dp padding, so the line drawable behind the image shows as
         * a thin outline. Turning it off sets zero padding and removes the background, which
         * undoes the state of an earlier binding of the recycled holder.
         */
        private fun setImageBorder(isShow: Boolean) {
            if (isShow) {
                postWithImageBinding.imgLayout.setPadding(dpToPx(context, 0.5f), dpToPx(context, 0.5f), dpToPx(context, 0.5f), dpToPx(context, 0.5f))
                postWithImageBinding.imgLayout.background = ContextCompat.getDrawable(context, R.drawable.shape_btn_rect_line_bg)
            } else {
                postWithImageBinding.imgLayout.setPadding(dpToPx(context, 0f), dpToPx(context, 0f), dpToPx(context, 0f), dpToPx(context, 0f))
                postWithImageBinding.imgLayout.background = null
            }
        }
    }
}
