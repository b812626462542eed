/*
 * Shows an editable filter screen for one of five filter kinds and returns the edited filter as an
 * activity result. onCreate reads the kind and any already-applied filter from the intent. It
 * keeps that filter as a baseline plus a working copy, then builds FilterItem rows for
 * FilterAdapter. Every row callback writes into the working copy, sets menuEnabled by comparing it
 * with the baseline, and calls invalidateOptionsMenu, which makes onPrepareOptionsMenu enable or
 * disable the save item. Pressing save puts the working copy into the result intent under a
 * kind-specific key and finishes.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import com.kakao.rocket.R
import com.kakao.rocket.constant.ChatRoomStatus
import com.kakao.rocket.coupon.data.CouponStatus
import com.kakao.rocket.databinding.FilterActivityLayoutBinding
import com.kakao.rocket.message.MessageStatus
import com.kakao.rocket.model.ChatRoomFilter
import com.kakao.rocket.model.CouponFilter
import com.kakao.rocket.model.Filter
import com.kakao.rocket.model.FilterItem
import com.kakao.rocket.model.FilterType
import com.kakao.rocket.model.ItemPickerData
import com.kakao.rocket.model.MessageFilter
import com.kakao.rocket.model.MessageFilterType
import com.kakao.rocket.model.MyStoreReviewFilter
import com.kakao.rocket.model.MyStoreReviewRatingType
import com.kakao.rocket.model.PostFilter
import com.kakao.rocket.model.PostItemType
import com.kakao.rocket.model.RadioData
import com.kakao.rocket.model.TimePickerData
import com.kakao.rocket.v3.domain.model.ChatRoomLabel
import com.kakao.rocket.v3.ui.activity.ChatRoomRadioSelectActivity
import com.kakao.rocket.v3.ui.viewmodel.FilterActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import org.threeten.bp.ZonedDateTime

@AndroidEntryPoint
class FilterActivity : Hilt_FilterActivity() {
    /**
     * A fresh ObjectRef is passed, so the delegate creates the view model on first access and
     * caches it in this ref for later reads.
     */
    override val VM: FilterActivityViewModel by PlusViewModelDelegate(lazyVM = Ref.ObjectRef(), activity = this)

    private lateinit var VB: FilterActivityLayoutBinding
    /**
     * Assigned only in onCreate, after a known filter type; the label and assignee result handlers
     * call onItemPicked on it.
     */
    lateinit var adapter: FilterAdapter
    /**
     * Read from the FILTER_TYPE extra; null makes onCreate finish without building any rows.
     */
    private var filterType: FilterType? = null
    /**
     * Starts false, so the save item stays disabled until a callback finds the working filter
     * different from its baseline; onPrepareOptionsMenu copies it onto menuItem.
     */
    private var menuEnabled: Boolean = false
    /**
     * Kept from onCreateOptionsMenu so onPrepareOptionsMenu can toggle it; null until the menu has
     * been created.
     */
    private var menuItem: MenuItem? = null
    /**
     * Each kind has a pair of fields. The *Given field is the baseline taken from the intent, and
     * after onCreate it is only read. The other field is the working copy that row callbacks
     * mutate and that save returns. Both start as default instances, which stay in place when no
     * matching filter was passed.
     */
    private var postFilterGiven = PostFilter()
    private var postFilter = PostFilter()
    private var chatFilterGiven = ChatRoomFilter()
    private var chatFilter = ChatRoomFilter()
    private var messageFilterGiven = MessageFilter()
    private var messageFilter = MessageFilter()
    private var couponFilterGiven = CouponFilter()
    private var couponFilter = CouponFilter()
    private var myStoreReviewFilterGiven = MyStoreReviewFilter()
    private var myStoreReviewFilter = MyStoreReviewFilter()

    /**
     * Handles the label picker's result; a canceled result or one without a data intent leaves
     * chatFilter untouched.
     */
    @Suppress("DEPRECATION")
    private val startLabelSelectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (data != null) {
                // A null label means none was chosen: the row shows the no-label text, and labelId
                // and labelName both become null.
                val label: ChatRoomLabel? = data.getParcelableExtra(KEY_LABEL)
                // Position 1 must match the label ItemPickerData's index in
                // getChatRoomFilterItems, which comes right after the status radio at 0.
                adapter.onItemPicked(CHAT_LABEL_PICKER_ITEM_POSITION, label?.name ?: getString(R.string.chat_room_no_label))
                chatFilter.labelId = label?.id
                chatFilter.labelName = label?.name

                menuEnabled = chatFilter != chatFilterGiven
                invalidateOptionsMenu()
            }
        }
    }

    /**
     * Handles the assignee picker's result; only RESULT_OK changes chatFilter.
     */
    @Suppress("DEPRECATION")
    private val startAssigneeSelectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // With no data intent, both name and id become null; with data but no id extra, the id
            // becomes 0L rather than null.
            chatFilter.assigneeName = result.data?.getStringExtra(KEY_ASSIGNEE_NAME)
            chatFilter.assigneeId = result.data?.getLongExtra(KEY_ASSIGNEE_ID, 0L)
            // Position 2 is the assignee ItemPickerData in getChatRoomFilterItems.
            adapter.onItemPicked(CHAT_ASSIGNEE_PICKER_ITEM_POSITION, chatFilter.assigneeName ?: getString(R.string.chat_room_no_assignee))

            menuEnabled = chatFilter != chatFilterGiven
            invalidateOptionsMenu()
        }
    }

    /**
     * Builds the post rows: date range, post type and age authentication. Initial row states come
     * from postFilterGiven, and every callback writes postFilter.
     */
    private fun getPostFilterItems(): List<FilterItem> {
        // Row 0 of both radio lists below means no restriction and maps to a null field.
        val all = R.string.posttype_all

        // With no given range, the picker opens on a window that ends now and starts one month
        // back plus one day, one day short of a month. These defaults reach postFilter only
        // through a toggle or a pick.
        return listOf(
                TimePickerData(
                        titleId = R.string.filter_time_picker_title,
                        startAt = postFilterGiven.from ?: ZonedDateTime.now().minusMonths(1).plusDays(1),
                        endAt = postFilterGiven.to ?: ZonedDateTime.now(),
                        isEnabled = postFilterGiven.isDateEnabled,
                        onEnabledChange = { from, to, enable ->
                            postFilter.isDateEnabled = enable
                            if (enable) {
                                // Enabling copies the range the picker currently shows, which is
                                // the default window when no range was given.
                                postFilter.from = from
                                postFilter.to = to
                            } else {
                                // Disabling clears both ends, so a switched-off range carries no
                                // dates into the result.
                                postFilter.from = null
                                postFilter.to = null
                            }

                            menuEnabled = postFilter != postFilterGiven
                            invalidateOptionsMenu()
                        },
                        onStartPicked = {
                            postFilter.from = it
                            menuEnabled = postFilter != postFilterGiven
                            invalidateOptionsMenu()
                        },
                        onEndPicked = {
                            postFilter.to = it
                            menuEnabled = postFilter != postFilterGiven
                            invalidateOptionsMenu()
                        }
                ),
                RadioData(
                        titleId = R.string.filter_post_type,
                        candidates = listOf(
                                all,
                                PostItemType.image.visibleNameId,
                                PostItemType.video.visibleNameId,
                                PostItemType.link.visibleNameId,
                                PostItemType.card.visibleNameId,
                                PostItemType.text.visibleNameId
                        ),
                        checkedIndex = postFilterGiven.postType?.let { it.ordinal + 1 } ?: 0,
                        checkedChangeActions = mutableListOf<(Int) -> Unit>({
                            // Row i > 0 maps to PostItemType.withIndex(i - 1), the inverse of
                            // checkedIndex = ordinal + 1; for example, the row right after all
                            // gives withIndex(0). The candidate list therefore has to follow the
                            // same order as those indices.
                            postFilter.postType = if (it == 0) null else PostItemType.withIndex(it - 1)
                            menuEnabled = postFilter != postFilterGiven
                            invalidateOptionsMenu()
                        })
                ),
                RadioData(
                        titleId = R.string.age_authentication,
                        candidates = listOf(
                                all,
                                R.string.posttype_authentication,
                                R.string.posttype_not_authentication
                        ),
                        checkedIndex = when (postFilterGiven.adultOnly) {
                            // Rows are all, authenticated and not authenticated, so null, true and
                            // false map to 0, 1 and 2.
                            null -> 0
                            true -> 1
                            false -> 2
                        },
                        checkedChangeActions = mutableListOf<(Int) -> Unit>({
                            // Inverse of the mapping above; any index other than 1 or 2 means no
                            // restriction.
                            postFilter.adultOnly = when (it) {
                                1 -> true
                                2 -> false
                                else -> null
                            }
                            menuEnabled = postFilter != postFilterGiven
                            invalidateOptionsMenu()
                        })
                )
        )
    }

    /**
     * Builds the chat room rows in a fixed order that the picker result handlers rely on: status
     * at 0, label at 1, assignee at 2 and date range at 3.
     */
    private fun getChatRoomFilterItems(): List<FilterItem> {
        // With no given status, row 1 is shown checked while chatFilter.status stays null until a
        // row is picked. Each pick stores ChatRoomStatus.withIndex(position), and the candidates
        // follow ChatRoomStatus.values() order.
        return listOf(
                RadioData(
                        titleId = R.string.filter_chat_status,
                        candidates = ChatRoomStatus.values().map { it.text }.toList(),
                        checkedIndex = chatFilterGiven.status?.ordinal ?: 1,
                        checkedChangeActions = mutableListOf<(Int) -> Unit>({ position ->
                            chatFilter.status = ChatRoomStatus.withIndex(position)
                            menuEnabled = chatFilter != chatFilterGiven
                            invalidateOptionsMenu()
                        })
                ),
                ItemPickerData(
                        titleId = R.string.label_chat_room_select_label_activity,
                        label = R.string.label_chat_room_select_label_activity,
                        selectedName = chatFilterGiven.labelName ?: chatRoomLabelEmptyString(),
                        onPickerClicked = {
                            startLabelSelectLauncher.launch(
                                    ChatRoomRadioSelectActivity.intentForGetLabel(this, chatFilter.labelId ?: 0L)
                            )
                        }
                ),
                ItemPickerData(
                        titleId = R.string.label_chat_room_select_assignee_activity,
                        label = R.string.label_chat_room_select_assignee_activity,
                        selectedName = chatFilterGiven.assigneeName ?: chatRoomAssigneeEmptyString(),
                        onPickerClicked = {
                            startAssigneeSelectLauncher.launch(
                                    ChatRoomRadioSelectActivity.intentForGetAssignee(this, chatFilter.assigneeId ?: 0L)
                            )
                        }
                ),
                TimePickerData(
                        titleId = R.string.filter_time_picker_title,
                        startAt = chatFilterGiven.from ?: ZonedDateTime.now().minusMonths(1).plusDays(1),
                        endAt = chatFilterGiven.to ?: ZonedDateTime.now(),
                        isEnabled = chatFilterGiven.isDateEnabled,
                        onEnabledChange = { from, to, isChecked ->
                            chatFilter.isDateEnabled = isChecked
                            if (isChecked) {
                                // Same toggle rule as the post range: enabling copies the shown
                                // range, and disabling nulls both ends.
                                chatFilter.from = from
                                chatFilter.to = to
                            } else {
                                chatFilter.from = null
                                chatFilter.to = null
                            }
                            menuEnabled = chatFilter != chatFilterGiven
                            invalidateOptionsMenu()
                        },
                        onStartPicked = {
                            chatFilter.from = it
                            menuEnabled = chatFilter != chatFilterGiven
                            invalidateOptionsMenu()
                        },
                        onEndPicked = {
                            chatFilter.to = it
                            menuEnabled = chatFilter != chatFilterGiven
                            invalidateOptionsMenu()
                        }
                )
        )
    }

    /**
     * Text for the label row when the baseline has no label name; the label result handler uses
     * the same string resource for a null label.
     */
    private fun chatRoomLabelEmptyString(): String {
        return getString(R.string.chat_room_no_label)
    }

    /**
     * Text for the assignee row when the baseline has no assignee name, matching the assignee
     * result handler's fallback.
     */
    private fun chatRoomAssigneeEmptyString(): String {
        return getString(R.string.chat_room_no_assignee)
    }

    /**
     * Builds the message rows: date range, message type and message status, all seeded from
     * messageFilterGiven.
     */
    private fun getMessageFilterItems(): List<FilterItem> {
        return listOf(
                TimePickerData(
                        titleId = R.string.filter_time_picker_title,
                        startAt = messageFilterGiven.from ?: ZonedDateTime.now().minusMonths(1).plusDays(1),
                        endAt = messageFilterGiven.to ?: ZonedDateTime.now(),
                        isEnabled = messageFilterGiven.isDateEnabled,
                        onEnabledChange = { from, to, enable ->
                            messageFilter.isDateEnabled = enable
                            if (enable) {
                                messageFilter.from = from
                                messageFilter.to = to
                            } else {
                                messageFilter.from = null
                                messageFilter.to = null
                            }
                            menuEnabled = messageFilter != messageFilterGiven
                            invalidateOptionsMenu()
                        },
                        onStartPicked = {
                            messageFilter.from = it
                            menuEnabled = messageFilter != messageFilterGiven
                            invalidateOptionsMenu()
                        },
                        onEndPicked = {
                            messageFilter.to = it
                            menuEnabled = messageFilter != messageFilterGiven
                            invalidateOptionsMenu()
                        }
                ),
                RadioData(
                        titleId = R.string.message_type,
                        candidates = MessageFilterType.getEnableTypes().map { it.text }.toList(),
                        checkedIndex = messageFilterGiven.type?.let { return@let MessageFilterType.withCode(it)?.ordinal } ?: 0,
                        checkedChangeActions = mutableListOf<(Int) -> Unit>({
                            // The row index is passed to withIndex and stored as that type's code.
                            // checkedIndex goes the other way, turning the given code into an
                            // ordinal through withCode, and falls back to 0 when the code is null
                            // or unknown. Rows come from getEnableTypes(), so its order has to
                            // line up with these indices.
                            messageFilter.type = MessageFilterType.withIndex(it).code
                            menuEnabled = messageFilter != messageFilterGiven
                            invalidateOptionsMenu()
                        })
                ),
                RadioData(
                        titleId = R.string.message_status,
                        // the first 11 statuses, preceded by an "all" option
                        candidates = MessageStatus.values()
                                .map { it.text }
                                .take(11)
                                .toMutableList()
                                .apply { add(0, R.string.posttype_all) },
                        checkedIndex = messageFilterGiven.status?.let { it.ordinal + 1 } ?: 0,
                        checkedChangeActions = mutableListOf<(Int) -> Unit>({
                            // Row 0 is the inserted all entry and clears the status; row i maps to
                            // withIndex(i - 1), so the first status sits on row 1, matching
                            // checkedIndex = ordinal + 1.
                            messageFilter.status = if (it == 0) null else MessageStatus.withIndex(it - 1)
                            menuEnabled = messageFilter != messageFilterGiven
                            invalidateOptionsMenu()
                        })
                )

        )
    }

    /**
     * Builds the single coupon status row. Here all is itself one of the listed CouponStatus
     * values, so row i goes straight to withIndex(i) with no offset.
     */
    private fun getCouponFilterItems(): List<FilterItem> {
        return listOf(
                RadioData(
                        titleId = R.string.filter_coupon_status,
                        candidates = listOf(
                                CouponStatus.all.text,
                                CouponStatus.done.text,
                                CouponStatus.draft.text,
                                CouponStatus.end.text,
                                CouponStatus.upload.text,
                                CouponStatus.fail.text,
                                CouponStatus.complete.text,
                                CouponStatus.expired.text,
                        ),
                        checkedIndex = couponFilterGiven.status?.ordinal ?: 0,
                        checkedChangeActions = mutableListOf<(Int) -> Unit>({
                            couponFilter.status = CouponStatus.withIndex(it)
                            // Only the status is compared, and a null status counts as ordinal 0,
                            // so a null baseline and a picked status with ordinal 0 leave save
                            // disabled.
                            menuEnabled = (couponFilter.status?.ordinal ?: 0) != (couponFilterGiven.status?.ordinal ?: 0)
                            invalidateOptionsMenu()
                        })
                )
        )
    }

    /**
     * Builds the review rows: star rating, reply presence and owner pick, all seeded from
     * myStoreReviewFilterGiven.
     */
    private fun getMyStoreReviewFilterItems(): List<FilterItem> {
        return listOf(
                RadioData(
                        titleId = R.string.filter_review_star_rating_title,
                        candidates = MyStoreReviewRatingType.values().map { it.text }.toList(),
                        checkedIndex = myStoreReviewFilterGiven.starRating?.ordinal ?: 0,
                        checkedChangeActions = mutableListOf<(Int) -> Unit>({
                            // Rows follow MyStoreReviewRatingType.values() order, and a null given
                            // rating checks row 0.
                            myStoreReviewFilter.starRating = MyStoreReviewRatingType.withIndex(it)
                            menuEnabled = myStoreReviewFilter != myStoreReviewFilterGiven
                            invalidateOptionsMenu()
                        })
                ),
                RadioData(
                        titleId = R.string.filter_review_has_reply_title,
                        candidates = listOf(
                                R.string.filter_review_all,
                                R.string.filter_review_none_has_reply,
                                R.string.filter_review_has_reply
                        ),
                        checkedIndex = when (myStoreReviewFilterGiven.hasReply) {
                            // Rows are all, without reply and with reply, so null, false and true
                            // become 0, 1 and 2; false comes before true here, the reverse of the
                            // post age row.
                            null -> 0
                            false -> 1
                            true -> 2
                        },
                        checkedChangeActions = mutableListOf<(Int) -> Unit>({
                            // Inverse of the mapping above; an unexpected index also means no
                            // restriction.
                            myStoreReviewFilter.hasReply = when (it) {
                                0 -> null
                                1 -> false
                                2 -> true
                                else -> null
                            }
                            menuEnabled = myStoreReviewFilter != myStoreReviewFilterGiven
                            invalidateOptionsMenu()
                        })
                ),
                RadioData(
                        titleId = R.string.filter_review_owner_pick_title,
                        candidates = listOf(
                                R.string.filter_review_all,
                                R.string.filter_review_owner_unpick,
                                R.string.filter_review_owner_pick
                        ),
                        checkedIndex = when (myStoreReviewFilterGiven.ownerPick) {
                            // Same null, false, true order as the reply row.
                            null -> 0
                            false -> 1
                            true -> 2
                        },
                        checkedChangeActions = mutableListOf<(Int) -> Unit>({
                            // Inverse mapping, with any other index falling back to null.
                            myStoreReviewFilter.ownerPick = when (it) {
                                0 -> null
                                1 -> false
                                2 -> true
                                else -> null
                            }
                            menuEnabled = myStoreReviewFilter != myStoreReviewFilterGiven
                            invalidateOptionsMenu()
                        })
                )
        )
    }

    /**
     * The baseline and working filters must be set before the item builders run, because those
     * builders read the *Given fields for their initial row states.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra gives null, which ends the screen further down.
        filterType = intent.getSerializableExtra(FILTER_TYPE) as FilterType?
        intent.getSerializableExtra(FILTER_ALREADY_APPLIED)?.run {
            when (filterType) {
                FilterType.POST -> {
                    if (this is PostFilter) {
                        this@FilterActivity.postFilterGiven = this
                        this@FilterActivity.postFilter = this.copy()
                    }
                }

                FilterType.CHATROOM -> {
                    if (this is ChatRoomFilter) {
                        this@FilterActivity.chatFilterGiven = this
                        this@FilterActivity.chatFilter = this.copy()
                    }
                }

                FilterType.MESSAGE -> {
                    if (this is MessageFilter) {
                        this@FilterActivity.messageFilterGiven = this
                        this@FilterActivity.messageFilter = this.copy()
                    }
                }

                FilterType.COUPON -> {
                    if (this is CouponFilter) {
                        this@FilterActivity.couponFilterGiven = this
                        this@FilterActivity.couponFilter = this.copy()
                    }
                }

                FilterType.MY_STORE_REVIEW -> {
                    if (this is MyStoreReviewFilter) {
                        this@FilterActivity.myStoreReviewFilterGiven = this
                        this@FilterActivity.myStoreReviewFilter = this.copy()
                    }
                }

                null -> {}
            }
        }

        // Content is set before the type check, so a null type still inflates the layout before
        // finish().
        VB = FilterActivityLayoutBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        val list = when (filterType) {
            FilterType.POST -> getPostFilterItems()
            FilterType.CHATROOM -> getChatRoomFilterItems()
            FilterType.MESSAGE -> getMessageFilterItems()
            FilterType.COUPON -> getCouponFilterItems()
            FilterType.MY_STORE_REVIEW -> getMyStoreReviewFilterItems()
            // return finish() leaves onCreate early, so adapter stays uninitialized for an unknown
            // type.
            null -> return finish()
        }

        adapter = FilterAdapter(this, list)
        VB.recyclerView.adapter = adapter

    }

    /**
     * Adds the save item and keeps a reference to it; its enabled state is applied in
     * onPrepareOptionsMenu, not here.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuItem = menu.add(0, OPTION_MENU_ADD_ITEM_ID, 0, getString(R.string.text_save)).also {
            it?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Save wraps the current kind's working filter in a result intent, sets RESULT_OK and
     * finishes; every item, save included, then falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            OPTION_MENU_ADD_ITEM_ID -> {
                val data = Intent().apply {
                    // Only the filter matching filterType is put, under its own key, so the caller
                    // reads a single extra.
                    when (filterType) {
                        FilterType.POST -> putExtra(POST_FILTER, postFilter)
                        FilterType.CHATROOM -> {
                            putExtra(CHAT_FILTER, chatFilter)
                        }

                        FilterType.MESSAGE -> {
                            putExtra(MESSAGE_FILTER, messageFilter)
                        }

                        FilterType.COUPON -> {
                            putExtra(COUPON_FILTER, couponFilter)
                        }

                        FilterType.MY_STORE_REVIEW -> {
                            putExtra(MY_STORE_REVIEW_FILTER, myStoreReviewFilter)
                        }

                        else -> {}
                    }

                }

                setResult(RESULT_OK, data)

                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs after each invalidateOptionsMenu call from the callbacks and mirrors menuEnabled onto
     * the save item.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menuItem?.isEnabled = menuEnabled

        return super.onPrepareOptionsMenu(menu)
    }

    companion object {
        /**
         * Id of the save menu item, matched in onOptionsItemSelected.
         */
        const val OPTION_MENU_ADD_ITEM_ID = 10

        /**
         * The first two keys carry input into this screen; the next five carry the result, one per
         * filter kind.
         */
        const val FILTER_TYPE = "filter_type"
        const val FILTER_ALREADY_APPLIED = "filter_already_applied"
        const val POST_FILTER = "postFilter"
        const val CHAT_FILTER = "chatRoomFilter"
        const val MESSAGE_FILTER = "messageFilter"
        const val COUPON_FILTER = "couponFilter"
        const val MY_STORE_REVIEW_FILTER = "myStoreReviewFilter"

        /**
         * Extra keys read from the label and assignee picker results.
         */
        const val KEY_LABEL = "keyLabel"
        const val KEY_ASSIGNEE_NAME = "keyAssigneeName"
        const val KEY_ASSIGNEE_ID = "keyAssigneeId"
        /**
         * Row indices of the label and assignee pickers in the chat room list; they must track the
         * order in getChatRoomFilterItems.
         */
        const val CHAT_LABEL_PICKER_ITEM_POSITION = 1
        const val CHAT_ASSIGNEE_PICKER_ITEM_POSITION = 2

        /**
         * Builds the launch intent. When filter is null, onCreate finds no applied filter and
         * starts from the default instances.
         */
        fun newIntent(context: Context, type: FilterType, filter: Filter? = null): Intent {
            return Intent(context, FilterActivity::class.java).apply {
                putExtra(FILTER_TYPE, type)
                putExtra(FILTER_ALREADY_APPLIED, filter)
            }
        }
    }
}
