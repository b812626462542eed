/*
 * Keeps one STOMP-over-WebSocket client inside an Android service. It subscribes the client to two
 * fixed notification topics and to per-profile, per-chat and per-upload-token topics, decodes each
 * JSON payload and reposts it on the default EventBus. Callers bind to get the service instance
 * and call the add and close methods. Each add first makes sure a client exists, then stores the
 * destination so that a reconnecting initStompClient can subscribe it again. A CLOSED lifecycle
 * event schedules a rebuild five seconds later on a Timer thread. Reconnecting and destruction are
 * synchronized on the service, and no reconnect happens after markDestroyed.
 */
package com.kakao.rocket.service

import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Pair
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.api.RocketApiConst
import com.kakao.rocket.chat.ChatLogStompMessage
import com.kakao.rocket.chat.ChatLogVideoPartInfoStompMessage
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.extension.ignoreWarning
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.stomp.StompChatNotification
import com.kakao.rocket.model.stomp.StompNotification
import com.kakao.rocket.model.stomp.StompProfile
import com.kakao.rocket.stomp.LifecycleEvent
import com.kakao.rocket.stomp.StompController
import com.kakao.rocket.stomp.StompHeader
import com.kakao.rocket.stomp.WebSocketsConnectionProvider
import com.kakao.rocket.stomp.client.StompClient
import com.kakao.sdk.auth.AuthApiClient
import com.kakao.sdk.auth.TokenManager
import java.util.Timer
import java.util.TimerTask
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatService : Hilt_ChatService() {
    /**
     * Wrappers that the subscription callbacks post on the default EventBus, one for each decoded
     * message type.
     */
    class StompProfileReceivedEvent(val stompProfile: StompProfile)
    class StompProfileConsultReceivedEvent(val pfProfileConsult: PfProfileConsult)
    class ChatLogReceivedEvent(val chatLogStompMessage: ChatLogStompMessage)
    class ChatLogVideoPartInfoReceivedEvent(val videoPartInfoMessage: ChatLogVideoPartInfoStompMessage)
    /**
     * Received by onEvent on the main thread; a CLOSED type starts the delayed reconnect.
     */
    class StompLifeCycleEvent(val type: LifecycleEvent.Type)
    class StompLifecycleNotiForDebug(val type: LifecycleEvent.Type)

    private val binder = ChatServiceBinder()

    /**
     * Replaced as a whole by initStompClient and null until its first call, so every use goes
     * through ?. or a null check.
     */
    private var client: StompClient? = null
    /**
     * Maps snake_case JSON keys to properties; for example, target_type in a payload fills
     * targetType.
     */
    private val json = RocketJson.get(namingStrategy = JsonNamingStrategy.SnakeCase)
    /**
     * Current profile destination, or empty when none. It is used to close the previous profile
     * topic when switching and to resubscribe after a reconnect.
     */
    private var topicProfilePath: String = ""
    /**
     * The single open chat topic as (caller code, destination). The code lets
     * closeProfileChatTopic close it only for the caller that opened it last.
     */
    private var topicProfileChatsPath: Pair<Int, String>? = null
    /**
     * Upload-token destinations keyed by sending chat log id. An entry stays until
     * closeProfileChatUploadedTokenTopic removes it, so a reconnect subscribes every remaining
     * entry again.
     */
    private val topicProfileChatUploadedTokenPaths = HashMap<Long, String>()

    /**
     * At most one reconnect is pending, because reConnect cancels the previous task and timer
     * before scheduling a new one.
     */
    private var reConnectTask: TimerTask? = null
    private var reConnectTimer: Timer? = null

    /**
     * Set by markDestroyed and never cleared. Both reConnect and the timer task check it.
     */
    private var isDestroyed = false

    val isConnected: Boolean
        get() = if (client != null) client!!.isConnected else false

    val isDisconnected: Boolean
        get() = if (client != null) !client!!.isConnected else true

    /**
     * Returns the outer instance, so bound callers invoke the service methods directly.
     */
    inner class ChatServiceBinder : Binder() {
        val service: ChatService
            get() = this@ChatService
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        Logger.dt(StompClient.TAG, "onDestroy()")
        markDestroyed()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * Every start command builds a fresh client with reconnect=false, disconnecting any old one.
     * The stored profile, chat and token topics are not resubscribed on this path.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        initStompClient(false)
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Drops the connection and any pending reconnect as soon as the task is removed, without
     * waiting for onDestroy.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        Logger.dt(StompClient.TAG, "onTaskRemoved()")
        super.onTaskRemoved(rootIntent)
        markDestroyed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StompLifeCycleEvent) {
        when (event.type) {
            LifecycleEvent.Type.OPENED   -> {
                Logger.dt(StompClient.TAG, "client is opened")
            }

            // Reports the disconnect, then calls reConnect(true), which waits 5000 ms when a
            // client exists.
            LifecycleEvent.Type.CLOSED   -> {
                Logger.dt(StompClient.TAG, "client is closed")
                EventBus.getDefault().post(StompController.StompConnectStateChangedEvent(StompController.StompState.DisConnected))
                reConnect(true)
            }

            // No reconnect is started here. One follows only from a later CLOSED event, or from an
            // add call that finds the client neither connected nor connecting.
            LifecycleEvent.Type.ERROR    -> {
                Logger.dt(StompClient.TAG, "client on error")
                EventBus.getDefault().post(StompController.StompConnectStateChangedEvent(StompController.StompState.DisConnected))
            }

            LifecycleEvent.Type.HEART_BEAT-> {
                Logger.dt(StompClient.TAG, "client received hear_beat")
            }
        }
    }

    /**
     * Only one chat topic is held at a time. For profile 7 and chat 42 the destination is
     * "/topic/profiles-7-chats-42". It replaces the stored pair, together with its caller code.
     */
    fun addProfileChatTopic(uniqueCode: Int, profileId: Long, chatId: Long) {
        currentProfileId = profileId

        val path = TOPIC_PROFILES_CHAT_PATTERN.format(profileId, chatId)
        Logger.dt(StompClient.TAG, "stomp topic registration : $path")

        // Runs before subscribing so a client exists. If a connection is already in progress, no
        // new client is built.
        ensureStompConnected()

        // The previous chat destination is closed even when it equals the new one; the same path
        // is then subscribed again under the new code.
        if (topicProfileChatsPath != null) {
            if (StringUtils.isNoneEmpty(topicProfileChatsPath!!.second) && client != null) {
                client!!.topicClose(topicProfileChatsPath!!.second)
            }
        }
        addProfileChatTopic(uniqueCode, path)
    }

    /**
     * For profile 7, chat 42 and token "abc" the destination is "/topic/profiles-7-chats-42/abc".
     * Several can be open at once, one per sending chat log id. A repeated id overwrites its
     * stored path.
     */
    fun addProfileChatUploadedTokenTopic(profileId: Long, chatId: Long, sendingChatLogId: Long, token: String) {
        ensureStompConnected()
        val path = TOPIC_PROFILES_CHAT_UPLOADED_TOKEN_PATTERN.format(profileId, chatId, token)
        addProfileChatUploadedTokenTopic(sendingChatLogId, path)
    }

    /**
     * Set by both add methods and reset to 0 by closeProfileTopic. Unread chat counts from the
     * profile topic are forwarded only for this id.
     */
    var currentProfileId: Long = 0

    /**
     * Switches the single profile subscription: the old destination is closed before the new one
     * is stored and subscribed.
     */
    fun addProfileTopic(profileId: Long) {
        currentProfileId = profileId

        val path = TOPIC_PROFILES_PATTERN.format(profileId)
        ensureStompConnected()
        if (StringUtils.isNoneEmpty(topicProfilePath))
            client?.topicClose(topicProfilePath)
        addProfileTopic(path)
    }



    /**
     * If a different room is stored, only the computed path is closed and the stored pair stays.
     * If the same room is stored, it is closed and cleared only when uniqueCode matches. A caller
     * whose code was replaced by a later add for the same room therefore cannot close the newer
     * subscription.
     */
    fun closeProfileChatTopic(uniqueCode: Int, profileId: Long, chatId: Long) {

        val path = TOPIC_PROFILES_CHAT_PATTERN.format(profileId, chatId)
        if (topicProfileChatsPath != null) {
            // 동일한체팅방이 아닌 경우 중단
            if (path != topicProfileChatsPath!!.second) {
                closeTopic(path)
                return
            }

            if (topicProfileChatsPath!!.first != null && topicProfileChatsPath!!.first == uniqueCode) {
                closeTopic(topicProfileChatsPath!!.second!!)
                topicProfileChatsPath = null
            }
        } else {
            // With nothing stored, a close is still sent for the computed destination.
            closeTopic(path)
        }
    }

    /**
     * Removing the entry before closing keeps a later reconnect from subscribing it again. An
     * unknown id does nothing.
     */
    fun closeProfileChatUploadedTokenTopic(sendingChatLogId: Long) {
        val path = topicProfileChatUploadedTokenPaths.remove(sendingChatLogId)
        if (path != null) {
            closeTopic(path)
        }
    }

    /**
     * The topic is always closed. The stored state is cleared only when it is the current profile,
     * so closing another profile keeps currentProfileId.
     */
    fun closeProfileTopic(profileId: Long) {
        val path = TOPIC_PROFILES_PATTERN.format(profileId)
        closeTopic(path)
        if (path == topicProfilePath) {
            currentProfileId = 0
            topicProfilePath = ""
        }
    }

    /**
     * Only ensures a client. The account-wide notification topics are subscribed inside
     * initStompClient.
     */
    fun connectAccountTopics() {
        ensureStompConnected()
    }


    /**
     * The path is stored before subscribing. If client is null, the subscription is skipped, but
     * the stored path is picked up by the next reconnecting initStompClient.
     */
    private fun addProfileChatUploadedTokenTopic(clientChatId: Long, path: String) {
        topicProfileChatUploadedTokenPaths[clientChatId] = path

        Logger.dt(StompClient.TAG, "stomp topic registration: $path")
        val topicProfilesChatUploadedToken = client?.topic(path)?.subscribe { message ->
            Logger.dt(StompClient.TAG, "${TOPIC_PROFILES_CHAT_UPLOADED_TOKEN_PATTERN_PREFIX} ${message.payload}")
            val videoPartInfoMessage = json.decodeFromString(ChatLogVideoPartInfoStompMessage.serializer(), message.payload)
            EventBus.getDefault().post(ChatLogVideoPartInfoReceivedEvent(videoPartInfoMessage))
        }
        ignoreWarning(topicProfilesChatUploadedToken)
    }


    /**
     * Stores the destination before subscribing, for the same resubscribe reason as the token
     * topics.
     */
    private fun addProfileTopic(destinationPath: String) {
        Logger.dt(StompClient.TAG, "addProfileTopic destinationPath = $destinationPath")
        topicProfilePath = destinationPath
        topicProfilePath.let {
            val topicProfilesChatDisposable = client?.topic(it)?.subscribe { message ->
                Logger.dt(StompClient.TAG, "$TOPIC_PROFILES_PATTERN_PREFIX ${message.payload}")
                val payload = message.payload
                // Parsed as a tree first so target_type can be checked before choosing a
                // serializer.
                val jsonObject: JsonObject = json.parseToJsonElement(payload).jsonObject
                val targetType = jsonObject["target_type"]?.jsonPrimitive?.content
                if (targetType == StompProfile.TargetType.ProfileConsult.key) {
                    val target = jsonObject["target"]
                    if (target != null) {
                        val targetJsonObject = target.jsonObject
                        // Only consult targets without an "id" key are decoded and posted. Targets
                        // with one are dropped, and neither kind falls through.
                        if (!targetJsonObject.containsKey("id")) {
                            val consult = json.decodeFromJsonElement(PfProfileConsult.serializer(), targetJsonObject)
                            EventBus.getDefault().post(StompProfileConsultReceivedEvent(consult))
                        }
                    }
                    // consult messages are never handled as a profile message
                    return@subscribe
                }
                // Every other target type is decoded in full. It is posted only when its
                // TargetType has isUse set.
                val profile = json.decodeFromString(StompProfile.serializer(), payload)
                if (StompProfile.TargetType.getTargetType(profile.targetType).isUse) {
                    EventBus.getDefault().post(StompProfileReceivedEvent(profile))
                    if (profile.chatRoom.profileId == currentProfileId) {
                        profile.chatProfileCount?.let {
                            EventBus.getDefault().post(StompController.ProfileChatCountChangedEvent(profile.chatRoom.profileId, it.unread))
                        }
                    }
                    // A heartbeat is sent after each handled message; a failure is only logged.
                    val disposable = client?.sendHeartBeat()?.subscribe({
                        // do nothing on success
                    }, {
                        Logger.e(it)
                    })
                    ignoreWarning(disposable)
                } else {
                    Logger.dt(StompClient.TAG, "Pass Stomp Message - Target Type:${profile.targetType}")
                }
            }
            ignoreWarning(topicProfilesChatDisposable)
        }
    }

    /**
     * The pair is stored before subscribing, so a reconnect restores it even if client was null
     * here.
     */
    private fun addProfileChatTopic(uniqueCode: Int, destinationPath: String) {
        topicProfileChatsPath = Pair(uniqueCode, destinationPath)
        topicProfileChatsPath?.let {
            val topicProfilesChatDisposable = client?.topic(it.second)?.subscribe { message ->
                Logger.dt(StompClient.TAG, "$TOPIC_PROFILES_CHAT_PATTERN_PREFIX ${message.payload}")
                val chatLogStompMessage = json.decodeFromString(ChatLogStompMessage.serializer(), message.payload)
                EventBus.getDefault().post(ChatLogReceivedEvent(chatLogStompMessage))
                // As with the profile topic, each chat log received triggers a heartbeat whose
                // errors are only logged.
                val disposable = client?.sendHeartBeat()?.subscribe({
                    // do nothing on success
                }, {
                    Logger.e(it)
                })
                ignoreWarning(disposable)
            }
            ignoreWarning(topicProfilesChatDisposable)
        }
    }


    /**
     * Stops the timer thread and the pending task and nulls both. A later reConnect therefore
     * starts from a clean state.
     */
    private fun cancelReConnect() {
        reConnectTimer?.let {
            try { it.cancel() } catch (ignore: Exception) { }
            reConnectTimer = null
        }
        reConnectTask?.let {
            it.cancel()
            reConnectTask = null
        }
    }

    private fun closeTopic(destinationPath: String) {
        client?.topicClose(destinationPath)
    }

    private fun disConnect() {
        client?.disconnect()
    }

    /**
     * The condition reads client == null || (!connected && !connecting). For example, a client
     * that is still connecting leaves everything as is. When a client exists, reConnect(false)
     * rebuilds it at once with reconnect=true, so stored topics are subscribed again.
     */
    @Synchronized
    private fun ensureStompConnected() {
        if (client == null || !client!!.isConnected && !client!!.isConnecting)
            reConnect(false)
    }


    private fun initStompClient(reconnect: Boolean) {
        val connectionOver = PhaseConfig.ROCKET_STOMP_OVER
        Logger.dt(StompClient.TAG, "initStomp: connection over :$connectionOver, isReconnect $reconnect")

        val headers = HashMap<String, String>()
        headers["User-Agent"] = RocketApiConst.USER_AGENT

        // The bearer header is added only when the token manager returns a token and the auth
        // client also reports one.
        val token = TokenManager.instance.getToken()
        if (token != null && AuthApiClient.instance.hasToken()) {
            headers[StringKeySet.Authorization] = "Bearer " + token.accessToken
        }

        val mWebSocketProvider = WebSocketsConnectionProvider(connectionOver, headers)
        // The old client is disconnected before it is replaced, so its connection does not stay
        // open next to the new one.
        if (client != null) {
            client!!.disconnect()
            client = null
        }
        client = StompClient(mWebSocketProvider)

        // begin connecting to server
        val stompHeaders = ArrayList<StompHeader>()
        // STOMP heart-beat "cx,cy" in milliseconds: this client offers to send every 10000 ms and
        // asks the server to send every 10000 ms.
        stompHeaders.add(StompHeader(StompHeader.HEART_BEAT, "10000,10000"))
        client?.connect(stompHeaders, reconnect)
        val chatNotificationsDisposable = client?.topic(TOPIC_CHAT_NOTIFICATIONS_PATTERN)?.subscribe({ message ->
            Logger.dt(StompClient.TAG, "$TOPIC_CHAT_NOTIFICATIONS_PATTERN_PREFIX ${message.payload}")
            val payload = message.payload
            val parseJson = json.decodeFromString(StompChatNotification.serializer(), payload)
            // A notification without a target posts no count event, but a heartbeat is still sent.
            parseJson.target?.let {
                EventBus.getDefault().post(StompController.AllChatCountChangedEvent(it.unreadChats))
            }
            val disposable = client?.sendHeartBeat()?.subscribe({
                // do nothing on success
            }, {
                Logger.e(it)
            })
            ignoreWarning(disposable)
        }, { throwable ->
            Logger.dt(StompClient.TAG, "StompTopic noti_throwable : $throwable")
        })
        ignoreWarning(chatNotificationsDisposable)
        val notificationsDisposable = client?.topic(TOPIC_NOTIFICATIONS_PATTERN)?.subscribe({ message ->
            Logger.dt(StompClient.TAG, "$TOPIC_NOTIFICATIONS_PATTERN_PREFIX ${message.payload}")
            val payload = message.payload
            val parseJson = json.decodeFromString(StompNotification.serializer(), payload)
            parseJson.target?.let {
                EventBus.getDefault().post(StompController.AllNotiCountChangedEvent(it.badge))
            }
            val disposable = client?.sendHeartBeat()?.subscribe({
                // do nothing on success
            }, {
                Logger.e(it)
            })
            ignoreWarning(disposable)
        }, { throwable ->
            Logger.dt(StompClient.TAG, "StompTopic noti_throwable : $throwable")
        })
        ignoreWarning(notificationsDisposable)

        // Resubscribing happens only on the reconnect path, in order: profile, chat, then tokens,
        // all from stored values. Writing an existing key back into the HashMap is not a
        // structural change, so iterating its keys during the re-add is allowed.
        if (reconnect) {
            if (StringUtils.isNotEmpty(topicProfilePath)) {
                addProfileTopic(topicProfilePath)
            }
            if (topicProfileChatsPath != null) {
                addProfileChatTopic(topicProfileChatsPath!!.first!!, topicProfileChatsPath!!.second)
            }
            if (topicProfileChatUploadedTokenPaths.size > 0) {
                val clientChatIds = topicProfileChatUploadedTokenPaths.keys
                for (clientChatId in clientChatIds) {
                    val path = topicProfileChatUploadedTokenPaths[clientChatId]
                    if (path != null) {
                        addProfileChatUploadedTokenTopic(clientChatId, path)
                    }
                }
            }
        }
    }

    /**
     * Runs under the service lock, so a timer task that is already running cannot rebuild the
     * client at the same time.
     */
    @Synchronized
    private fun markDestroyed() {
        isDestroyed = true
        cancelReConnect()
        disConnect()
    }

    /**
     * There are two paths. A close-triggered call with an existing client schedules a rebuild 5000
     * ms later. Any other call rebuilds at once, passing reconnect=false only when no client ever
     * existed.
     */
    @Synchronized
    private fun reConnect(callByCloseEvent: Boolean) {

        if (isDestroyed)
            return

        cancelReConnect()

        if (client != null && callByCloseEvent) {
            reConnectTask = object : TimerTask() {
                override fun run() {
                    // Locks the service, not the task (this inside the object is the TimerTask),
                    // to share the lock with the synchronized methods.
                    synchronized(this@ChatService) {
                        if (isDestroyed) {
                            return
                        }

                        Logger.dt(StompClient.TAG, "reConnect(), isConnected? ${client?.isConnected}, ing? ${client?.isConnecting}")
                        // Rechecked after the delay: if a connection was made or started
                        // meanwhile, for example by ensureStompConnected, no rebuild happens.
                        if (client?.isConnected == false && client?.isConnecting == false) {
                            initStompClient(true)
                        }

                        reConnectTimer?.let {
                            try { it.cancel() } catch (ignore: Exception) { }
                            reConnectTimer = null
                        }
                    }
                }
            }

            reConnectTimer = Timer()
            reConnectTimer?.schedule(reConnectTask, 5000L)
        } else {
            initStompClient(client != null)
        }
    }

    companion object {
        /**
         * The %d and %s slots are filled by String.format with profile id, chat id and token in
         * that order.
         */
        const val TOPIC_PROFILES_CHAT_PATTERN = "/topic/profiles-%d-chats-%d"
        const val TOPIC_PROFILES_CHAT_PATTERN_PREFIX = "[topic profiles chats]"
        const val TOPIC_PROFILES_PATTERN = "/topic/profiles-%d"
        const val TOPIC_PROFILES_PATTERN_PREFIX = "[topic profiles]"
        const val TOPIC_CHAT_NOTIFICATIONS_PATTERN = "/user/exchange/amq.direct/chat-notifications"
        const val TOPIC_CHAT_NOTIFICATIONS_PATTERN_PREFIX = "[topic chat notifications]"
        const val TOPIC_NOTIFICATIONS_PATTERN = "/user/exchange/amq.direct/notifications"
        const val TOPIC_NOTIFICATIONS_PATTERN_PREFIX = "[topic notifications]"
        const val TOPIC_PROFILES_CHAT_UPLOADED_TOKEN_PATTERN =
                "/topic/profiles-%d-chats-%d/%s"
        const val TOPIC_PROFILES_CHAT_UPLOADED_TOKEN_PATTERN_PREFIX =
                "[topic profiles chats uploaded token]"

        /**
         * Intent for starting or binding this service.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, ChatService::class.java)
        }
    }
}
