/*
 * Shows and edits a profile's chat consultation settings, such as on/off, days of the week, hours
 * and the messages shown when chat is unavailable, then saves them back. init loads four resources
 * in parallel and fills the nullable fields before start(). loadItems turns those fields into
 * setting rows with fixed ids 0 to 4, and findItem looks rows up by those ids. Click, switch and
 * time-picker events change profileConsult in place and show or hide the impossible-message row in
 * the expandable group's children. The save menu item checks the settings, uploads them, posts a
 * ChatSettingEvent and closes the screen.
 */
package com.kakao.rocket.ui.settings.chat

import android.content.Context
import android.content.Intent
import android.util.Log
import android.util.Pair
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.ProfileBot
import com.kakao.rocket.model.ProfileSetup
import com.kakao.rocket.service.PlusfriendsService
import com.kakao.rocket.ui.decoration.PaddingItemDecoration
import com.kakao.rocket.ui.fragment.TimePickerDialogFragment
import com.kakao.rocket.ui.settings.BaseSettingActivity
import com.kakao.rocket.ui.settings.BaseSettingLayout
import com.kakao.rocket.ui.settings.BaseSettingVH
import com.kakao.rocket.ui.settings.chat.item.ChatImpossibleMsgItem
import com.kakao.rocket.ui.settings.chat.item.ChatInfoMsgItem
import com.kakao.rocket.ui.settings.chat.item.DayOfWeekItem
import com.kakao.rocket.ui.settings.chat.item.SwitchWithTimeItem
import com.kakao.rocket.ui.settings.chat.vh.SwitchWithTimeVH
import com.kakao.rocket.ui.settings.common.items.ExpandableItem
import com.kakao.rocket.ui.settings.common.items.SettingItem
import com.kakao.rocket.ui.settings.common.items.TwoTextSwitchItem
import com.kakao.rocket.util.MetricsUtils
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import io.reactivex.Single
import io.reactivex.functions.Function4
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle

class ChatSettingActivity : BaseSettingActivity() {
    @Inject
    lateinit var api: RocketApi

    @Inject
    lateinit var plusfriendsService: PlusfriendsService

    /**
     * Read from the launch intent in parseIntent and used as the key for every request; it is 0
     * when the extra is missing.
     */
    private var profileId: Int = 0
    /**
     * The four nullable fields are filled only by the success callback in init, so anything that
     * reads them with !! must run after loading.
     */
    private var profileSetup: ProfileSetup? = null
    private var profileConsult: PfProfileConsult? = null
    private var profileBot: ProfileBot? = null
    private var profile: Profile? = null

    /**
     * These request codes tell the start-time picker result apart from the end-time picker result
     * in the TimeSetEvent handler.
     */
    private val REQ_CODE_START_TIEM = 2030
    private val REQ_CODE_END_TIEM = 2031

    /**
     * These action tags are attached to rows in loadItems, and the onEvent handlers match on them
     * to decide what a click or switch change means.
     */
    private val ACTION_USED_CHAT = "ACTION_USED_CHAT"
    private val ACTION_DAY_CLICK = "ACTION_DAY_CLICK"
    private val ACTION_24HOUR_CLICK = "ACTION_24HOUR_CLICK"
    private val ACTION_CHAT_IMPOSSIBLE = "ACTION_CHAT_IMPOSSIBLE"

    override fun loadItems(settingItems: ArrayList<SettingItem>) {
        // The rows need all three loaded objects, so if any is missing the list stays empty.
        if (profileConsult == null || profileBot == null || profile == null) {
            Log.e("Error", "Datas are not initialized!!")
            return
        }

        val tmpItems = ArrayList<SettingItem>()

        val chatSettingItem = TwoTextSwitchItem(0, R.string.chat_setting_menu_used_chat,
                R.string.chat_setting_menu_used_chat_description,
                R.string.chat_setting_menu_unused_chat_description,
                profileConsult!!.isConsultFlag, ACTION_USED_CHAT)
        // tmpItems is handed over as the group's child list and filled afterwards, so rows added
        // below appear inside the chat on/off group.
        val expandableSettingItem = ExpandableItem(chatSettingItem, tmpItems,
                profileConsult!!.isConsultFlag)

        tmpItems.add(DayOfWeekItem(1, profileConsult!!.weekFlagsAsInt,
                ACTION_DAY_CLICK))

        tmpItems.add(SwitchWithTimeItem(2,
                R.string.chat_setting_menu_24hours_possible_chat,
                R.string.chat_setting_menu_24hours_possible_description,
                R.string.chat_setting_menu_24hours_impossible_description,
                profileConsult!!.startAtAsInt, profileConsult!!.endAtAsInt,
                profileConsult!!.is24Hours, ACTION_24HOUR_CLICK))

        // The visibility flag is false only when every day bit of the mask is set and 24-hour chat
        // is on. For example, all seven days with is24Hours true gives false, while weekdays only
        // gives true.
        val imposibleItem = ChatImpossibleMsgItem(3, getChatImpossibleDefaultMsg(),
                profileConsult!!.rejectionMessage, if (profileConsult!!.hasCustomImpossibleMessage()) 1 else 0,
                !((profileConsult!!.weekFlagsAsInt and PfProfileConsult.DayOfWeekMask.all.mask) == PfProfileConsult.DayOfWeekMask.all.mask && profileConsult!!.is24Hours),
                ACTION_CHAT_IMPOSSIBLE)
        tmpItems.add(imposibleItem)

        // The extra-information row (id 4) is added only for profiles that are not bizchat, not
        // alimtalk and not bot-builder, so findItem(4) returns null for the others.
        if (profile!!.isBizchat == false
                && profile!!.isAlimtalk == false
                && !profileBot!!.isBotBuilder) {
            val chatInfoMsgItem = ChatInfoMsgItem(4, profile!!.name,
                    profileConsult!!.nonFriendMessage, null)
            tmpItems.add(chatInfoMsgItem)
        }

        // settingItems gets every row flat, including id 3, so findItem can still reach the
        // impossible-message row after it is dropped from the group's children below.
        settingItems.add(expandableSettingItem)
        settingItems.addAll(tmpItems)

        // Chat is possible all week around the clock: hide the impossible-message item
        if (!tmpItems[2].isVisible) {
            // Index 2 is the impossible-message row because the day row and time row are always
            // added before it.
            tmpItems.removeAt(2)
        }
    }

    override fun init() {
        // profileId must be set before the requests below are built.
        parseIntent()

        // Single.zip waits for all four requests and fails as soon as any one fails. rxSingle
        // turns the suspend calls into Singles, and the nested Pair is there because the combiner
        // has to return one value.
        Single.zip(
                rxSingle { api.getProfileSetup(profileId.toLong()) },
                api.getChatsConsultBySingle(profileId.toLong()),
                rxSingle { api.getProfileBotDirect(profileId.toLong()) },
                plusfriendsService.getProfileWithMemberships(profileId.toLong(), true),
                Function4<ProfileSetup, PfProfileConsult, ProfileBot, Profile, Pair<Pair<ProfileSetup, PfProfileConsult>, Pair<ProfileBot, Profile>>> { profileSetup, profileConsult, profileBot, profile ->
                    Pair.create(Pair.create(profileSetup, profileConsult), Pair.create(profileBot, profile))
                })
                .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                .compose((layout as BaseSettingLayout).bind())
                .subscribe(ApiSingle.result({ profileSetupProfileConsultPair ->
                    profileSetupProfileConsultPair.first.first?.let {
                        profileSetup = it
                    }
                    profileSetupProfileConsultPair.first.second?.let {
                        profileConsult = it
                    }
                    profileSetupProfileConsultPair.second.first?.let {
                        profileBot = it
                    }
                    profileSetupProfileConsultPair.second.second?.let {
                        profile = it
                    }
                    // start() is called only after the fields are assigned, so the null guard in
                    // loadItems passes whenever all four values arrived.
                    start()
                }, {
                    // If any request fails, the screen closes instead of showing partial settings.
                    finish()
                    it.printStackTrace()
                }))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        // A ChatSettingEvent with a null consult tells subscribers that the screen closed without
        // saving.
        EventBus.getDefault().post(ChatSettingEvent())
        hideKeyboard()
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.chat_setting_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // Handled items fall through to return true, and any other item is passed to the
            // superclass.
            item.itemId == R.id.save -> checkToSend()
            item.itemId == android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.save).isEnabled = true
        return true
    }

    private fun parseIntent() {
        profileId = intent.getIntExtra(StringKeySet.profile_id, 0)
    }

    /**
     * Collects the edited messages into profileConsult, checks the enabled settings, then saves.
     * With no consult loaded it just closes.
     */
    private fun checkToSend() {
        if (profileConsult != null) {
            // checkedPosition 0 means the default message is chosen, so an empty rejection message
            // is sent and the custom text is ignored.
            val isEmptyMsg = (findItem(3) as ChatImpossibleMsgItem?)?.checkedPosition == 0
            val customMsg = if (isEmptyMsg)
                ""
            else
                (findItem(3) as ChatImpossibleMsgItem?)?.customMsg
                        ?: ""
            // copy replaces the object that the event handlers mutate, and the new copy is kept
            // even if a dialog below stops the save.
            profileConsult = profileConsult!!.copy(rejectionMessage = customMsg)

            // Row 4 exists only for some profiles, so the non-friend message is overwritten only
            // when that row was built.
            if (findItem(4) != null)
                profileConsult = profileConsult!!.copy(nonFriendMessage = (findItem(4) as ChatInfoMsgItem?)?.additionInfoMsg
                        ?: "")

            // These checks run only when chat is enabled. Then at least one day must be selected,
            // and a loaded setup whose talkStatus is false blocks the save with a dialog.
            if (profileConsult!!.isConsultFlag) {
                if (profileConsult!!.weekFlagsAsInt == 0) {
                    layout.showDialog(R.string.chat_setting_day_need_select, null, true)
                    return
                }

                if (profileSetup != null && !profileSetup!!.talkStatus) {
                    layout.showDialog(R.string.chat_setting_need_share, null, true)
                    return
                }
            }

            // On success the consult returned by the server is posted to subscribers before the
            // screen closes. This subscription passes no error callback.
            api.putChatsConsult(profileId.toLong(), profileConsult!!)
                    .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                    .compose((layout as BaseSettingLayout).bind())
                    .subscribe(ApiSingle.result<PfProfileConsult>({ consult ->
                        EventBus.getDefault().post(ChatSettingEvent(consult))
                        finish()
                    }))
        } else {
            finish()
        }
    }

    /**
     * Linear search over the flat row list; it returns the first row with a matching id, or null.
     */
    private fun findItem(id: Int): SettingItem? {
        for (item in settingItems) {
            if (item.id == id) {
                return item
            }
        }

        return null
    }

    /**
     * The default unavailable message is the consult's chatPossibleTime text. It is re-read after
     * every day or time change so the row shows the current hours.
     */
    private fun getChatImpossibleDefaultMsg(): String {
        return when (profileConsult) {
            null -> ""
            else -> profileConsult!!.chatPossibleTime
        }
    }

    override fun addItemDecoration(recyclerView: RecyclerView) {
        // Adds 10dp of padding, converted to pixels, to the list.
        recyclerView.addItemDecoration(PaddingItemDecoration(MetricsUtils.dipToPixel(10f), 0))
    }

    override fun onEvent(event: BaseSettingVH.SettingClickEvent<*>) {
        val item = event.item

        if (item.action == ACTION_DAY_CLICK) {
            val imposibleItem = findItem(3)
            // The adapter position is taken before the children change, so the removal or
            // insertion below is reported at the row's old place.
            val pos = layout.adapter.getItemPosToVisiblePos(settingItems.indexOf(imposibleItem))

            profileConsult!!.setWeekFlags((item as DayOfWeekItem).dayOfWeekFlags)

            // Every day plus 24 hours means chat is never unavailable, so the row is removed from
            // the group. Otherwise it is put back at child index 2, after the day and time rows.
            // The contains checks keep repeated clicks from removing or adding it twice.
            if ((profileConsult!!.weekFlagsAsInt and PfProfileConsult.DayOfWeekMask.all.mask) == PfProfileConsult.DayOfWeekMask.all.mask && profileConsult!!.is24Hours) {
                if (imposibleItem != null) {
                    if ((settingItems[0] as ExpandableItem).childItems.contains(imposibleItem)) {
                        imposibleItem.setIsVisible(false)
                        (settingItems[0] as ExpandableItem).childItems.remove(imposibleItem)
                        layout.adapter.notifyItemRemoved(pos)
                    }
                }
            } else if (imposibleItem != null) {
                if (!(settingItems[0] as ExpandableItem).childItems.contains(imposibleItem)) {
                    imposibleItem.setIsVisible(true)
                    (settingItems[0] as ExpandableItem).childItems.add(2, imposibleItem)
                    layout.adapter.notifyItemInserted(pos)
                }
            }

            // The message text is always refreshed, but the adapter is told only when the row is
            // currently in the group.
            if (imposibleItem != null) {
                (imposibleItem as ChatImpossibleMsgItem).defaultMsg = getChatImpossibleDefaultMsg()
                if ((settingItems[0] as ExpandableItem).childItems.contains(imposibleItem)) {
                    layout.adapter.notifyItemChanged(pos)
                }
            }
        }
    }

    override fun onEvent(event: BaseSettingVH.SettingCheckedChangeEvent<*>) {
        val item = event.item
        val isChecked = event.isChecked

        val action = item.action
        // Only the consult flag changes here; the group's expansion is left to the switch row
        // itself.
        if (action == ACTION_USED_CHAT) {
            profileConsult!!.isConsultFlag = isChecked
        } else if (action == ACTION_24HOUR_CLICK) {
            val imposibleItem = findItem(3)
            val pos = layout.adapter.getItemPosToVisiblePos(settingItems.indexOf(imposibleItem))

            if (isChecked) {
                // The time row's position is read before any insertion or removal so that the
                // later change notification points at that row.
                val oldPos1 = layout.adapter.getItemPosToVisiblePos(settingItems.indexOf(
                        findItem(2)))

                // Turning 24-hour chat on sets both start and end to 0:00. The impossible row is
                // then hidden only if all days are also selected.
                profileConsult!!.setStartAtAsInt(0, 0)
                profileConsult!!.setEndAtAsInt(0, 0)

                if ((profileConsult!!.weekFlagsAsInt and PfProfileConsult.DayOfWeekMask.all.mask) == PfProfileConsult.DayOfWeekMask.all.mask) {
                    if (imposibleItem != null) {
                        if ((settingItems[0] as ExpandableItem).childItems.contains(imposibleItem)) {
                            imposibleItem.setIsVisible(false)
                            (settingItems[0] as ExpandableItem).childItems.remove(imposibleItem)
                            layout.adapter.notifyItemRemoved(pos)
                        }
                    }
                } else if (imposibleItem != null) {
                    if (!(settingItems[0] as ExpandableItem).childItems.contains(imposibleItem)) {
                        imposibleItem.setIsVisible(true)
                        (settingItems[0] as ExpandableItem).childItems.add(2, imposibleItem)
                        layout.adapter.notifyItemInserted(pos)
                    }
                }

                layout.adapter.notifyItemChanged(oldPos1)
            } else {
                val time = findItem(2) as SwitchWithTimeItem?
                val oldPos2 = layout.adapter.getItemPosToVisiblePos(settingItems.indexOf(time as SettingItem))

                // Turning 24-hour chat off resets the row and the consult to 9:00 to 18:00.
                // Because chat is then not around the clock, the impossible row is always shown.
                time!!.startAt = intArrayOf(9, 0)
                time.endAt = intArrayOf(18, 0)
                profileConsult!!.setStartAtAsInt(time.startAt[0], time.startAt[1])
                profileConsult!!.setEndAtAsInt(time.endAt[0], time.endAt[1])

                if (imposibleItem != null) {
                    if (!(settingItems[0] as ExpandableItem).childItems.contains(imposibleItem)) {
                        imposibleItem.setIsVisible(true)
                        (settingItems[0] as ExpandableItem).childItems.add(2, imposibleItem)
                        layout.adapter.notifyItemInserted(pos)
                    }
                }

                layout.adapter.notifyItemChanged(oldPos2)
            }

            if (imposibleItem != null) {
                (imposibleItem as ChatImpossibleMsgItem).defaultMsg = getChatImpossibleDefaultMsg()
                if ((settingItems[0] as ExpandableItem).childItems.contains(imposibleItem)) {
                    layout.adapter.notifyItemChanged(pos)
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: SwitchWithTimeVH.OpenTimePickerEvent) {
        // The picker opens at the hour and minute the row sent, and the request code records
        // whether the start or the end time is being chosen.
        val hour = event.hour
        val minute = event.minute
        val reqCode = if (event.isStart) REQ_CODE_START_TIEM else REQ_CODE_END_TIEM

        TimePickerDialogFragment.newInstance(reqCode, "", hour, minute)
                .show(supportFragmentManager, TimePickerDialogFragment::class.java.name)
    }

    @Subscribe
    fun onEvent(event: TimePickerDialogFragment.TimeSetEvent) {
        // Any request code other than the start code is treated as an end time. The consult and
        // the row are both updated so that they stay in step.
        val time = findItem(2) as SwitchWithTimeItem?

        if (event.reqCode == REQ_CODE_START_TIEM) {
            profileConsult!!.setStartAtAsInt(event.hourOfDay, event.minute)
            time?.startAt = intArrayOf(event.hourOfDay, event.minute)
        } else {
            profileConsult!!.setEndAtAsInt(event.hourOfDay, event.minute)
            time?.endAt = intArrayOf(event.hourOfDay, event.minute)
        }

        val imposibleItem = findItem(3) as ChatImpossibleMsgItem?
        imposibleItem?.defaultMsg = getChatImpossibleDefaultMsg()
        // A full refresh redraws the time row and the impossible-message text together.
        layout.notifyDataSetChanged()
    }

    @Subscribe
    fun onEvent(event: TimePickerDialogFragment.TimeSetCancel) {
        // The keyboard is hidden after a delay rather than right away when the picker is
        // cancelled.
        postDelayed { hideKeyboard() }
    }

    /**
     * Carries the saved consult after a successful save, or null when the user leaves with back.
     */
    inner class ChatSettingEvent(val pfProfileConsult: PfProfileConsult? = null)

    companion object {
        /**
         * Stores profileId under the same key that parseIntent reads.
         */
        fun getIntent(context: Context, profileId: Int): Intent {
            val intent = Intent(context, ChatSettingActivity::class.java)
            intent.putExtra(StringKeySet.profile_id, profileId)
            return intent
        }
    }
}
