/*
 * Loads a chat room's logs in pages from ChatLogLoader, in both directions around a starting log
 * id, saves each page through PlusFriendDaoHelper and adds it to ChatLogDataManager.
 * initReqChatLogs must run first. It clears the in-memory lists, sets both cursor fields to the
 * starting id, fetches one forward page and one backward page together, and then continues forward
 * if the server reports more. The two cursor fields are the shared state: backward paging sets its
 * cursor from the first log of each page, and forward paging sets its cursor from the last log.
 * Network results are delivered on the main thread, and each subscription ends at the activity's
 * DESTROY event.
 */
package com.kakao.rocket.manager

import android.util.Pair
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.ApiSingle.Companion.result
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.trello.rxlifecycle2.RxLifecycle.bindUntilEvent
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton class ChatLogController @Inject constructor() {

    @Inject lateinit var chatLogLoader: ChatLogLoader
    @Inject lateinit var sendingLogManager: SendingLogManager

    companion object {

        const val LOAD_COUNT = 20
    }

    /**
     * Start id for the next backward request. initReqChatLogs sets it to sinceChatLogId and then
     * to the first log of the initial pages, and each non-empty backward page moves it again.
     */
    var backwardLastResponseChatLogId: Long = 0
    /**
     * Start id for the next forward request. It follows the last log of each non-empty forward
     * page, including pages inside the recursive chain.
     */
    var forwardLastResponseChatLogId: Long = 0

    /**
     * Adds a placeholder log of type LostChatLogsFeed as a forward entry. initReqChatLogs adds it
     * only when both initial pages come back empty.
     */
    private fun addLostChatLogsFeed(chatId: Long) {
        val chatLog = ChatLog()
        chatLog.type = ChatMessageType.LostChatLogsFeed.id
        chatLog.chatRoomId = chatId
        ChatLogDataManager.add(chatLog, ChatLogDataUpdatedEvent.Type.forward)
    }

    private fun insertChatLogs(chatLogs: List<ChatLog>) {
        PlusFriendDaoHelper.insertChatLogs(chatLogs)
    }

    // Keeps requesting forward pages while the server reports more and needMore is set.
    private fun requestForwordChatLogs(profileId: Long,
                                       chatId: Long,
                                       loadCount: Int,
                                       lastSeenLogId: Long,
                                       lastLogId: Long,
                                       needMore: Boolean)
            : Single<ChatLogLoader.ChatLogResponse> {

        // The cursor field is read on every call, so each recursive request starts from the page
        // before it. The recursion always passes needMore as true.
        return chatLogLoader.loadChatLog(profileId, chatId, forwardLastResponseChatLogId, lastSeenLogId, lastLogId, ChatLogLoader.LoadDirection.forward, loadCount)
                .flatMap { response ->
                    val chatLogs = response.chatLogList
                    if (chatLogs.isNotEmpty())
                        // The cursor moves before the page is stored, so the next recursive
                        // request starts after this page even if storing it fails.
                        forwardLastResponseChatLogId = chatLogs[chatLogs.size - 1].id

                    if (response.isHasMore && needMore)
                        Single.just(response)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSuccess {
                                    // Middle pages are stored here, but the final page is returned
                                    // unsaved for the caller to store. For example, pages A, B, C
                                    // with hasMore true, true, false: A and B are stored here, and
                                    // C reaches doReqForwardChatLogs. With needMore false, only
                                    // the first page is returned.
                                    if (chatLogs.isNotEmpty()) {
                                        insertChatLogs(chatLogs)
                                        ChatLogDataManager.addAll(chatLogs, ChatLogDataUpdatedEvent.Type.forward)
                                    }
                                }
                                .flatMap { requestForwordChatLogs(profileId, chatId, loadCount, lastSeenLogId, lastLogId, true) }
                    else
                        Single.just(response)

                }
    }

    /**
     * Requests one backward page from backwardLastResponseChatLogId. It has no recursion, and
     * errors are passed to errorIntercepter through result.
     */
    fun doReqBackwardChatLogs(activityEventSubject: BehaviorSubject<ActivityEvent>,
                              profileId: Long,
                              chatId: Long,
                              loadCount: Int,
                              lastSeenLogId: Long,
                              lastLogId: Long,
                              errorIntercepter: (ApiException) -> Unit) {

        chatLogLoader.loadChatLog(profileId, chatId, backwardLastResponseChatLogId, lastSeenLogId, lastLogId, ChatLogLoader.LoadDirection.backward, loadCount)
                .compose(bindUntilEvent<ChatLogLoader.ChatLogResponse, ActivityEvent>(activityEventSubject, ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result({ response ->
                    val chatLogs = response.chatLogList
                    if (chatLogs.isNotEmpty()) {
                        // An empty page leaves the cursor unchanged, so the next call asks from
                        // the same id again.
                        backwardLastResponseChatLogId = chatLogs[0].id
                        insertChatLogs(chatLogs)
                        ChatLogDataManager.addAll(chatLogs, ChatLogDataUpdatedEvent.Type.backward)
                    }
                }, errorIntercepter))
    }

    /**
     * Stores the last page from requestForwordChatLogs, and the chain stores the earlier pages.
     */
    fun doReqForwardChatLogs(activityEventSubject: BehaviorSubject<ActivityEvent>,
                             profileId: Long,
                             chatId: Long,
                             loadCount: Int,
                             lastSeenLogId: Long,
                             lastLogId: Long,
                             needMore: Boolean = true,
                             needScroll: Boolean = true,
                             errorIntercepter: (ApiException) -> Unit) {

        requestForwordChatLogs(profileId, chatId, loadCount, lastSeenLogId, lastLogId, needMore)
                .compose(bindUntilEvent<ChatLogLoader.ChatLogResponse, ActivityEvent>(activityEventSubject, ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result({ response ->
                    val chatLogs = response.chatLogList
                    if (chatLogs.isNotEmpty()) {
                        insertChatLogs(chatLogs)
                        // needScroll true passes null as the third argument, and false passes -1L.
                        ChatLogDataManager.addAll(chatLogs, ChatLogDataUpdatedEvent.Type.forward, if (needScroll) null else -1L)
                    }
                }, errorIntercepter))
    }


    fun initReqChatLogs(activityEventSubject: BehaviorSubject<ActivityEvent>,
                        profileId: Long,
                        chatId: Long,
                        sinceChatLogId: Long,
                        loadCount: Int,
                        lastSeenLogId: Long,
                        lastLogId: Long,
                        errorIntercepter: (ApiException) -> Unit,
                        markListener: (Long) -> Unit,
                        action: (() -> Unit)? = null) {
        System.currentTimeMillis()

        // Clearing before the fetch means the lists hold only the logs from this load and the
        // sending logs reloaded below.
        ChatLogDataManager.clear()
        ChatLogDataManager.clearSendingChatLogList()

        backwardLastResponseChatLogId = sinceChatLogId
        forwardLastResponseChatLogId = sinceChatLogId

        // Both requests start from the same sinceChatLogId. zip emits only once both succeed, and
        // an error from either one ends the whole load.
        Single.zip(chatLogLoader.loadChatLog(profileId, chatId, sinceChatLogId, lastSeenLogId, lastLogId, ChatLogLoader.LoadDirection.forward, loadCount),
                chatLogLoader.loadChatLog(profileId, chatId, sinceChatLogId, lastSeenLogId, lastLogId, ChatLogLoader.LoadDirection.backward, loadCount),
                { forwardResponse, backwardResponse -> Pair.create(forwardResponse, backwardResponse) })

                .compose(bindUntilEvent<Pair<ChatLogLoader.ChatLogResponse, ChatLogLoader.ChatLogResponse>, ActivityEvent>(activityEventSubject, ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(result({ response ->
                    val initChatLogs = ArrayList<ChatLog>()
                    // Backward logs are added first and forward logs after them. This is why the
                    // first element sets the backward cursor and the last element sets the forward
                    // cursor.
                    val backwardResponse = response.second
                    if (backwardResponse != null) {
                        initChatLogs.addAll(backwardResponse.chatLogList)
                    }

                    val forwardResponse = response.first
                    if (forwardResponse != null) {
                        initChatLogs.addAll(forwardResponse.chatLogList)
                    }

                    if (initChatLogs.isNotEmpty()) {
                        insertChatLogs(initChatLogs)
                        ChatLogDataManager.addAll(initChatLogs, ChatLogDataUpdatedEvent.Type.forward)
                        // For example, backward [5,6,7] and forward [8,9] combine to [5,6,7,8,9].
                        // That gives a forward cursor of 9, a backward cursor of 5, and
                        // markListener(9). If the forward page is empty, the forward cursor takes
                        // the last backward id.
                        forwardLastResponseChatLogId = initChatLogs[initChatLogs.size - 1].id
                        backwardLastResponseChatLogId = initChatLogs[0].id
                        markListener(forwardLastResponseChatLogId)
                    } else {
                        addLostChatLogsFeed(chatId)
                    }

                    // The follow-up starts from the forward cursor set above, with needMore and
                    // needScroll both true.
                    if (forwardResponse != null && forwardResponse.isHasMore) {
                        doReqForwardChatLogs(activityEventSubject,
                                profileId,
                                chatId,
                                loadCount,
                                lastSeenLogId,
                                lastLogId,
                                true,
                                true,
                                errorIntercepter)
                    }

                    // Sending logs are reloaded after every successful initial load, even when
                    // both pages were empty.
                    sendingLogManager.initLoadSendingLogList(chatId)

                    // action runs only on success, after the follow-up request has been started
                    // but not finished.
                    action?.invoke()

                }, errorIntercepter))
    }

    /**
     * Emits true if the insert succeeds or false if it throws, then completes. It never emits an
     * error, and the insert runs on the io scheduler.
     */
    fun insertChatLog(chatLog: ChatLog): Observable<Boolean> {
        return Observable.create { subscriber: ObservableEmitter<Boolean> ->
            try {
                PlusFriendDaoHelper.insert(chatLog)
                subscriber.onNext(true)

            } catch (e: Exception) {
                subscriber.onNext(false)

            } finally {
                subscriber.onComplete()
            }
        }.subscribeOn(Schedulers.io())
    }

    fun updateChatLog(chatLog: ChatLog, onSuccess: () -> Unit) {
        PlusFriendDaoHelper.updateAttachment(chatLog, onSuccess)
    }
}
