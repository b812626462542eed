package com.kakao.tiara.ab.android.common

import android.content.Context

/**
 * DatafileCache 가 Multithread 에서 안전하게 사용될 수 있도록
 * 파일이름으로 DatafileCache 를 생성하는 역할을 한다.
 * 만약 fileName 을 key 로 이전에 생성한 DatafileCache 가 있다면
 * 그 instance 를 재활용 하도록 한다.
 */
internal object DatafileCacheManager {
    private val map = LinkedHashMap<String, DatafileCache>()

    /**
     * Locked so concurrent callers for one fileName share one instance. The Context from the first
     * call is kept for later ones.
     */
    @Synchronized
    internal fun getDatafileCache(context: Context, fileName: String): DatafileCache {
        val old = map[fileName]
        if (old != null) {
            return old
        }
        val new = DatafileCache(context, fileName)
        map[fileName] = new
        return new
    }

}
