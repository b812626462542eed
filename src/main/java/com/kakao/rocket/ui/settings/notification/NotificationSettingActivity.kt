/*
 * Shows and edits the notification settings screen: the app-wide switch and sound, per-profile
 * silence options, battery optimization and marketing consent. On init the activity reads a
 * profile id from the intent, fetches the profile list, then the device record whose silenced map
 * fills silencedNotifications, and only after both arrive calls start(); marketing consent is
 * fetched alongside. loadItems builds every row from preferences and that shared state, and
 * refreshAllItems rebuilds the list whenever a toggle changes which rows exist. Row clicks and
 * checks are routed by each item's action string, and popup dialog results come back through
 * @Subscribe handlers.
 */
package com.kakao.rocket.ui.settings.notification

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.MenuItem
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.Build
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.NotificationSoundManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Device
import com.kakao.rocket.model.MarketingPromotion
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.UserSettingPreference
import com.kakao.rocket.model.notification.Silence
import com.kakao.rocket.preference.PfAppPreference
import com.kakao.rocket.tracker.NotificationSettingBackClickEvent
import com.kakao.rocket.tracker.NotificationSettingMarketingToggleClickEvent
import com.kakao.rocket.tracker.NotificationSettingMarketingConsentClickEvent
import com.kakao.rocket.tracker.NotificationSettingPromotionConsentClickEvent
import com.kakao.rocket.tracker.NotificationSettingToggleClickEvent
import com.kakao.rocket.tracker.NotificationSettingSoundClickEvent
import com.kakao.rocket.tracker.NotificationSettingChannelExpandClickEvent
import com.kakao.rocket.tracker.NotificationSettingChannelToggleClickEvent
import com.kakao.rocket.tracker.NotificationSettingChannelChatClickEvent
import com.kakao.rocket.tracker.NotificationSettingChannelAppRunningClickEvent
import com.kakao.rocket.tracker.NotificationSettingChannelCustomerActivityClickEvent
import com.kakao.rocket.tracker.NotificationSettingChannelManagerActivityClickEvent
import com.kakao.rocket.tracker.NotificationSettingPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.tracker.getNotificationMarketingViewImp
import com.kakao.rocket.ui.adapter.expandable.Expandable
import com.kakao.rocket.ui.decoration.SettingDividerItemDecoration
import com.kakao.rocket.ui.fragment.PopupMenuDialogFragment
import com.kakao.rocket.ui.layout.PopupMenuDialogFragmentLayout
import com.kakao.rocket.ui.settings.BaseSettingActivity
import com.kakao.rocket.ui.settings.BaseSettingLayout
import com.kakao.rocket.ui.settings.BaseSettingVH
import com.kakao.rocket.ui.settings.common.items.EnableItem
import com.kakao.rocket.ui.settings.common.items.EnableSwitch
import com.kakao.rocket.ui.settings.common.items.ExpandableItem
import com.kakao.rocket.ui.settings.common.items.GroupItem
import com.kakao.rocket.ui.settings.common.items.SeparatorItem
import com.kakao.rocket.ui.settings.common.items.SettingItem
import com.kakao.rocket.ui.settings.common.items.TwoTextArrowItem
import com.kakao.rocket.ui.settings.common.items.TwoTextCheckBoxItem
import com.kakao.rocket.ui.settings.common.items.TwoTextCheckBoxWithEnableItem
import com.kakao.rocket.ui.settings.common.items.TwoTextItem
import com.kakao.rocket.ui.settings.common.items.TwoTextSwitchItem
import com.kakao.rocket.ui.settings.common.items.TwoTextSwitchWithEnableSwitchItem
import com.kakao.rocket.ui.settings.common.items.TwoTextWithEnableItem
import com.kakao.rocket.util.IntentUtils
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.util.RocketDialogUtils
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import java.util.concurrent.atomic.AtomicInteger
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.Subscribe

class NotificationSettingActivity : BaseSettingActivity() {
    /**
     * Profile group rows created by createParentItems; setExpandableDecoration walks them to fill
     * childToGroup.
     */
    private val expandableItems: MutableList<Expandable<SettingItem>> = mutableListOf()
    /**
     * Maps a profile group row id to that row, so a profile's on/off switch (id one above the
     * group) can find its group row via id - 1.
     */
    private val firstItemInGroup: HashMap<Int, SettingItem?> = HashMap()
    /**
     * Keyed by a child item's hashCode, not its id; each value is the expandable group holding
     * that child.
     */
    private val childToGroup: HashMap<Int, Expandable<*>> = hashMapOf()
    /**
     * Only per-profile child rows get an entry, so a null lookup in the checked-change handler
     * means an app-level row.
     */
    private val profileIdByItemId: HashMap<Int, Long?> = HashMap()
    /**
     * Every row of the last build, keyed by id; the typed id fields below are looked up here.
     */
    private val settingItemsMap: HashMap<Int, SettingItem> = HashMap()
    /**
     * Null until the profile request succeeds; built so the profile from the intent is inserted
     * first.
     */
    private var profiles: MutableMap<Long, Profile>? = null
    private var currentProfileId = 0L
    private val pfAppPreference: PfAppPreference by lazy { PreferenceAccessor.getPfAppPreference() }
    private val userSettingPreference: UserSettingPreference by lazy { PreferenceAccessor.getUserSettingPreference() }
    /**
     * Per-profile silence state keyed by profile id; rebuilt from the server map and then changed
     * locally on each toggle.
     */
    private var silencedNotifications: MutableMap<Long, Silence> = mutableMapOf()
    private var marketing = false
    private var promotion = false
    /**
     * Set while a marketing update request is in flight, so sendMarketingPromotion sends at most
     * one at a time.
     */
    private var isMarketingApiCalling = false

    /**
     * Row ids are assigned during createParentItems; -1 means no such row has been built.
     */
    private var soundItemId = -1
    private var vibrationItemId = -1
    private var appNotiItemId = -1
    private var batteryOptimizeSettingItemId = -1

    /**
     * Device-level notification permission as seen at the last loadItems, compared in onResume to
     * detect a change made in system settings.
     */
    private var prevDeviceNotiEnable: Boolean? = null

    @SuppressLint("ResourceType")
    override fun addItemDecoration(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(SettingDividerItemDecoration(
                Metrics.getDimenToPixel(R.dimen.dp_0_5).toFloat(),
                Metrics.getDimenToPixel(R.dimen.dp_16).toFloat(),
                getColor(R.color.divider_list_sub_color)))
    }

    override fun init() {
        // Must run first: the page tracking lambda and checkMyProfile both read currentProfileId.
        parseIntent()
        trackPageOnStartToResume {
            Tracker.trackWithProfileId(NotificationSettingPage, currentProfileId)
        }
        checkMyProfile()
        // Runs in parallel with the profile and device requests; its result only updates the
        // marketing and promotion flags.
        getMarketingPromotion()
        layout.showUpButton = true
        setBackgroundColor(R.color.white)

        // Tells the layout to keep only one profile group open at a time.
        layout.onlyOneExpandable = true
    }

    override fun loadItems(settingItems: ArrayList<SettingItem>) {
        // The screen is considered on only when both the app preference and the system permission
        // allow notifications.
        val notiEnable = userSettingPreference.isNotificationEnabled
        val isDeviceNotiEnabled = isDeviceNotificationEnabled()
        // Remembered so onResume can tell whether the system permission changed while the user was
        // away.
        prevDeviceNotiEnable = isDeviceNotiEnabled
        val items = createParentItems(notiEnable, isDeviceNotiEnabled)
        settingItems.addAll(items)
        // Called after each build so childToGroup covers the children of every group built so far.
        setExpandableDecoration()
    }

    /**
     * Updates the sound row text in place; notifyDataSetChanged is only called when the text
     * really changed and the caller asked for it.
     */
    private fun changedSoundDescription(isNotifyDataSetChanged: Boolean) {
        settingItemsMap[soundItemId]?.let {
            if (it is TwoTextItem) {
                var resId: String = NotificationSoundManager.getSoundTitle(pfAppPreference.notificationSoundResName)
                // If the sound was changed on the channel in system settings, the row shows the
                // OS-settings text instead of the stored sound title.
                if (pushManager.isChangedChannelSound) {
                    resId = getString(R.string.notification_sound_os_setting_description)
                }
                if (it.description != resId) {
                    it.description = resId
                    if (isNotifyDataSetChanged) {
                        layout.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun checkMyProfile() {
        // The result is bound to the activity lifecycle and the layout, so it is dropped once
        // either ends.
        plusfriendService.getProfilesWithMemberships()
                .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                .compose((layout as BaseSettingLayout).bind())
                .subscribe(ApiSingle.result({ list ->
                    profiles = mutableMapOf()
                    // Splits the list into the profile named by the intent and the rest; since
                    // mutableMapOf keeps insertion order, putting me first puts that profile's
                    // group first on screen.
                    var me: Profile? = null
                    val others: MutableMap<Long, Profile> = mutableMapOf()
                    for (p in list) {
                        if (currentProfileId == p.id) {
                            me = p
                        } else {
                            others[p.id] = p
                        }
                    }
                    if (me != null) {
                        profiles?.put(me.id, me)
                    }
                    if (others.isNotEmpty()) {
                        profiles?.putAll(others)
                    }
                    // Chained so the device request starts only after profiles are known.
                    checkSilencedNotifications()
                }))
    }

    private fun checkSilencedNotifications() {
        rocketApi.getDeviceBySingle()
                .subscribe(ApiSingle.result<Device>({
                    convertSilenceNoti(it.silencedNotifications)
                    // Reapplies the server's sound choice to the notification channels; the false
                    // flag differs from the one used after the user picks a sound.
                    pushManager.resetNotificationSoundAll(applicationContext, it.notificationSound, false)

                    // Reached only after profiles and silencedNotifications are both filled; on
                    // error only a debug log is written and start() is not called.
                    start()
                }, {
                    Logger.d(it.toString())
                }))
    }

    private fun convertSilenceNoti(oldSilencedNoti: Map<String, ArrayList<String>>?) {
        // The raw server map is stored through Silence before local state is rebuilt, even when it
        // is empty.
        oldSilencedNoti?.let { Silence.saveSilenceInappNoti(it) }
        silencedNotifications.clear()
        if (oldSilencedNoti == null || oldSilencedNoti.isEmpty()) {
            return
        }
        // Each server key is a profile id as text; every listed slice is applied to a fresh
        // Silence through change(), e.g. "12" to [chat, inapp] becomes silencedNotifications[12]
        // with those two types applied.
        for ((key, value) in oldSilencedNoti.entries) {
            val silence = Silence()
            for (slice in value) {
                silence.change(slice)
            }
            silencedNotifications[key.toLong()] = silence
        }
    }

    /**
     * Builds one profile's rows: the on/off switch, four checkboxes, then a separator. Ids count
     * up from groupId, so for groupId 5000 they are switch 5001, chat 5002, inapp 5003, comment
     * 5004, activity 5005 and separator 5006, which stays below the next profile's 5010.
     */
    private fun createChildItemsForSilencedExpandable(profileId: Long, groupId: Int, isSwitchOn: Boolean): List<SettingItem> {
        val childItems: MutableList<SettingItem> = mutableListOf()
        // The profile's "all" silence state decides both the switch position and whether the
        // checkboxes are enabled.
        val isAllNotificationOn = !isSilenced(profileId, "all")
        val items = mutableListOf<EnableItem>()
        val idx = AtomicInteger(groupId)
        // On/Off title
        val switchItem = TwoTextSwitchWithEnableSwitchItem(idx.incrementAndGet(), R.string.notification_pf_child_on_off_title, R.string.notification_pf_child_checked_on_description,
                R.string.notification_pf_child_checked_on_description, -1, isAllNotificationOn, isSwitchOn, items, "all")
        // The switch gets the same items list that is filled below, so it ends up holding all four
        // checkboxes.
        childItems.add(switchItem)
        // on chat
        items.add(TwoTextCheckBoxWithEnableItem(idx.incrementAndGet(), R.string.notification_pf_child_chat_title, R.string.notification_pf_child_chat_description,
                !isSilenced(profileId, "chat"), isAllNotificationOn, "chat"))
        // running app
        items.add(TwoTextCheckBoxWithEnableItem(idx.incrementAndGet(), R.string.notification_pf_child_app_running_title, R.string.notification_pf_child_app_running_description,
                !isSilenced(profileId, "inapp"),
                isAllNotificationOn && isSwitchOn && !isSilenced(profileId, "chat"), "inapp"))
        (items[0] as EnableSwitch).childEnableItem = mutableListOf(items[1])

        // customer activity
        items.add(TwoTextCheckBoxWithEnableItem(idx.incrementAndGet(), R.string.notification_pf_child_customer_activity_title, R.string.notification_pf_child_customer_activity_description,
                !isSilenced(profileId, "comment"), isAllNotificationOn, "comment"))
        // other action
        items.add(TwoTextCheckBoxWithEnableItem(idx.incrementAndGet(), R.string.notification_pf_child_other_action_title, R.string.notification_pf_child_other_action_description,
                !isSilenced(profileId, "activity"), isAllNotificationOn, "activity"))

        // Register on/off tracking item
        (settingItemsMap[appNotiItemId] as EnableSwitch?)?.childEnableItem?.add(switchItem)

        // The switch comes first, then the checkboxes in the order they were added.
        for (enableItem in items) {
            childItems.add(enableItem as SettingItem)
        }
        // Only the switch and checkboxes are mapped to the profile; the separator added after this
        // loop is not.
        for (item in childItems) {
            profileIdByItemId[item.id] = profileId
        }
        childItems.add(SeparatorItem(idx.incrementAndGet()))
        return childItems
    }

    /**
     * Builds every row for the current state. Ids from the counter come out as: sound 0, OS
     * setting 1, device group 2, app switch 3, battery 4; when notifications are on, separator 5,
     * profile group 6 and either profile expandables (ids from 5000) or an empty-state row 7; then
     * a separator, the marketing group and its three rows.
     */
    private fun createParentItems(isAppNotiEnabed: Boolean, isDeviceNotiEnabled: Boolean): List<SettingItem> {
        val items: MutableList<SettingItem> = mutableListOf()
        // item ids are handed out in display order, starting at 0
        val idx = AtomicInteger(-1)

        val soundTitle: String = if (pushManager.isChangedChannelSound)
            getString(R.string.notification_sound_os_setting_description)
        else
            NotificationSoundManager.getSoundTitle(pfAppPreference.notificationSoundResName)
        // Both the app preference and the system permission must allow notifications for the sound
        // row and the profile section to be on.
        val isOn = isAppNotiEnabed && isDeviceNotiEnabled
        val enableItems = mutableListOf<EnableItem>()
        soundItemId = idx.incrementAndGet()
        // The sound and OS-setting rows are handed to the app switch and listed after it, although
        // their ids are taken before the group and switch ids.
        enableItems.add(TwoTextWithEnableItem(soundItemId, getString(R.string.notification_ringtone_title),
                soundTitle, ACTION_SOUND_SELECT, isOn))
        enableItems.add(TwoTextWithEnableItem(idx.incrementAndGet(), R.string.notification_os_setting_title, R.string.notification_os_setting_description, ACTION_SETTING_NOTIFICATION, true, true))

        items.add(GroupItem(idx.incrementAndGet(), R.string.notification_device_title))
        appNotiItemId = idx.incrementAndGet()

        // Since isOn already includes the app preference, the switch is on exactly when isOn is
        // true.
        val switchItem = TwoTextSwitchWithEnableSwitchItem(appNotiItemId, R.string.notification_on_off_title,
                R.string.notification_on_description,
                R.string.notification_off_description, R.string.notification_off_description_by_device, if (isOn) isAppNotiEnabed else false, isDeviceNotiEnabled, enableItems, ACTION_APP_NOTIFICATION)
        items.add(switchItem)
        // Stored before the profile groups are built, because each profile's child rows register
        // their switch with this app switch through settingItemsMap.
        settingItemsMap[switchItem.id] = switchItem
        for (enableItem in enableItems) {
            items.add(enableItem as SettingItem)
        }

        batteryOptimizeSettingItemId = idx.incrementAndGet()
        // Enabled only while the app is not exempt from battery optimization; the description text
        // depends on which settings screen this OS version uses.
        items.add(
                TwoTextWithEnableItem(
                        batteryOptimizeSettingItemId,
                        getString(R.string.notification_battery_optimize_setting_title),
                        if (!Build.isBatteryOptimizeLegacySetting())
                            getString(R.string.notification_battery_optimize_setting_description)
                        else
                            getString(R.string.notification_battery_optimize_setting_description_legacy, getString(R.string.app_title)),
                        ACTION_SETTING_BATTERY_OPTIMIZATION,
                        !PermissionUtils.isIgnoringBatteryOptimizations(this),
                        false
                )
        )

        // The profile section is left out entirely when notifications are off at app or device
        // level.
        if (isOn) {
            // SEPARATOR
            items.add(SeparatorItem(idx.incrementAndGet()))
            // 플러스 친구
            items.add(GroupItem(idx.incrementAndGet(), R.string.notification_pf_profile_title))
            if (profiles != null && profiles?.isNotEmpty() == true) {
                // Profile groups use their own id range, 5000, 5010, 5020 and so on, apart from
                // the counter used for the other rows.
                var pfId = 5000
                profiles!!.entries.forEach {
                    val item = it.value
                    val groupItem = TwoTextArrowItem(pfId, item.name,
                            getString(if (isSilenced(item.id, "all")) R.string.notification_off else R.string.notification_on),
                            ProfileManager.currentProfileId == item.id,
                            item.isStatusOk())
                    val childItems = createChildItemsForSilencedExpandable(item.id, pfId, switchItem.isSwitchOn)
                    val expandable = ExpandableItem(groupItem, childItems, ProfileManager.currentProfileId == item.id)
                    items.add(expandable)
                    items.addAll(childItems)
                    // Register on/off tracking item
                    switchItem.childEnableItem?.add(expandable)
                    groupItem.isEnabled = switchItem.isSwitchOn
                    expandableItems.add(expandable)
                    firstItemInGroup[expandable.groupItem.id] = expandable.groupItem.id.run {
                        expandable.groupItem
                    }
                    // A profile whose status is not OK keeps its group disabled whatever the
                    // switch says.
                    expandable.isEnabled = item.isStatusOk() && expandable.isEnabled
                    pfId += 10
                }
            } else {
                items.add(TwoTextItem(idx.incrementAndGet(), R.string.notification_pf_profile_title, R.string.notification_pf_profile_empty_description, null))
            }
        }
        //SEPARATOR
        items.add(SeparatorItem(idx.incrementAndGet()))

        // 마케팅 수신 동의
        items.add(GroupItem(idx.incrementAndGet(), R.string.notification_marketing_title))
        // The top marketing switch reads on when either consent is on.
        items.add(TwoTextSwitchItem(idx.incrementAndGet(), R.string.notification_marketing_child_title,
                R.string.notification_marketing_child_description,
                R.string.notification_marketing_child_description,
                marketing || promotion,
                ACTION_MARKETING_NOTIFICATION))
        items.add(TwoTextCheckBoxItem(idx.incrementAndGet(), R.string.notification_marketing_child_chat_title,
                R.string.notification_marketing_child_chat_description, 0,
                marketing,
                ACTION_MARKETING_AGREEMENT))
        items.add(TwoTextCheckBoxItem(idx.incrementAndGet(), R.string.notification_marketing_child_promotion_title,
                R.string.notification_marketing_child_promotion_description,
                if ((!marketing && !promotion) || (marketing && promotion)) 0 else R.string.marketing_bottom_sheet_alert,
                promotion,
                ACTION_MARKETING_PROMOTION_AGREEMENT))

        // Overwrites any entries of the same id from an earlier build, including the app switch
        // already stored above.
        items.forEach {
            settingItemsMap[it.id] = it
        }
        return items
    }

    private fun getMarketingPromotion() {
        rocketApi.getMarketingPromotionBySingle()
                .compose((layout as BaseSettingLayout).bind())
                .subscribe(ApiSingle.result { marketingPromotion ->
                    marketing = marketingPromotion.marketing
                    promotion = marketingPromotion.promotion
                    // Logs an impression with the consent values the server returned.
                    Tracker.track(getNotificationMarketingViewImp(NotificationSettingPage, marketing, promotion))
                })
    }

    override fun onEvent(settingClickEvent: BaseSettingVH.SettingClickEvent<*>) {
        // A row without an action is ignored.
        when (settingClickEvent.item.action ?: return) {
            ACTION_SETTING_NOTIFICATION -> {
                // Opens the system notification settings for the package name given here.
                val intent = IntentUtils.getNotificationSettingIntent("com.kakao.yellowid")
                startActivity(intent)
            }
            ACTION_SETTING_BATTERY_OPTIMIZATION -> {
                startBatteryOptimizeSetting()
            }
            ACTION_VIBRATION_OPTION -> {
                PopupMenuDialogFragment.getDialog(TAG_VIBRATION_OPTION,
                        R.string.notification_vibration_title,
                        R.string.confirm, R.string.cancel, R.array.setting_vibration, pfAppPreference.vibrationOption.ordinal).show(supportFragmentManager, TAG_VIBRATION_OPTION)
            }
            ACTION_SOUND_SELECT -> {
                PopupMenuDialogFragment.getDialog(
                        TAG_SOUND_SELECT,
                        R.string.notification_sound_title,
                        R.string.confirm, R.string.cancel, R.array.setting_notification_sound,
                        NotificationSoundManager.getSoundIndex(pfAppPreference.notificationSoundResName))
                        .show(supportFragmentManager, TAG_SOUND_SELECT)
                Tracker.track(NotificationSettingSoundClickEvent)
            }
        }
    }

    /**
     * App-level actions are handled first and return; any other action is treated as a per-profile
     * silence option, using the profile id found for this row.
     */
    override fun onEvent(settingCheckedChangeEvent: BaseSettingVH.SettingCheckedChangeEvent<*>) {
        val item = settingCheckedChangeEvent.item
        val profileId = profileIdByItemId[item.id]
        // StringUtils.isNoneEmpty is false for a null or empty action, so such rows do nothing.
        if (StringUtils.isNoneEmpty(item.action)) {
            when (item.action) {
                ACTION_APP_NOTIFICATION -> {
                    Tracker.track(NotificationSettingToggleClickEvent(settingCheckedChangeEvent.isChecked))
                    userSettingPreference.isNotificationEnabled = settingCheckedChangeEvent.isChecked
                    // Rebuilds the list because the profile section appears or disappears with
                    // this switch.
                    refreshAllItems()
                    return
                }
                ACTION_SOUND_ENABLE -> {
                    pfAppPreference.setNotificationSoundEnable(settingCheckedChangeEvent.isChecked)
                    return
                }
                ACTION_MARKETING_NOTIFICATION -> {
                    Tracker.track(NotificationSettingMarketingToggleClickEvent(currentProfileId.toString(), settingCheckedChangeEvent.isChecked))
                    marketing = settingCheckedChangeEvent.isChecked
                    // The top switch sets both consents to the same value before the update is
                    // sent.
                    promotion = settingCheckedChangeEvent.isChecked
                    refreshAllItems()
                    sendMarketingPromotion()
                    return
                }
                ACTION_MARKETING_AGREEMENT -> {
                    Tracker.track(NotificationSettingMarketingConsentClickEvent(currentProfileId.toString(), settingCheckedChangeEvent.isChecked))
                    marketing = settingCheckedChangeEvent.isChecked
                    refreshAllItems()
                    sendMarketingPromotion()
                    return
                }
                ACTION_MARKETING_PROMOTION_AGREEMENT -> {
                    Tracker.track(NotificationSettingPromotionConsentClickEvent(currentProfileId.toString(), settingCheckedChangeEvent.isChecked))
                    promotion = settingCheckedChangeEvent.isChecked
                    refreshAllItems()
                    sendMarketingPromotion()
                    return
                }
            }
            // Reached only for per-profile options, whose action is the silence type: all, chat,
            // inapp, comment or activity.
            val action = item.action
            if (item is TwoTextSwitchWithEnableSwitchItem) {
                for (child in item.subEnableItems) {
                    // The in-app checkbox is enabled only if chat is not silenced for its profile;
                    // a missing profile id does not block it.
                    val enableWithLinkedOptions = if (child is SettingItem && child.action == "inapp") {
                        profileId == null || !isSilenced(profileId, "chat")
                    } else {
                        true
                    }
                    child.isEnabled = settingCheckedChangeEvent.isChecked && enableWithLinkedOptions
                }
                (firstItemInGroup[item.id - 1])?.let {
                    if (it is TwoTextArrowItem) {
                        it.description = getString(if (settingCheckedChangeEvent.isChecked) R.string.notification_on else R.string.notification_off)
                    }
                }
                if (action != null && profileId != null) {
                    sendSilenceOption(profileId, action)
                }
            } else if (item is TwoTextCheckBoxWithEnableItem && action != null && profileId != null) {
                sendSilenceOption(profileId, action)
            }
            layout.notifyDataSetChanged()
            // Resolves the profile's encoded id for tracking; it stays null when the row has no
            // profile or the profile list has not loaded.
            val encodedId = profileId?.run {
                profiles?.get(this)
            }?.encodedId
            when (item.action) {
                "all" -> Tracker.track(NotificationSettingChannelToggleClickEvent(encodedId, settingCheckedChangeEvent.isChecked))
                "chat" -> Tracker.track(NotificationSettingChannelChatClickEvent(encodedId, settingCheckedChangeEvent.isChecked))
                "inapp" -> Tracker.track(NotificationSettingChannelAppRunningClickEvent(encodedId, settingCheckedChangeEvent.isChecked))
                "comment" -> Tracker.track(NotificationSettingChannelCustomerActivityClickEvent(encodedId, settingCheckedChangeEvent.isChecked))
                "activity" -> Tracker.track(NotificationSettingChannelManagerActivityClickEvent(encodedId, settingCheckedChangeEvent.isChecked))
            }
        }
    }

    /**
     * Clears and rebuilds all rows from current state, then hands the new list to the layout.
     */
    private fun refreshAllItems() {
        settingItems.clear()
        loadItems(settingItems)
        (layout as BaseSettingLayout).setItems(settingItems)
        layout.notifyDataSetChanged()
    }

    private fun sendMarketingPromotion() {
        // A change made while a request is in flight is sent once that request succeeds.
        if (isMarketingApiCalling) {
            return
        }
        isMarketingApiCalling = true
        // Captures the values being sent so the success handler can tell whether the user changed
        // them while waiting.
        val sentMarketing = marketing
        val sentPromotion = promotion
        rocketApi.setMarketingPromotionBySingle(MarketingPromotion(marketing, promotion))
                .compose((layout as BaseSettingLayout).bind())
                .subscribe(ApiSingle.result({ t ->
                    isMarketingApiCalling = false
                    // Example: marketing is sent as true, the user turns it off before the reply,
                    // so the two differ and the newer value is sent; when they match the server's
                    // answer replaces local values.
                    if (marketing != sentMarketing || promotion != sentPromotion) {
                        // A newer local change is sent instead of adopting this answer.
                        sendMarketingPromotion()
                    } else {
                        marketing = t.marketing
                        promotion = t.promotion
                    }
                }, {
                    // The flag is cleared before the error is shown, so the next toggle can send
                    // again.
                    isMarketingApiCalling = false
                    layout.showDialog(it.toString(), null, true)
                }))
    }

    /**
     * Types other than the five profile slices are ignored.
     */
    private fun sendSilenceOption(profileId: Long, type: String) {
        when (type) {
            "all", "chat", "inapp", "comment", "activity" -> {
                // Creates a Silence for a profile seen for the first time, so the change is kept
                // locally too.
                var silence: Silence? = silencedNotifications[profileId]
                if (silence == null) {
                    silence = Silence()
                    silencedNotifications[profileId] = silence
                }

                // The local state is changed first, then its full list of types is sent, not just
                // the one that changed.
                silence.change(type)
                val types = silence.toArrayList()
                rocketApi.putSilencedNotifications(profileId, types)
                        .compose((layout as BaseSettingLayout).bind())
                        .subscribe(ApiSingle.result {
                            // Stores the silence map the server returns through Silence, as done
                            // on load.
                            it.silencedNotifications?.let { s -> Silence.saveSilenceInappNoti(s) }
                        })
            }
        }
    }

    @Subscribe
    fun onEvent(dialogEvent: PopupMenuDialogFragmentLayout.PopupMenuSelectedEvent) {
        // Any selection in the sound dialog plays a preview before the user confirms.
        if (TAG_SOUND_SELECT == dialogEvent.dialogTag) {
            playSound(dialogEvent.selectedIndex)
        }
    }

    @Subscribe
    fun onEvent(confirmCancelEvent: PopupMenuDialogFragmentLayout.PopupMenuConfirmCancelEvent) {
        if (confirmCancelEvent.isConfirm) {
            when (confirmCancelEvent.dialogTag) {
                TAG_SOUND_SELECT -> {
                    // The chosen index is turned back into a resource name and saved on the server
                    // first; the preference, channel sounds and row text are updated only if the
                    // returned device has a sound.
                    val resId =
                            NotificationSoundManager.getResName(confirmCancelEvent.selectedIndex)
                    rocketApi.putNotificationSound(resId)
                            .compose((layout as BaseSettingLayout).bind())
                            .subscribe(ApiSingle.result<Device>({ device ->
                                if (device.notificationSound != null) {
                                    pfAppPreference.setNotificationSound(device.notificationSound)
                                    pushManager.resetNotificationSoundAll(applicationContext, device.notificationSound, true)
                                    changedSoundDescription(true)
                                }
                            }, { e -> layout.showDialog(e.toString(), null, true) }))
                }
                TAG_VIBRATION_OPTION -> {
                    // The vibration option is saved locally only, with no server call.
                    pfAppPreference.setNotificationVibrationOption(PfAppPreference.NotificationVibrationOption.convert(confirmCancelEvent.selectedIndex))
                    settingItemsMap[vibrationItemId]?.let {
                        if (it is TwoTextItem) {
                            it.description = getString(vibrationDesc)
                            layout.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        // Runs for confirm and cancel alike, closing the dialog whose tag came with the event.
        layout.closeDialog(confirmCancelEvent.dialogTag)
    }

    private val vibrationDesc: Int
        /**
         * Maps the stored option's ordinal 0, 1 or 2 to its description; any other ordinal gives
         * 0.
         */
        private get() = when (pfAppPreference.vibrationOption.ordinal) {
            0 -> R.string.notification_vibration_on_description
            1 -> R.string.notification_vibration_manner_mode_description
            2 -> R.string.notification_vibration_off_description
            else -> 0
        }

    /**
     * Returns false when the profile has no Silence yet or the type is not one of the five known
     * slices.
     */
    private fun isSilenced(pfId: Long, type: String): Boolean {
        val silence = silencedNotifications[pfId]
        if (silence != null) {
            return when (type) {
                "all" -> silence.all
                "inapp" -> silence.inApp
                "chat" -> silence.chat
                "comment" -> silence.comment
                "activity" -> silence.activity
                else -> false
            }
        }
        return false
    }

    @Subscribe
    fun onEvent(expandableItemClickEvent: BaseSettingVH.ExpandableItemClickEvent) {
        Tracker.track(NotificationSettingChannelExpandClickEvent)
    }

    private fun parseIntent() {
        // Defaults to 0 when the extra is absent.
        currentProfileId = intent.getLongExtra(StringKeySet.profile_id, 0L)
    }

    private var player: MediaPlayer? = null
    /**
     * Each selection makes a new MediaPlayer; the player resets and releases itself once playback
     * completes.
     */
    private fun playSound(selectedIndex: Int) {
        player = MediaPlayer()
        val rawName = NotificationSoundManager.getResName(selectedIndex)
        try {
            val uri = NotificationSoundManager.getNotificationSoundUri(rawName)
            // If no URI is found, no data source is set, prepare is expected to throw, and the
            // exception is only logged.
            uri?.let { player?.setDataSource(GlobalApplication.getInstance(), it) }

            // Plays on the notification stream so the preview follows the notification volume.
            player?.setAudioStreamType(AudioManager.STREAM_NOTIFICATION)
            player?.prepare()
            player?.setOnCompletionListener {
                it?.reset()
                it?.release()
            }
            player?.start()
        } catch (e: Exception) {
            Logger.d(e)
        }

    }

    private fun setExpandableDecoration() {
        // Records, for every child of every built group, which group holds it, keyed by the
        // child's hashCode.
        expandableItems.forEach { group ->
            group.childItems.forEach { child ->
                childToGroup[child.hashCode()] = group
            }
        }
    }

    /**
     * Each step is wrapped on its own so a failed stop still lets reset and release run, and the
     * field is cleared afterwards.
     */
    private fun stopAudio() {
        if (player == null) return

        try {
            player?.stop()
        } catch (e: Exception) {
            Logger.d("player exception : %s", e.toString())
        }
        try {
            player?.reset()
        } catch (e: Exception) {
            Logger.d("reset exception : %s", e.toString())
        }
        try {
            player?.release()
        } catch (e: Exception) {
            Logger.d("release exception : %s", e.toString())
        }
        player = null
    }

    /**
     * Keeps the battery dialog to one showing across recreation; it is saved and restored with the
     * instance state.
     */
    private var dialogShowed = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(DIALOG_SHOWED, dialogShowed)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        dialogShowed = savedInstanceState.getBoolean(DIALOG_SHOWED)
    }

    private var isFirstResumed = true
    /**
     * The battery dialog check runs on every resume; the row updates below are skipped on the
     * first resume, right after items were built.
     */
    override fun onResume() {
        super.onResume()

        showBatteryOptimizeDialogIfRequired()

        if (isFirstResumed) {
            isFirstResumed = false
            return
        }

        // 디바이스 푸시 설정 값이 다르면 전체 리프레쉬
        if (prevDeviceNotiEnable != null) {
            // A changed device permission alters which rows exist, so the whole list is rebuilt.
            if (prevDeviceNotiEnable != isDeviceNotificationEnabled()) {
                refreshAllItems()
                return
            }
        }

        // 배터리 최적화 설정만 변경되었다면 해당 아이템만 업데이트
        if (batteryOptimizeSettingItemId > -1) {
            // The cast fails if the row is missing from settingItemsMap; the failure is printed
            // and the list is still refreshed.
            try {
                (settingItemsMap[batteryOptimizeSettingItemId] as TwoTextWithEnableItem).isEnabled = !PermissionUtils.isIgnoringBatteryOptimizations(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            layout.notifyDataSetChanged()
        }
    }

    override fun onStop() {
        super.onStop()
        // Any sound preview still playing is stopped and released when the screen is no longer
        // visible.
        stopAudio()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Logs the up button press; the base class still handles navigation.
            android.R.id.home -> {
                Tracker.track(NotificationSettingBackClickEvent)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showBatteryOptimizeDialogIfRequired() {
        // Shows only while the app is not exempt from battery optimization and the dialog has not
        // been shown yet; the flag is set right after showing, whatever the user chooses.
        if (!PermissionUtils.isIgnoringBatteryOptimizations(this) && !dialogShowed) {

            RocketDialogUtils.showTwoButtonDialog(this,
                    if (Build.isBatteryOptimizeLegacySetting())
                        getString(R.string.notification_battery_optimize_setting_dialog_legacy, getString(R.string.app_title))
                    else
                        getString(R.string.notification_battery_optimize_setting_dialog),
                    getString(R.string.notification_battery_optimize_setting_title),
                    { startBatteryOptimizeSetting() },
                    cancelable = true
            )
            dialogShowed = true
        }
    }

    private fun startBatteryOptimizeSetting() {
        // The legacy check picks between the app details screen and the battery optimization
        // settings screen.
        val intent = (if (!Build.isBatteryOptimizeLegacySetting())
            IntentUtils.getApplicationDetailSettings(packageName)
        else
            IntentUtils.getBatteryOptimizationSettings())

        startActivity(intent)
    }

    companion object {
        const val TAG_VIBRATION_OPTION = "TAG_VIBRATION_OPTION"
        const val TAG_SOUND_SELECT = "TAG_SOUND_SELECT"
        const val ACTION_SOUND_SELECT = "ACTION_SOUND_SELECT"
        const val ACTION_SOUND_ENABLE = "ACTION_SOUND_ENABLE"
        const val ACTION_APP_NOTIFICATION = "ACTION_APP_NOTIFICATION"
        const val ACTION_SETTING_NOTIFICATION = "ACTION_SETTING_NOTIFICATION"
        const val ACTION_SETTING_BATTERY_OPTIMIZATION = "ACTION_SETTING_BATTERY_OPTIMIZATION"
        const val ACTION_VIBRATION_OPTION = "ACTION_VIBRATION_OPTION"
        const val ACTION_MARKETING_NOTIFICATION = "ACTION_MARKETING_NOTIFICATION"
        const val ACTION_MARKETING_AGREEMENT = "ACTION_MARKETING_AGREEMENT"
        const val ACTION_MARKETING_PROMOTION_AGREEMENT = "ACTION_MARKETING_PROMOTION_AGREEMENT"
        private const val DIALOG_SHOWED = "DIALOG_SHOWED"

        /**
         * Builds the intent this activity reads in parseIntent, storing the profile id under the
         * same key.
         */
        fun getIntent(context: Context, profileId: Long): Intent {
            return Intent(context, NotificationSettingActivity::class.java)
                    .putExtra(StringKeySet.profile_id, profileId)
        }

        /**
         * Reads the system-level notification permission for the app through the application
         * context, so it can be used without an activity instance.
         */
        fun isDeviceNotificationEnabled(): Boolean {
            return NotificationManagerCompat.from(GlobalApplication.getInstance()).areNotificationsEnabled()
        }
    }
}
