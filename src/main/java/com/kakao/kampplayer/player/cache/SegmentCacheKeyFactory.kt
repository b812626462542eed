package com.kakao.kampplayer.player.cache

import androidx.media3.datasource.DataSpec

import androidx.media3.datasource.cache.CacheKeyFactory

/**
 * CacheDataSource가 URL 서픽스를 제외하고 공통 경로로 캐시 공유하게 하는 커스텀 CacheKeyFactory.
 *
 * 경로 구조:
 *   /vod/{contentId}/{format}/{rest...} → /{contentId}/{format}/{rest...}
 *
 * 예) /vod/abc123/dash/1000_5.m4s?auth=xxx → /abc123/dash/1000_5.m4s
 */
class SegmentCacheKeyFactory : CacheKeyFactory {

    /**
     * Only the URI path feeds the key, so URLs that differ only in query (such as auth tokens)
     * share one cache entry.
     */
    override fun buildCacheKey(dataSpec: DataSpec): String {
        val uri = dataSpec.uri
        // With no path, the whole URI string, query included, becomes the key.
        val path = uri.path ?: return uri.toString()
        return extractContentPath(path)
    }

    /**
     * 경로에서 /vod/ 접두부를 제거하여 컨텐츠 경로 반환.
     *
     * 전략:
     *   1) /vod/ 패턴 → 이후 경로
     *   2) /dash/ 또는 /mp4/ 앞의 segment(content ID)부터 반환
     *   3) 둘 다 없으면 전체 반환
     */
    private fun extractContentPath(path: String): String {
        val vodIdx = path.indexOf("/vod/")
        // Adding 4 keeps the slash after "vod": "/vod/abc/dash/1.m4s" becomes "/abc/dash/1.m4s".
        // Anything before "/vod/" is dropped too.
        if (vodIdx != -1) return path.substring(vodIdx + 4)

        // Example: "/x/abc/dash/1.m4s" has formatIdx 6 and slashBefore 2, giving
        // "/abc/dash/1.m4s". A format marker at index 0 finds no earlier slash, so the full path
        // is returned.
        val formatIdx = findFormatIndex(path)
        if (formatIdx != -1) {
            val slashBefore = path.lastIndexOf('/', formatIdx - 1)
            if (slashBefore != -1) {
                return path.substring(slashBefore)
            }
        }
        return path
    }

    private fun findFormatIndex(path: String): Int {
        // "/dash/" wins over "/mp4/" wherever each appears in the path.
        val dashIdx = path.indexOf("/dash/")
        if (dashIdx != -1) return dashIdx
        val mp4Idx = path.indexOf("/mp4/")
        if (mp4Idx != -1) return mp4Idx
        return -1
    }

    companion object {
        /**
         * 캐시 키에서 컨텐츠 ID 추출.
         * 키 형식: /contentId/dash/segment.m4s 또는 /contentId/mp4/init.mp4 → contentId
         */
        fun extractContentId(cacheKey: String): String {
            // Every leading slash is removed. A key with no further slash is returned whole, and
            // an empty key gives an empty string.
            val stripped = cacheKey.trimStart('/')
            val slashIdx = stripped.indexOf('/')
            return if (slashIdx != -1) stripped.substring(0, slashIdx) else stripped
        }

        /**
         * 원본 URL 경로에서 컨텐츠 ID 추출.
         * - /vod/ 뒤부터 첫 /까지
         * - 없으면 /live/ 뒤부터 첫 /까지
         * - 없으면 /dash/ 앞의 segment
         * - 모두 없으면 [extractContentId] 결과
         */
        fun extractContentIdFromPath(urlPath: String): String {
            // The order sets priority: "/vod/" beats "/live/", which beats "/dash/".
            return extractContentIdAfterMarker(urlPath, "/vod/")
                ?: extractContentIdAfterMarker(urlPath, "/live/")
                ?: extractContentIdBeforeDash(urlPath)
                ?: extractContentId(urlPath)
        }

        /** `marker` 바로 뒤의 세그먼트를 content ID로 추출. marker가 없거나 뒤에 `/`가 없으면 null. */
        private fun extractContentIdAfterMarker(urlPath: String, marker: String): String? {
            val idx = urlPath.indexOf(marker)
            if (idx == -1) return null
            val rest = idx + marker.length
            val next = urlPath.indexOf('/', rest)
            // A marker with no following slash yields null, so "/vod/abc" falls through to the
            // later strategies.
            return if (next != -1) urlPath.substring(rest, next) else null
        }

        /** `/dash/` 바로 앞의 세그먼트를 content ID로 추출. 해당 세그먼트가 없으면 null. */
        private fun extractContentIdBeforeDash(urlPath: String): String? {
            val dashIdx = urlPath.indexOf("/dash/")
            if (dashIdx == -1) return null
            // Example: "/abc/dash/x" has dashIdx 4 and lastSlash 0, giving "abc".
            val lastSlash = urlPath.lastIndexOf('/', dashIdx - 1)
            if (lastSlash == -1) return null
            return urlPath.substring(lastSlash + 1, dashIdx)
        }
    }
}
