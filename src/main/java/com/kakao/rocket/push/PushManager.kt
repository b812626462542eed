/*
 * Turns incoming push payloads into Android notifications and keeps the app's notification
 * channels in the shape that code expects. A remote message goes through parseMessage, which picks
 * a channel id and records late delivery. Then handleMessage updates the badge and checks the user
 * settings, and notifyMessage builds and posts either a grouped chat notification with a summary
 * or a single inbox-style action notification. The channel helpers create three base channels and
 * later replace each with a numbered copy like "id_N" when the sound changes. Because of that,
 * lookups match channels by substring rather than by exact id.
 */
package com.kakao.rocket.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.RemoteMessage
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.count.UnreadCountManager
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.NotificationSoundManager
import com.kakao.rocket.model.UserSettingPreference
import com.kakao.rocket.preference.PfAppPreference
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.settings.notification.NotificationSettingActivity
import com.kakao.rocket.util.WakeLockManager

import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject
import javax.inject.Singleton

import org.apache.commons.lang3.StringUtils

/**
 * Singleton whose lateinit injected fields must be set before any method that uses them runs. The
 * constructor context is cast to GlobalApplication in notifyMessage, so it must be the application
 * object.
 */
@Singleton
class PushManager @Inject constructor(
    private val context: Context,
    private val userSettingPreference: UserSettingPreference
) {
    /**
     * Only chats gets the per-chat, grouped path in notifyMessage; action and none both take the
     * shared action-notification path.
     */
    enum class NotiType {
        chats, action, none
    }

    @Inject lateinit var notificationManagerCompat: NotificationManagerCompat
    @Inject lateinit var pfAppPreference: PfAppPreference
    @Inject lateinit var rocketApi: RocketApi
    @Inject lateinit var unreadCountManager: UnreadCountManager

    /**
     * Resolved on first use; every channel and notification call in this class goes through this
     * one instance.
     */
    val notificationManager: NotificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    /**
     * Read once at construction and reused for both channel light colour and the per-notification
     * setLights call.
     */
    private val LIGHT_COLOR = context.resources.getColor(android.R.color.holo_red_light)
    private val DEFAULT_ICON = BitmapFactory.decodeResource(context.resources, R.drawable.icon)

    companion object {
        // Used both as the summary notification's id and as the request code of its PendingIntent,
        // so chat ids from getNotiIdFromChatId share this id space.
        const val NOTIFICATION_GROUP_ID = 1
        private const val NOTIFICATION_GROUP_NAME = "PLUS_FRIENDS_CHAT_GROUP"
        // Milliseconds the LED stays on and off, passed with LIGHT_COLOR to setLights.
        private const val LIGHT_ON = 500
        private const val LIGHT_OFF = 3000
        // Fixed id shared by every non-chat notification, so each new action notification replaces
        // the previous one. The same value is the fallback when a chat scheme yields no chat id.
        val ACTION_NOTIFICATION_ID = when ("prod".lowercase(Locale.ROOT)) {
            "sandbox" -> 1509486501
            "beta", "cbt" -> 699566022
            "prod" -> -1247854726
            else -> -1247854726
        }
    }

    /**
     * True unless some existing channel both plays a sound whose URI host equals the host string
     * below and has at least default importance. With no channels at all it stays true.
     */
    val isChangedChannelSound: Boolean
        get() {
            val nm = notificationManager
            val notiChannelList = nm.notificationChannels
            val isChangedChannelSound = AtomicBoolean(true)

            // A channel with no sound makes item.sound.host throw; the catch skips that channel
            // and the scan goes on with the rest.
            notiChannelList?.forEach { item ->
                try {
                    if ("com.kakao.yellowid" == item.sound.host && item.importance >= NotificationManager.IMPORTANCE_DEFAULT) {
                        isChangedChannelSound.set(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            return isChangedChannelSound.get()
        }

    /**
     * Exact id match only; a renumbered channel such as "id_2" does not count as "id".
     */
    private fun existChannelId(id: String): Boolean {
        val nm = notificationManager
        val notiChannelList = nm.notificationChannels
        notiChannelList.forEach {
            if (it.id == id) {
                return true
            }
        }
        return false
    }

    /**
     * Reads the number after "channelId_" in id. For example "chat" and "chat_3" give 3, "chat"
     * alone gives 0, and "chat_x" fails to parse and also gives 0.
     */
    private fun getChannelIdVersion(channelId: String, id: String): Int {
        val compareString =
            channelId + "_"

        val idVersion: Int
        if (id.length > compareString.length) {
            idVersion = try {
                val versionString = id.substring(compareString.length)
                Integer.parseInt(versionString)
            } catch (e: NumberFormatException) {
                0
            }

        } else {
            idVersion = 0
        }

        return idVersion
    }

    /**
     * Returns the first channel whose id contains channelId, so "chat_4" is found for "chat". It
     * falls back to channelId unchanged when none matches.
     */
    private fun getChatChannelId(channelId: String): String {
        val nm = notificationManager
        val notiChannelList = nm.notificationChannels
        notiChannelList.forEach {
            if (it.id.contains(channelId)) {
                return it.id
            }
        }
        return channelId
    }

    /**
     * Builds the expanded body for action notifications from the stored message list.
     */
    private fun getExpandedNotificationStyle(notiList: ArrayList<String>?): NotificationCompat.Style {
        val inboxStyle = NotificationCompat.InboxStyle()
        val actionNotiList = notiList
        var title = context.getString(R.string.notification_action)
        inboxStyle.setBigContentTitle(title)

        if (null != actionNotiList) {
            // Walks from the last element to the first, so the last stored string becomes the
            // first visible line; a null list gives a style with only title and summary.
            for (i in actionNotiList.size - 1 downTo 0) {
                val data = actionNotiList[i]
                inboxStyle.addLine(data)
            }
        }

        title = context.getString(R.string.push_manager_more)
        inboxStyle.setSummaryText(title)

        return inboxStyle
    }

    private fun getNotiIdFromChatId(messageModel: PushMessageModel): Int {
        if (!messageModel.scheme.isNullOrEmpty()) {
            val pathList = Uri.parse(messageModel.scheme).pathSegments
            if (null != pathList && pathList.size == 3 && StringUtils.isNotEmpty(pathList[2])) {
                return pathList[2].hashCode()
            }
        }

        return ACTION_NOTIFICATION_ID
    }

    private fun getNotificationIcon(): Int {
        return R.drawable.icon_ch
    }

    private fun getProfileIdFromScheme(messageModel: PushMessageModel): Int {
        var profileId = 0
        if (StringUtils.isNotEmpty(messageModel.scheme)) {
            val url = Uri.parse(messageModel.scheme)
            val paths = url.pathSegments
            if (null != paths && paths.size > 0) {
                val pathProfileId = paths[0]
                if (StringUtils.isNumeric(pathProfileId)) {
                    profileId = Integer.parseInt(pathProfileId)
                }
            }
        }

        return profileId
    }

    /**
     * Larger timestamps give smaller numbers, so newer notifications sort first. The subtraction
     * still leaves a 19-digit value, so string order matches numeric order.
     */
    private fun getSortKey(): String {
        var time = Long.MAX_VALUE
        time -= System.currentTimeMillis()
        return time.toString()
    }

    /**
     * Returns null only when the PendingIntent cannot be created; the caller then posts the chat
     * notification without a summary.
     */
    private fun getSummaryNotification(
        channelId: String,
        title: String,
        message: String?
    ): Notification? {
        val homeIntent = makeHomeLaunchIntent()
        val pendingIntent = PendingIntent.getActivity(
            context,
            NOTIFICATION_GROUP_ID,
            homeIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        if (null == pendingIntent) {
            return null
        }
        // The summary carries the same group key as chat notifications. With GROUP_ALERT_CHILDREN,
        // only the child notifications make sound or vibrate, not the summary.
        val builder = NotificationCompat.Builder(context, channelId)
            .setCategory("msg")
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(getNotificationIcon())
            .setStyle(NotificationCompat.InboxStyle())
            .setGroup(NOTIFICATION_GROUP_NAME)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
            .setGroupSummary(true)
            .setContentIntent(pendingIntent)
            .setWhen(System.currentTimeMillis())

        return builder.build()
    }

    /**
     * Returns null when there is no scheme, so makeLaunchIntent then builds an ACTION_VIEW intent
     * without data.
     */
    private fun makeUri(messageModel: PushMessageModel): Uri? {
        if (!messageModel.scheme.isNullOrEmpty()) {
            return Uri.parse(messageModel.scheme)
        }
        return null
    }

    /**
     * Replaces every channel whose id contains channelId with a new channel "channelId_N" that
     * uses the current preference sound. It copies importance, badge, lights and vibration from
     * the channel it deletes. If nothing matches, it creates "channelId_0" with importanceResId
     * and all three flags on.
     */
    private fun resetNotificationSound(
        context: Context,
        soundName: String?,
        channelId: String,
        channelName: String,
        channelDescription: String,
        importanceResId: Int,
        forced: Boolean
    ) {
        val mChanelId = channelId
        val groupId = context.getString(R.string.notification_channel_default_group_id)
        // Atomic holders are used only as mutable boxes; if several channels match, the values
        // from the last one processed win.
        val importance = AtomicInteger(importanceResId)
        val currentVersion = AtomicInteger(0)
        val showBadge = AtomicBoolean(true)
        val showLights = AtomicBoolean(true)
        val vibrate = AtomicBoolean(true)

        val nm = notificationManager
        val notiChannelList = nm.notificationChannels
        if (notiChannelList != null) {
            for (channel in notiChannelList) {
                val id = channel.id

                if (id.contains(mChanelId)) {
                    try {
                        // Resolves soundName to a resource id string; an empty or null name leaves
                        // it null.
                        val resetResId =
                            if (StringUtils.isEmpty(soundName)) null else NotificationSoundManager.getResId(
                                soundName!!
                            ).toString()
                        // Without forced, the method returns at once, creating nothing, unless
                        // this channel's sound host is the host string checked here and a resource
                        // id resolved and its path lacks that id. An empty soundName therefore
                        // always returns early. A channel with no sound throws and is skipped.
                        val actionPath = channel.sound.path
                        val actionHost = channel.sound.host

                        // 이미 같은 사운드가 설정된 채널이면 새로 만들지 않는다
                        if (!forced &&
                            (!("com.kakao.yellowid" == actionHost && !StringUtils.isEmpty(resetResId)) || actionPath != null && actionPath.contains(
                                resetResId!!
                            ))
                        ) {
                            currentVersion.set(-1)
                            return
                        }

                        // Keeps the user's per-channel choices so the renumbered channel does not
                        // reset them to defaults.
                        importance.set(channel.importance)
                        showBadge.set(channel.canShowBadge())
                        showLights.set(channel.shouldShowLights())
                        vibrate.set(channel.shouldVibrate())

                        // Deleting first and creating a new id is required because an existing
                        // channel's sound cannot be changed once created.
                        nm.deleteNotificationChannel(channel.id)
                        val currentId = channel.id
                        // Each reset bumps the suffix by one, e.g. deleting "chat_3" leads to
                        // creating "chat_4".
                        currentVersion.set(getChannelIdVersion(mChanelId, currentId) + 1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }

        // The early return means currentVersion is never -1 here. The new channel id is channelId
        // plus "_" plus the counter value.
        if (currentVersion.get() != -1) {
            try {
                //version 추가하기
                val notiChannel =
                    NotificationChannel(mChanelId + "_" + currentVersion, channelName, importance.get())
                notiChannel.description = channelDescription

                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()

                // The sound comes from preferences, not from soundName; soundName only decides
                // whether a rebuild is needed.
                notiChannel.setSound(pfAppPreference.notificationSoundUri, audioAttributes)
                notiChannel.setShowBadge(showBadge.get())
                notiChannel.enableLights(showLights.get())
                notiChannel.enableVibration(vibrate.get())
                if (vibrate.get()) {
                    notiChannel.vibrationPattern = longArrayOf(1000L, 1000L, 1000L)
                }
                notiChannel.lightColor = LIGHT_COLOR
                notiChannel.group = groupId

                nm.createNotificationChannel(notiChannel)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Counts other notifications in the chat group, the summary included. Given summary, A and B,
     * cancelling A counts 2 and cancels only A. Given summary and A, it counts 1 and cancels the
     * summary id instead of notifyId.
     */
    fun cancelNotification(notifyId: Int) {
        val nm = notificationManager
        val arrayStatusBarNotification = nm.activeNotifications

        var groupCount = 0
        for (statusBarNotification in arrayStatusBarNotification) {
            if (NOTIFICATION_GROUP_NAME == statusBarNotification.notification.group && statusBarNotification.id != notifyId) {
                groupCount++
            }
        }
        if (groupCount <= 1) {
            nm.cancel(NOTIFICATION_GROUP_ID)
        } else {
            nm.cancel(notifyId)
        }
    }

    /**
     * 메세지를 처리한다. 1. badge 카운트를 처리한다. 2. 알림이 켜져 있고 silent 푸시가 아니면 노티를 띄운다.
     */
    fun handleMessage(pushMessageModel: PushMessageModel, channelId: String) {
        // Any exception below, including ones thrown inside notifyMessage, is logged and
        // swallowed, so one bad payload does not crash the receiver.
        Logger.d("++ message : $pushMessageModel")

        try {
            // The badge is updated before the enable and silent checks, so silent pushes and
            // disabled notifications still refresh the count.
            unreadCountManager.setCount(UnreadCountManager.Type.Total, pushMessageModel.badgeCount)
            UnreadCountManager.sendBadgeCountToLauncher(pushMessageModel.badgeCount)

            if (!userSettingPreference.isNotificationEnabled()) {
                return
            }

            if (pushMessageModel.silent) {
                return
            }

            notifyMessage(pushMessageModel, channelId)
        } catch (e: Exception) {
            Logger.e(e)
        }

    }

    /**
     * notification 채널을 만들어 준다.
     */
    fun initNotificationChannelsCreate(context: Context) {
        // The three arrays are parallel; index i of names, ids and importances describes the same
        // channel.
        val channelNames = arrayOf(
            context.getString(R.string.notification_channel_chat_name),
            context.getString(R.string.notification_channel_reply_name),
            context.getString(R.string.notification_channel_other_action_name)
        )
        val channelIds = arrayOf(
            context.getString(R.string.notification_channel_chat_id),
            context.getString(R.string.notification_channel_reply_id),
            context.getString(R.string.notification_channel_other_action_id)
        )
        val importances = intArrayOf(
            NotificationManager.IMPORTANCE_HIGH,
            NotificationManager.IMPORTANCE_LOW,
            NotificationManager.IMPORTANCE_LOW
        )

        // Built unconditionally; each one is used only if its id is missing below.
        val notiChannelArray = arrayOf(
            NotificationChannel(channelIds[0], channelNames[0], importances[0]),
            NotificationChannel(channelIds[1], channelNames[1], importances[1]),
            NotificationChannel(channelIds[2], channelNames[2], importances[2])
        )

        val groupId = context.getString(R.string.notification_channel_default_group_id)
        val groupName = context.getString(R.string.notification_channel_default_group_name)
        val groupChannel = NotificationChannelGroup(groupId, groupName)

        var audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        // All three channels get the same sound, vibration pattern and light colour; only name,
        // id, importance and description differ.
        notiChannelArray[0].setSound(pfAppPreference.notificationSoundUri, audioAttributes)
        notiChannelArray[0].vibrationPattern = longArrayOf(1000L, 1000L, 1000L)
        notiChannelArray[0].lightColor = LIGHT_COLOR

        notiChannelArray[1].setSound(pfAppPreference.notificationSoundUri, audioAttributes)
        notiChannelArray[1].vibrationPattern = longArrayOf(1000L, 1000L, 1000L)
        notiChannelArray[1].lightColor = LIGHT_COLOR

        notiChannelArray[2].setSound(pfAppPreference.notificationSoundUri, audioAttributes)
        notiChannelArray[2].vibrationPattern = longArrayOf(1000L, 1000L, 1000L)
        notiChannelArray[2].lightColor = LIGHT_COLOR

        notiChannelArray[0].group = groupId
        notiChannelArray[1].group = groupId
        notiChannelArray[2].group = groupId

        notiChannelArray[0].description = context.getString(R.string.notification_channel_chat_description)
        notiChannelArray[1].description = context.getString(R.string.notification_channel_reply_description)
        notiChannelArray[2].description = context.getString(R.string.notification_channel_other_action_description)

        // True as soon as any channel group exists, not just this one. A failed query leaves it
        // false, so the group gets created.
        var notChannelGroupExists = false

        try {
            val groups = notificationManager.notificationChannelGroups
            if (groups != null && groups.size > 0) {
                notChannelGroupExists = true
            }
        } catch (e: Exception) {
        }

        if (!notChannelGroupExists) {
            notificationManager.createNotificationChannelGroup(groupChannel)
        }

        val notChannelArr = notificationManager.notificationChannels
        // Skipped once three or more channels exist. Otherwise each base id is created only when
        // no channel has that exact id.
        if (notChannelArr == null || notChannelArr.size < 3) {
            for (i in channelIds.indices) {
                try {
                    // A renumbered "id_N" channel does not count as present here, so the base id
                    // can be recreated alongside it.
                    if (notificationManager.getNotificationChannel(channelIds[i]) == null) {
                        notificationManager.createNotificationChannel(notiChannelArray[i])
                    }
                } catch (e: Exception) {
                }

            }
        }
    }

    /**
     * Launches the app by its bare scheme; the extra marks that the launch came from the summary
     * notification.
     */
    fun makeHomeLaunchIntent(): Intent {
        val pageUri = Uri.Builder().scheme(PhaseConfig.getSCHEME_APP()).build()
        val intent = Intent(Intent.ACTION_VIEW, pageUri)
        intent.putExtra("StartAT", "SummaryNotification")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
        return intent
    }

    /**
     * Chat and action notifications both open their payload's scheme; the flags reuse an existing
     * task instead of stacking activities.
     */
    fun makeLaunchIntent(messageModel: PushMessageModel): Intent {
        val uri = makeUri(messageModel)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
        return intent
    }

    /**
     * 푸시 타입이 chats 이면 채팅 노티, 그 외에는 action 노티로 처리 해준다
     */
    fun notifyMessage(pushMessageModel: PushMessageModel, channelId: String) {
        // The launch intent is built before the type check, from the payload's scheme.
        Logger.d(">> PushManager::notifyMessage()")
        val notifyIntent = makeLaunchIntent(pushMessageModel)
        val notiId: Int
        val notiType = pushMessageModel.notiType
        val actionPushList: ArrayList<String>?

        when (notiType) {
            NotiType.chats -> {
                notiId = getNotiIdFromChatId(pushMessageModel)
                // Needs the constructor context to be GlobalApplication; otherwise the cast throws
                // and handleMessage's catch drops the push.
                val notiListener = context as GlobalApplication

                // No notification is shown for the chat room currently on screen; the room is
                // matched by the hashed id from getNotiIdFromChatId.
                if (notiListener.isCurrentVisibleChatRoom(notiId.toLong())) {
                    return
                }
                actionPushList = null
            }

            else -> {
                // The message is stored first, so the list read back already contains it and feeds
                // the inbox lines and the fallback count.
                notiId = ACTION_NOTIFICATION_ID
                userSettingPreference.addNotificationString(pushMessageModel.message)
                actionPushList = userSettingPreference.getActionNotificationList()
            }
        }

        // A positive profile id with in-app silence on makes the notification silent via
        // setSilent.
        val profileId = getProfileIdFromScheme(pushMessageModel)
        val isTurnOn = profileId > 0 && GlobalApplication.getInstance()
            .isSilenceInappOn(profileId)

        // Using notiId as request code gives each chat its own PendingIntent. FLAG_UPDATE_CURRENT
        // refreshes the intent when the same id is posted again.
        val pendingIntent = PendingIntent.getActivity(
            context,
            notiId,
            notifyIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        Logger.d("intent => $pendingIntent")

        if (null != pendingIntent) {
            var title = context.getString(R.string.app_title)
            if ("prod" == "sandbox" || "prod" == "beta") {
                title = "$title prod"
            }
            val builder = NotificationCompat.Builder(context, channelId)

            builder.setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setSmallIcon(getNotificationIcon())
                .setLights(LIGHT_COLOR, LIGHT_ON, LIGHT_OFF)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSilent(isTurnOn)
                .setSortKey(getSortKey())

            var groupNotification: Notification? = null
            // Chat notifications use the payload title when present and join the shared group;
            // action ones get the inbox style and a count.
            if (NotiType.chats == notiType) {
                val pushTitle = pushMessageModel.title
                if (pushTitle != null) {
                    builder.setContentTitle(pushTitle)
                } else {
                    builder.setContentTitle(title)
                }

                builder.setContentText(pushMessageModel.message)
                builder.setGroup(NOTIFICATION_GROUP_NAME)

                // The badge number is the payload's unread count for the chat, or 1 without a
                // count payload.
                val countPayload = pushMessageModel.countPayload
                if (null != countPayload) {
                    builder.setNumber(countPayload.chatUnreadCount)
                } else {
                    builder.setNumber(1)
                }

                // The summary is rebuilt on every chat push so it always shows the latest title
                // and message.
                groupNotification =
                    getSummaryNotification(channelId, title, pushMessageModel.message)
            } else {
                // The server count is preferred; without a count payload the number is the size of
                // the stored action list.
                var actionCounts = 0
                val countPayload = pushMessageModel.countPayload
                if (null != countPayload) {
                    actionCounts = countPayload.activeAlarmCount
                } else {
                    actionCounts = actionPushList!!.size
                }

                builder.setStyle(getExpandedNotificationStyle(actionPushList))
                    .setContentText(pushMessageModel.message)
                    .setNumber(actionCounts)
            }

            val soundOn = pfAppPreference.isNotificationSoundEnable()
            val vibrationType = pfAppPreference.vibrationOption

            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

            // Vibrates when set to always, when set for vibrate mode and the ringer is in vibrate
            // mode, or when sound is on but the ringer is silent, so silent mode still gets some
            // alert.
            if (PfAppPreference.NotificationVibrationOption.ALWAYS_ON == vibrationType ||
                (PfAppPreference.NotificationVibrationOption.MANNERMODE_ON == vibrationType && audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE) ||
                soundOn && audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT
            ) {
                builder.setVibrate(longArrayOf(1000L, 1000L, 1000L))
            }

            // Sound plays only in normal ringer mode with sound enabled in preferences.
            if (audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL && soundOn) {
                builder.setSound(pfAppPreference.notificationSoundUri)
            }

            // The summary is posted before the child so the group has its summary when the child
            // arrives.
            if (null != groupNotification) {
                notificationManager.notify(NOTIFICATION_GROUP_ID, groupNotification)
            }

            // Reposting with the same notiId replaces the existing notification for that chat or
            // the shared action slot.
            notificationManager.notify(notiId, builder.build())

            // The screen is woken only when both the app setting and the device-level notification
            // permission are on.
            val isMessageNotificationEnabled = userSettingPreference.isNotificationEnabled()
            val isDeviceNotificationEnabled = NotificationSettingActivity.isDeviceNotificationEnabled()
            if (isMessageNotificationEnabled && isDeviceNotificationEnabled) {
                WakeLockManager.getInstance().acquireScreenOnWakeLockIfNotHeldWithDefaultTimeOut()
            }
        }
    }

    /**
     * Entry point for a received remote message; it ends in handleMessage, which handles the badge
     * and then the notification.
     */
    fun parseMessage(remoteMessage: RemoteMessage, channelId: String) {
        Logger.d(">> PushManager::parseMessage()")
        var mChannelId = channelId
        // Falls back to a renumbered channel such as "chat_2" when the base id was replaced by
        // resetNotificationSound.
        if (!existChannelId(channelId)) {
            mChannelId = getChatChannelId(channelId)
        }
        val messageData = remoteMessage.data
        val messageModel = PushMessageModel.create(messageData)

        val sentDate = remoteMessage.sentTime
        val doneDate = System.currentTimeMillis()

        // Whole minutes between send and receipt, truncated. For example 150 s gives 2 and 119 s
        // gives 1.
        val sendToSeverGap = (doneDate - sentDate) / 1000 / 60

        // Only delays of two or more whole minutes are tracked.
        if (sendToSeverGap > 1) {
            val notiType = messageModel.notiType
            val messageId = messageModel.messageId
            Tracker.trackDelayedPush(notiType, messageId)
        }
        handleMessage(messageModel, mChannelId)
    }

    /**
     * Runs the channel rebuild for chat, reply and other-action channels in turn, with the same
     * importances that initNotificationChannelsCreate uses for them.
     */
    fun resetNotificationSoundAll(
        context: Context,
        soundName: String?,
        isForced: Boolean
    ) {
        var channelId = context.getString(R.string.notification_channel_chat_id)
        var channelName = context.getString(R.string.notification_channel_chat_name)
        var channelDescription = context.getString(R.string.notification_channel_chat_description)
        resetNotificationSound(
            context,
            soundName,
            channelId,
            channelName,
            channelDescription,
            NotificationManager.IMPORTANCE_HIGH,
            isForced
        )

        channelId = context.getString(R.string.notification_channel_reply_id)
        channelName = context.getString(R.string.notification_channel_reply_name)
        channelDescription = context.getString(R.string.notification_channel_reply_description)
        resetNotificationSound(
            context,
            soundName,
            channelId,
            channelName,
            channelDescription,
            NotificationManager.IMPORTANCE_LOW,
            isForced
        )

        channelId = context.getString(R.string.notification_channel_other_action_id)
        channelName = context.getString(R.string.notification_channel_other_action_name)
        channelDescription =
            context.getString(R.string.notification_channel_other_action_description)
        resetNotificationSound(
            context,
            soundName,
            channelId,
            channelName,
            channelDescription,
            NotificationManager.IMPORTANCE_LOW,
            isForced
        )
    }
}
