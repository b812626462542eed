package com.kakao.tv.ad

import com.kakao.tv.net.common.HttpCoroutineScope
import kotlinx.coroutines.CoroutineScope

/**
 * AdManger 를 조립해주는 팩토리 클래스
 *
 */
object AdManagerHelper {

    /**
     * AdManager 를 조립해줍니다.
     *
     * @param listener 광고재생에 필요한 데이터를 수신하거나 설정합니다.
     * @param coroutineScope 광고 네트워킹을 수행할 coroutineScope 재정의 합니다.
     * @return AdManager
     */
    @JvmOverloads
    fun create(listener: AdEventListener, coroutineScope: CoroutineScope? = null): AdManager {
        // With no scope given, each call creates its own HttpCoroutineScope. The tracker and the
        // manager share that scope.
        val httpCoroutineScope = coroutineScope ?: HttpCoroutineScope()
        // One repository instance is shared by the tracker and the manager.
        val adRepository = AdRepositoryImpl()
        var adTracker = AdTrackerImpl(httpCoroutineScope, adRepository)
        return AdManager(
            coroutineScope = httpCoroutineScope,
            repository = adRepository,
            tracker = adTracker,
            listener = listener
        )
    }

    /**
     * AdManagerLive 를 조립해줍니다.
     *
     * @param coroutineScope 광고 네트워킹을 수행할 coroutineScope 재정의 합니다.
     * @return AdManagerLive
     */
    internal fun create(coroutineScope: CoroutineScope? = null): AdManagerLive {
        // Unlike the listener overload, this lacks @JvmOverloads, so Java callers must pass the
        // scope argument, which may be null.
        val httpCoroutineScope = coroutineScope ?: HttpCoroutineScope()
        val adRepository = AdRepositoryImpl()
        var adTracker = AdTrackerImpl(httpCoroutineScope, adRepository)
        return AdManagerLive(
            repository = adRepository,
            tracker = adTracker,
            coroutineScope = httpCoroutineScope
        )
    }
}
