package com.kakao.rocket.count

import android.content.Intent
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.log.Logger
import com.kakao.rocket.stomp.StompController
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Holds the unread counts (the badge total, action notifications and the current profile's chats)
 * and posts an UnreadCountChangedEvent on the EventBus for every change. Counts come from pushes
 * (setCount), from the STOMP topics StompController forwards, and from the server (refresh).
 */
class UnreadCountManager(
    private val api: RocketApi,
    private val stompController: StompController
) {
    /** flags tell the kinds apart in one bit field, e.g. ProfileChat is 0x1000. */
    enum class Type(val flags: Int) {
        Total(0x1),
        Action(0x10),
        ProfileChat(0x1000)
    }

    /**
     * count is the new count of type; for ProfileChat, profileChatCount says whose.
     * allProfileChatCount carries the counts of every profile when known.
     */
    class UnreadCountChangedEvent(
        val type: Type,
        val count: Int,
        val profileChatCount: UnreadCountController.ProfileChatCountPair? = null,
        val allProfileChatCount: List<UnreadCountController.ProfileChatCountPair>? = null
    )

    private val counts = ConcurrentHashMap<Type, Int>()

    init {
        EventBus.getDefault().register(this)
    }

    /** The last count of type; 0 before any. */
    fun getCount(type: Type): Int = counts[type] ?: 0

    fun setCount(type: Type, count: Int) {
        counts[type] = count
        EventBus.getDefault().post(UnreadCountChangedEvent(type, count))
    }

    private fun setProfileChatCount(profileId: Long, count: Int) {
        counts[Type.ProfileChat] = count
        EventBus.getDefault().post(
            UnreadCountChangedEvent(Type.ProfileChat, count, UnreadCountController.ProfileChatCountPair(profileId, count))
        )
    }

    /**
     * Reads the count of type from the server. profileId matters for ProfileChat only. A failed
     * request leaves the count as it was.
     */
    fun refresh(type: Type, profileId: Long) {
        when (type) {
            Type.ProfileChat -> api.getUnreadProfileChatCount(profileId)
                .subscribeOn(Schedulers.io())
                .subscribe({ setProfileChatCount(profileId, it.unread) }, { Logger.e(it) })
            Type.Action, Type.Total -> api.getUnreadNotificationCount()
                .subscribeOn(Schedulers.io())
                .subscribe({ setCount(type, it.noti) }, { Logger.e(it) })
        }
    }

    @Subscribe
    fun onEvent(event: StompController.ProfileChatCountChangedEvent) {
        setProfileChatCount(event.profileId, event.unread)
    }

    @Subscribe
    fun onEvent(event: StompController.AllNotiCountChangedEvent) {
        setCount(Type.Action, event.badge)
    }

    companion object {
        /**
         * Sets the launcher icon badge, for launchers that take the BADGE_COUNT_UPDATE broadcast; 0
         * clears it.
         */
        @JvmStatic
        fun sendBadgeCountToLauncher(count: Int) {
            val context = GlobalApplication.getInstance()
            try {
                val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
                    .putExtra("badge_count_package_name", context.packageName)
                    .putExtra("badge_count_class_name", "com.kakao.rocket.Entry")
                    .putExtra("badge_count", count)
                context.sendBroadcast(intent)
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }
}
