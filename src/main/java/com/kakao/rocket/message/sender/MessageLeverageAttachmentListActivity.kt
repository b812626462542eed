/*
 * Lets the user pick a post, coupon or voucher for the current profile and returns the choice to
 * the calling screen. getIntent packs the source, attachment type, order index and optional
 * message id. onCreate reads them back, sets the title, takes the profile id and loads the first
 * page. EventBus events from the layout then drive selection and paging. Posts and coupons finish
 * at once with the pick. A voucher pick is only held, and is returned when the user presses back.
 * Every result carries orderIndex so the caller knows which slot it fills.
 */
package com.kakao.rocket.message.sender

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.event.PostDataChangedEvent
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.message.sender.layout.MessageLeverageAttachmentListLayout
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.model.Voucher
import com.kakao.rocket.tracker.MessagePostSelectPostClickEvent
import com.kakao.rocket.tracker.MessagePostSelectPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.BaseActivity
import com.kakao.rocket.util.Strings
import com.kakao.tiara.data.Meta
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageLeverageAttachmentListActivity : BaseActivity<MessageLeverageAttachmentListLayout>(),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page size for post requests. Pages are requested by number, so page 2 asks for items 41 to
     * 60.
     */
    val POST_PAGE_LIMIT: Int = 20

    var from: From? = null
    /**
     * Echoed back in every result intent and used as the preselected id in the voucher list. It is
     * -1 when the extra is absent.
     */
    var orderIndex: Int = 0
    var profileId: Long = 0
    var selectedVoucher: Voucher? = null
    var type: AttachmentType? = null

    // Only enabled once a voucher has been picked, so that leaving the screen returns it.
    private val voucherBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            handleVoucherBackPressed()
        }
    }

    /**
     * The constant travels through the intent as a Serializable extra, is cast back in
     * parseIntent, and titleResId becomes the action bar title.
     */
    enum class AttachmentType(var titleResId: Int) {
        post(R.string.message_leverage_attachment_title_post),
        coupon(R.string.message_leverage_attachment_title_coupon),
        voucher(R.string.message_payment_coupon_select_title)
    }

    /**
     * The local copy lets the null check smart-cast a mutable property. Without a held voucher the
     * screen finishes without calling setResult.
     */
    private fun handleVoucherBackPressed() {
        val voucher = selectedVoucher
        if (type == AttachmentType.voucher && voucher != null) {
            setResult(
                RESULT_OK,
                Intent().putExtra("voucher", voucher)
                    .putExtra(StringKeySet.index, orderIndex)
            )
            finish()
            return
        }

        finish()
    }

    enum class From {
        msg
    }

    /**
     * Each cast of event.item assumes the item matches the type whose data was loaded. Picking a
     * post or coupon ends the screen immediately.
     */
    @Subscribe
    fun onEvent(event: MessageLeverageAttachmentListLayout.AttachmentItemSelectedEvent) {
        when (type) {
            AttachmentType.post -> {

                val trackerPreviewLabel = (event.item as PublishedPost).id.toString()
                Tracker.track(MessagePostSelectPostClickEvent(trackerPreviewLabel))
                setResult(
                    RESULT_OK,
                    Intent()
                        .putExtra("post", event.item as PublishedPost)
                        .putExtra(StringKeySet.index, orderIndex)
                )
                finish()
            }

            AttachmentType.coupon -> {
                setResult(
                    RESULT_OK,
                    Intent()
                        .putExtra("coupon", event.item as Coupon)
                        .putExtra(StringKeySet.index, orderIndex)
                )
                finish()
            }

            // The voucher is only remembered, so a later pick replaces an earlier one. Back press
            // then returns the latest pick through the enabled callback.
            AttachmentType.voucher -> {
                selectedVoucher = (event.item as Voucher)
                updateBackPressedCallback()
            }

            else -> {}
        }
    }

    /**
     * Only posts page by number. A non-zero page such as 1 appends to the list rather than
     * replacing it.
     */
    @Subscribe
    fun onEvent(event: MessageLeverageAttachmentListLayout.MorePostEvent) {
        requestPostData(event.page)
    }

    /**
     * Delivered on the main thread. It reloads the current type from its first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PostDataChangedEvent) {
        requestData()
    }

    /**
     * With no extras the screen finishes and type stays null. onCreate then skips the title and
     * requestData loads nothing. The casts need both the type and from extras to be present.
     */
    private fun parseIntent() {
        val extras = intent.extras

        if (extras == null) {
            finish()
            return
        }

        type = extras.getSerializable(StringKeySet.type) as AttachmentType
        orderIndex = extras.getInt(StringKeySet.index, -1)
        from = extras.getSerializable(StringKeySet.from) as From
    }

    /**
     * since acts as a cursor. A value of 0 means a fresh load that replaces the list; any other
     * value appends. Nothing is requested unless from is msg.
     */
    private fun requestCouponData(since: Long) {
        if (from == From.msg) {
            rocketApi.getCouponsLoadsBySingle(profileId, since)
                .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                .compose(layout.bind())
                .subscribe(ApiSingle.result { pageable ->
                    if (since == 0.toLong()) {
                        layout.setItems(ArrayList(pageable.items), pageable.hasNext)
                    } else {
                        layout.addItems(ArrayList(pageable.items), pageable.hasNext)
                    }
                })
        }
    }

    /**
     * Shared by onCreate, pull-to-refresh and PostDataChangedEvent, so each of them restarts from
     * the first page.
     */
    private fun requestData() {
        layout.setAttachmentType(type)
        when (type) {
            AttachmentType.post -> requestPostData(0)
            AttachmentType.coupon -> requestCouponData(0)
            AttachmentType.voucher -> requestMessageVoucherData()
            else -> {}
        }
    }

    /**
     * Vouchers arrive in one request that always replaces the list. selectedId is set before
     * setItems so the list can mark the current slot.
     */
    private fun requestMessageVoucherData() {
        rocketApi.getMessageVoucherBySingle(profileId)
            .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
            .compose(layout.bind())
            .subscribe(ApiSingle.result { pageable ->
                layout.selectedId = orderIndex
                layout.setItems(ArrayList(pageable.items), pageable.hasNext)
            })
    }

    /**
     * Page 0 replaces the list; for example, a MorePostEvent with page 3 appends the next 20
     * posts.
     */
    private fun requestPostData(page: Int) {
        if (from == From.msg) {
            rocketApi.getPostsPublishedBySingle(profileId, page, POST_PAGE_LIMIT)
                .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                .compose(layout.bind())
                .subscribe(ApiSingle.result { pageable ->
                    if (page == 0) {
                        layout.setItems(ArrayList(pageable.items), pageable.hasNext)
                    } else {
                        layout.addItems(ArrayList(pageable.items), pageable.hasNext)
                    }
                })
        }
    }

    /**
     * Back press is intercepted only while the type is voucher and one is held. Otherwise the
     * default back behaviour applies.
     */
    private fun updateBackPressedCallback() {
        voucherBackPressedCallback.isEnabled =
            type == AttachmentType.voucher && selectedVoucher != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Page tracking attaches the message id as metadata only when a non-empty id was passed.
        trackPageOnStartToResume {
            val messageId = intent.extras?.getString(StringKeySet.messageId)
            Tracker.track(
                MessagePostSelectPage,
                if (Strings.isNotEmptyOrNull(messageId)) {
                    Meta.Builder().id(messageId).type("메시지").build()
                } else {
                    null
                }
            )
        }

        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, voucherBackPressedCallback)

        parseIntent()
        if (type != null)
            layout.actionBar?.setTitle(type!!.titleResId)
        // Must be set before requestData, because every request sends profileId.
        profileId = ProfileManager.currentProfileId
        requestData()
        layout.setOnRefreshListener(this)
    }

    /**
     * Pull-to-refresh reloads from the first page or cursor.
     */
    override fun onRefresh() {
        requestData()
    }

    companion object {
        /**
         * JvmStatic lets Java callers use it without the Companion prefix. messageId defaults to
         * null and is only read for page tracking.
         */
        @JvmStatic
        fun getIntent(
            context: Context?,
            from: MessageLeverageAttachmentListActivity.From?,
            type: MessageLeverageAttachmentListActivity.AttachmentType?,
            orderIndex: Int,
            messageId : String? = null
        ): Intent {
            return Intent(context, MessageLeverageAttachmentListActivity::class.java)
                .putExtra(StringKeySet.from, from)
                .putExtra(StringKeySet.type, type)
                .putExtra(StringKeySet.index, orderIndex)
                .putExtra(StringKeySet.messageId, messageId)
        }
    }
}
