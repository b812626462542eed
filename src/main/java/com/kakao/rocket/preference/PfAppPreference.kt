/*
 * Stores app-wide settings in the shared preference file named pf.app.preference, reading and
 * writing each value under a fixed key through the inherited typed get and put calls. Most values
 * go straight to the store on every access. The vibration option, sound option, sound resource
 * name, sound Uri and uuid are also kept in memory after their first read. Their setters update
 * that memory and the store together, so later reads through this shared instance see the new
 * value without going back to the store.
 */
package com.kakao.rocket.preference

import android.content.Context
import android.net.Uri
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.manager.NotificationSoundManager
import com.kakao.rocket.model.BaseSharedPreference
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PfAppPreference @Inject constructor(context: Context) : BaseSharedPreference("pf.app.preference", context) {

    /**
     * In-memory copies of the notification settings; null means not yet loaded, and the matching
     * getter fills them from the store on first use.
     */
    private var notiVibOption: NotificationVibrationOption? = null
    private var notiSoundOption: NotificationSoundOption? = null
    private var notiSoundResName: String? = null
    private var notiSoundUri: Uri? = null

    enum class NotificationVibrationOption(val value: Int) {
        ALWAYS_ON(0),
        MANNERMODE_ON(1),
        ALWAYS_OFF(2);

        companion object {
            @JvmStatic
            fun convert(v: Int): NotificationVibrationOption {
                values().forEach { o ->
                    if (o.value == v) return o
                }
                return ALWAYS_ON
            }
        }
    }

    enum class NotificationSoundOption(val value: Int) {
        SOUND_ON(0),
        SOUND_OFF(1);

        companion object {
            @JvmStatic
            fun convert(v: Int): NotificationSoundOption {
                values().forEach { o ->
                    if (o.value == v) return o
                }
                return SOUND_ON
            }
        }
    }

    var uuid: String? = null
        get() {
            // Loads from the store only while the cached copy is null, so a missing entry is
            // looked up again on each read until one is set.
            if (field == null) {
                field = getString(StringKeySet.uuid, null)
            }
            return field
        }
        set(value) {
            field = value
            putString(StringKeySet.uuid, value)
        }

    val isNeedSearchDatabaseMigration: Boolean
        get() = getBoolean("isNeedSearchDatabaseMigration", false)

    fun setIsNeedSearchDatabaseMigration(isNeed: Boolean) {
        putBoolean("isNeedSearchDatabaseMigration", isNeed)
    }

    val plusfriendDatabaseVersion: Int
        get() = getInt("plusFriendDatabaseVersion", 0)

    fun setPlusFriendDatabaseVersion(version: Int) {
        putInt("plusFriendDatabaseVersion", version)
    }

    val searchDatabaseVersion: Int
        get() = getInt("searchDatabaseVersion", 0)

    fun isNotificationSoundEnable(): Boolean {
        // Stored as the option's number, not a boolean: 0 means on, 1 means off, and an absent
        // entry defaults to on.
        if (notiSoundOption == null) {
            notiSoundOption = NotificationSoundOption.convert(
                getInt(
                    "notification_sound_enable",
                    NotificationSoundOption.SOUND_ON.value
                )
            )
        }
        return notiSoundOption!!.value == NotificationSoundOption.SOUND_ON.value
    }

    fun setNotificationSoundEnable(enable: Boolean) {
        notiSoundOption = if (enable) NotificationSoundOption.SOUND_ON else NotificationSoundOption.SOUND_OFF
        notiSoundOption?.let {
            putInt("notification_sound_enable", it.value)
        }
    }

    val notificationSoundUri: Uri
        get() {
            // The name and the Uri are reloaded together when either is null, so both come from
            // the same resource name; with nothing stored, the name defaults to plusfriend_a.
            if (notiSoundUri == null || notiSoundResName == null) {
                notiSoundResName = getString("notification_sound_res_name", "plusfriend_a")
                notiSoundUri = NotificationSoundManager.getNotificationSoundUri(notiSoundResName)
            }
            return notiSoundUri!!
        }

    fun setNotificationSound(soundResName: String?) {
        notiSoundResName = soundResName
        // Updates the cached name and Uri as a pair before persisting, so notificationSoundUri and
        // notificationSoundResName stay consistent.
        notiSoundUri = NotificationSoundManager.getNotificationSoundUri(soundResName)
        putString("notification_sound_res_name", notiSoundResName)
    }

    val notificationSoundResName: String
        get() {
            // Same lazy load as notificationSoundUri, so calling either getter first fills both
            // caches.
            if (notiSoundUri == null || notiSoundResName == null) {
                notiSoundResName = getString("notification_sound_res_name", "plusfriend_a")
                notiSoundUri = NotificationSoundManager.getNotificationSoundUri(notiSoundResName)
            }
            return notiSoundResName!!
        }

    /**
     * Property form of notificationSoundResName and setNotificationSound.
     */
    var notificationSound: String?
        @JvmName("notificationSoundValue") get() = notificationSoundResName
        /**
         * Java sees both accessors as notificationSoundValue, told apart by their parameters.
         */
        @JvmName("notificationSoundValue") set(value) = setNotificationSound(value)

    fun setNotificationVibrationOption(option: NotificationVibrationOption) {
        // The cache is set first, so a following vibrationOption read returns this option without
        // reading the store.
        notiVibOption = option
        putInt("notification_vibration", notiVibOption!!.value)
    }

    val vibrationOption: NotificationVibrationOption
        get() {
            if (notiVibOption == null) {
                notiVibOption = NotificationVibrationOption.convert(
                    getInt("notification_vibration", NotificationVibrationOption.ALWAYS_ON.value)
                )
            }
            return notiVibOption!!
        }

    fun setSearchDatabaseVersion() {
        // Writes the fixed version 1; searchDatabaseVersion reads 0 until this runs.
        putInt("searchDatabaseVersion", 1)
    }

    fun setSeenBusinessInfo(value: Boolean = true) {
        putBoolean("business_info_seen_id", value)
    }

    val seenBusinessInfo: Boolean
        get() {
            return getBoolean("business_info_seen_id", false)
        }

    fun setSeenStoreManagement(value: Boolean = true) {
        putBoolean("store_management_seen_id", value)
    }

    fun hasClickedBusinessManagerFab(): Boolean {
        return getBoolean("business_manager_fab_clicked", false)
    }

    fun markBusinessManagerFabClicked() {
        putBoolean("business_manager_fab_clicked", true)
    }

    fun hasSeenKakaoMapDualPostTooltip(): Boolean {
        return getBoolean("map_dual_post_tooltip_seen", false)
    }

    fun markKakaoMapDualPostTooltipSeen() {
        putBoolean("map_dual_post_tooltip_seen", true)
    }

    /**
     * Defaults to true, so dual posting starts enabled until a value is stored.
     */
    var lastKakaoMapDualPostEnabled: Boolean
        get() {
            return getBoolean("last_map_dual_post", true)
        }
        set(value) {
            putBoolean("last_map_dual_post", value)
        }

    val seenStoreManagement: Boolean
        get() {
            return getBoolean("store_management_seen_id", false)
        }

    fun existUncheckedNotice(): Boolean {
        // Only a positive stored count means unread notices; zero, a negative count or no entry
        // gives false.
        return getInt("notice_unread_count", 0) > 0
    }

    fun setUncheckedNoticeCount(count: Int) {
        putInt("notice_unread_count", count)
    }

    /**
     * Empty string when no date has been stored.
     */
    var dashboardStaticAnimationSeenDate: String
        get() = getString("dashboardStaticAnimationSeenDate", "")
        set(date) = putString("dashboardStaticAnimationSeenDate", date)

    val keyboardHeightInfo: String?
        get() {
            return getString("KeyboardHightInfo", null)
        }

    fun setKeyboardHeightInfo(info: String) {
        putString("KeyboardHightInfo", info)
    }

    var marketingPopupClosedAt: Long
        get() {
            return getLong(MARKETING_POPUP_CLOSED_AT, NO_MARKETING_POPUP_CLOSED)
        }
        set(closedAtMillis) {
            putLong(MARKETING_POPUP_CLOSED_AT, closedAtMillis)
        }

    /**
     * True when the popup was never closed (closedAt 0 or below) or the clock reads earlier than
     * closedAt; otherwise true only after 365 days, so a close 100 days ago gives false and one
     * 400 days ago gives true.
     */
    fun isMarketingPopupIntervalPassed(): Boolean {
        val closedAt = marketingPopupClosedAt
        if (closedAt <= 0) return true

        val elapsed = System.currentTimeMillis() - closedAt
        return elapsed < 0 || elapsed >= MARKETING_POPUP_INTERVAL_MILLIS
    }

    // Opens chat rooms in the new screen (chatroom.ui) instead of the legacy one; off until set.
    var newChatRoomFeatureFlag: Boolean
        get() {
            return getBoolean("newChatRoomFeatureFlag", false)
        }
        set(value) {
            putBoolean("newChatRoomFeatureFlag", value)
        }

    var notiPermissionRequested: Boolean
        get() {
            return getBoolean("notiPermissionRequested", false)
        }
        set(value) {
            putBoolean("notiPermissionRequested", value)
        }

    val isAiMessageSeen: Boolean
        get() = getBoolean("isAiMessageSeen", false)

    fun setIsAiMessageSeen(isAiMessageSeen: Boolean) {
        putBoolean("isAiMessageSeen", isAiMessageSeen)
    }


    /**
     * Defaults to true; setIsFirstVisit stores its argument unchanged under the same key, so
     * passing false ends the first visit.
     */
    val isFirstVisit: Boolean
        get() = getBoolean("isFirstVisit", true)

    fun setIsFirstVisit(isVisited: Boolean) {
        putBoolean("isFirstVisit", isVisited)
    }

    fun resetKakaoMapDualPostTooltipDebugState() {
        // Restores both dual-post values to their defaults: last choice enabled and tooltip not
        // yet seen.
        lastKakaoMapDualPostEnabled = true
        putBoolean("map_dual_post_tooltip_seen", false)
    }

    companion object {
        /**
         * Means the marketing popup was never closed; it is the default that
         * marketingPopupClosedAt returns.
         */
        const val NO_MARKETING_POPUP_CLOSED = 0L
        private const val MARKETING_POPUP_CLOSED_AT = "marketingPopupClosedAt"
        /**
         * 365 days in milliseconds, the wait before isMarketingPopupIntervalPassed turns true
         * again.
         */
        private val MARKETING_POPUP_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(365L)
    }
}
