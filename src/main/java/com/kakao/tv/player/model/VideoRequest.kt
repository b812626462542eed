/*
 * Holds the options of one playback request and builds them through a nested builder that can
 * start empty, copy an existing request, or parse a page URL. The URL constructor, query() and
 * extra() each split '&'-joined key=value pairs. Some keys go into dedicated fields (cpId, start,
 * mute, token) and the rest land in the query map. build() passes every builder field to the
 * private constructor. The request then derives its query string, preview value and playback kind
 * (direct, Kamp, short play) from them. Setters are order-sensitive: later calls overwrite values
 * that parsing set earlier, and linkId() reads the type set before it.
 */
package com.kakao.tv.player.model

import com.kakao.tv.player.listener.PvtTrackingListener
import com.kakao.tv.player.model.edge.EdgeConfig
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.katz.KatzReadyNPlay
import com.kakao.tv.player.model.toros.FeedbackData
import com.kakao.tv.player.tracking.UrlUtils
import com.kakao.tv.player.utils.KakaoTVLinkifyUtils
import com.kakao.tv.player.utils.isNumeric
import com.kakao.tv.tool.util.L

import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale

/**
 * KTV SDK에서 재생 요청을 위한 데이터 홀더 입니다.
 *
 * [Builder]를 사용하여 요청 객체를 생성합니다.
 *
 * @see Builder
 */
class VideoRequest private constructor(
    /**
     * 재생할 비디오 URL
     */
    val url: String?,
    val curl: String?,
    val type: VideoType,
    /**
     * KTV SDK로 재생을 요청할 때 사용하는 비디오 ID
     *
     * 영상의 링크 뒤에 있는 ID 값임
     */
    val linkId: String?,

    /**
     * KTV SDK로 재생을 요청할 때 사용하는 비디오 ID
     *
     * from VideoRequest.Builder.contentId(contentId).
     */
    val contentId: String?,
    @Deprecated("Use contentId instead", replaceWith = ReplaceWith("contentId"))
    val vid: String? = contentId,
    val referer: String?,
    /**
     * 비디오 재생 옵션. 주로 쿼리 형태로 전달됩니다.
     *
     * 별도로 VideoRequest에 정의되어 있는 값이 아니라, 재생 페이지 URL에 붙는 옵션값을 파라미터로 사용합니다.
     */
    var queryMap: Map<String, String>,
    /**
     * 플레이어 옵션값 중 cpId.
     */
    val cpId: String?,
    /**
     * 플레이어 옵션값 중 재생 화질 프로파일.
     */
    val videoProfile: VideoProfile?,
    /**
     * 플레이어 옵션값 중 시작 시간
     */
    val startPositionSec: Int,
    /**
     * 플레이어 옵션값 중 자동재생 여부
     */
    var autoPlay: Boolean?,

    internal val replayCount: Int,

    val continuousPlay: Boolean,

    val usage: FeedbackData.Usage?,
    val start: String?,
    val tid: String?,
    val uuid: String?,
    val playToken: String?,
    val jwt: String?,
    val confirmedAutoPlay: Boolean,
    val password: String?,

    val readyNPlay: KatzReadyNPlay?,
    val clipStartPositionUs: Long,
    val clipEndPositionUs: Long,
    val tracker: PvtTrackingListener?,
    val shortType: Int,
    val tracking: String?,
    val extra: String?,
    val mute: Boolean?,
    val edgeConfig: EdgeConfig,
) : Serializable {
    /**
     * Preview value from the l1 query parameter; the string "null" is returned as null.
     */
    val preview: String?
        get() {
            // The builder stores keys parsed without a value as the text "null", so an l1 with no
            // value reads back as null here rather than as that text.
            val previewFile = queryMap["l1"]
            return if (previewFile == "null") null else previewFile
        }

    /**
     * Rebuilds key=value pairs joined by '&' from queryMap. Only values are URL-encoded as UTF-8;
     * keys are written as stored. Pair order follows the map's iteration order, which for a
     * builder-made map is a HashMap's. For example {a="x y"} gives "a=x+y", an empty value gives
     * "a=", and an empty map gives "".
     */
    val queryString: String
        get() {
            val builder = StringBuilder("")
            val map = queryMap
            if (map.isNotEmpty()) {
                // isFirst keeps a separator off the front, so '&' only goes between pairs.
                var isFirst = true
                val keys = map.keys
                for (key in keys) {
                    if (isFirst) {
                        isFirst = false
                    } else {
                        builder.append("&")
                    }
                    builder.append(key)
                    builder.append("=")
                    // The key comes from the key set, so the lookup finds an entry; a value-less
                    // parsed key holds the text "null" and is written out literally.
                    val value = map[key].toString()
                    if (value.isNotEmpty()) {
                        // If encoding throws, the error is logged and the pair stays as "key="
                        // with the value dropped.
                        try {
                            builder.append(URLEncoder.encode(value, "UTF-8"))
                        } catch (e: UnsupportedEncodingException) {
                            L.e(e)
                        }
                    }
                }
            }
            return builder.toString()
        }

    /**
     * Kamp takes precedence: a request with both a curl and a contentId counts as Kamp, not
     * direct.
     */
    val isDirectVideo: Boolean
        /**
         * [curl]이 설정되어 있고 Kamp 비디오가 아닌 경우 true 입니다.
         */
        get() = curl.isNullOrEmpty().not() && !isKampVideo

    /**
     * True when a non-empty contentId is set, or when the edge config turns on useNewApi even
     * without a contentId.
     */
    val isKampVideo: Boolean
        get() = contentId.isNullOrEmpty().not() || edgeConfig.useNewApi

    /**
     * The two short-play checks exclude each other. shortType 1 without readyNPlay is Kamp, and
     * shortType 0 with readyNPlay is Katz. Any other combination, such as shortType 0 without
     * readyNPlay or shortType 2, makes both false.
     */
    val hasKampShortPlay: Boolean
        get() = readyNPlay == null && shortType == 1

    val hasKatzShortPlay: Boolean
        get() = readyNPlay != null && shortType == 0

    /**
     * Mutable collector of request fields; each setter except linkId() uses apply, and linkId()
     * returns this itself, so all calls chain.
     */
    class Builder {

        private var type: VideoType = VideoType.INVALID
        private var url: String? = null
        private var curl: String? = null
        private var linkId: String? = null
        private var contentId: String? = null
        private var referer: String? = null
        /**
         * This map instance is handed as-is to each built request, so query() calls made after
         * build() also change that request's queryMap.
         */
        private val queryMap: MutableMap<String, String> = HashMap()
        private var cpId: String? = null
        private var profile: VideoProfile? = null
        /**
         * -1 is also what the parsers fall back to: the URL constructor when start has no value,
         * parseExtra when its value is not an integer.
         */
        private var startPositionSec: Int = -1
        private var autoPlay: Boolean? = false
        private var replayCount: Int = 0
        private var continuousPlay: Boolean = false
        private var usage: FeedbackData.Usage? = null
        private var start: String? = null
        private var tid: String? = null
        private var uuid: String? = null
        private var playToken: String? = null
        private var jwt: String? = null
        private var readyNPlay: KatzReadyNPlay? = null
        private var clipStartPositionUs: Long = 0
        private var clipEndPositionUs: Long = Long.MIN_VALUE
        private var confirmedAutoPlay: Boolean = false
        private var password: String? = null
        private var tracker: PvtTrackingListener? = null
        private var shortType: Int = 0
        private var tracking: String? = null
        private var extra: String? = null
        private var mute: Boolean? = null
        private var edgeConfig: EdgeConfig = EdgeConfig()

        constructor()

        /**
         * 기존에 존재하는 VideoRequest를 다시 빌더로 생성합니다.
         */
        constructor(videoRequest: VideoRequest) {
            url = videoRequest.url
            curl = videoRequest.curl
            type = videoRequest.type
            linkId = videoRequest.linkId
            contentId = videoRequest.contentId
            referer = videoRequest.referer
            cpId = videoRequest.cpId
            profile = videoRequest.videoProfile
            replayCount = videoRequest.replayCount
            usage = videoRequest.usage
            start = videoRequest.start
            tid = videoRequest.tid
            uuid = videoRequest.uuid
            playToken = videoRequest.playToken
            jwt = videoRequest.jwt
            readyNPlay = videoRequest.readyNPlay
            clipStartPositionUs = videoRequest.clipStartPositionUs
            clipEndPositionUs = videoRequest.clipEndPositionUs
            startPositionSec = videoRequest.startPositionSec
            confirmedAutoPlay = videoRequest.confirmedAutoPlay
            password = videoRequest.password
            queryMap.putAll(videoRequest.queryMap)
            tracker = videoRequest.tracker
            shortType = videoRequest.shortType
            tracking = videoRequest.tracking
            extra = videoRequest.extra
            mute = videoRequest.mute
            autoPlay = videoRequest.autoPlay
            continuousPlay = videoRequest.continuousPlay
            edgeConfig = videoRequest.edgeConfig
        }

        /**
         * 영상 원본 주소를 url 로 설정
         * - 타입과 linkId는 url에서 가져옴.
         * - 쿼리의 cpId와 start는 자동으로 설정됨.
         */
        constructor(url: String) {
            this.url = url
            type = KakaoTVLinkifyUtils.getVideoType(url)
            linkId = KakaoTVLinkifyUtils.getVideoKey(url).orEmpty()
            try {
                val split = url.split("?")
                if (split.size > 1) {
                    val params = split[1].split("&")
                    for (param in params) {
                        val keyValue: List<String> = param.split("=", limit = 2)
                        val key = URLDecoder.decode(keyValue[0], "UTF-8")
                        var value =
                            if (keyValue.size > 1) URLDecoder.decode(keyValue[1], "UTF-8") else null
                        if (key.lowercase(Locale.ROOT) == "cpid") {
                            cpId = value
                        } else if (key.lowercase(Locale.ROOT) == "start") {
                            // A malformed escape or a non-integer start throws. The catch below
                            // then stops parsing, so later pairs are skipped while earlier ones
                            // stay set.
                            startPositionSec = value?.toInt() ?: -1
                        } else {
                            if (value == null) {
                                value = "null"
                            }
                            queryMap[key] = value
                        }
                    }
                }
            } catch (e: Exception) {
                L.w(e, "[VideoRequest] Failed to parse query params from url")
            }
            // Assigned after the try block, so the referer is the URL even when query parsing
            // fails.
            referer = url
        }

        /**
         * referer를 설정
         */
        fun referer(referer: String) = apply {
            this.referer = referer
        }

        /**
         * tid 정보를 설정합니다.
         */
        fun tid(tid: String) = apply {
            this.tid = tid
        }

        /**
         * cpId 정보를 설정합니다.
         */
        fun cpId(value: String) = apply {
            this.cpId = value
        }

        /**
         * 비디오 타입을 설정합니다.
         */
        fun type(type: VideoType) = apply {
            this.type = type
        }
        fun shorts() = apply {
            this.type = VideoType.SHORT
        }

        /**
         * 타입을 vod(CLIP)로 설정합니다.
         */
        fun vod() = apply {
            this.type = VideoType.CLIP
        }

        /**
         * 타입을 live로 설정합니다.
         */
        fun live() = apply {
            this.type = VideoType.LIVE
        }

        /**
         * 영상의 ID인 linkId를 설정합니다. 숫자가 아닌 경우 타입에 따라 @now 또는 @my가 붙습니다.
         * e.g.) 500925421@now or 500925421@my
         * - .live() 또는 .vod(), .type()을 호출 한다음 linkId를 설정해야 합니다. 그렇지 않으면 IllegalStateException이 발생합니다.
         */
        fun linkId(linkId: String): Builder {
            var _linkId = linkId
            if (!_linkId.isNumeric()) {
                when (type) {
                    VideoType.LIVE -> {
                        if (!linkId.endsWith("@now")) _linkId += "@now"
                    }
                    VideoType.FULL, VideoType.CLIP -> {
                        if (!linkId.endsWith("@my")) _linkId += "@my"
                    }
                    else -> throw IllegalStateException("linkId()를 호출하기 전에 live(), vod(), type()를 먼저 호출해서 타입을 지정해주지 않으면 올바르게 동작할 수 없습니다.")
                }
            }
            this.linkId = _linkId
            return this
        }

        fun contentId(contentId: String) = apply {
            this.contentId = contentId
        }

        @Deprecated("Use contentId() instead", replaceWith = ReplaceWith("contentId(vid)"))
        fun vid(vid: String) = apply {
            this.contentId = vid
        }

        /**
         * direct 재생에 사용할 curl을 설정합니다.
         */
        fun curl(curl: String?) = apply {
            this.curl = curl
        }

        /**
         * 재생 화질 프로파일을 설정합니다.
         */
        fun profile(profile: VideoProfile?) = apply {
            this.profile = profile
        }

        /**
         * 영상을 특정 시간대에서 재생하고 싶을 때 사용합니다.
         */
        fun startPosition(startPositionSec: Int) = apply {
            this.startPositionSec = startPositionSec
        }

        /**
         * key=value&key=value 형태의 쿼리 문자열을 디코딩해 queryMap에 추가합니다.
         */
        fun query(query: String) = apply {
            // Same splitting as the URL constructor but with no special keys, so cpId and start
            // stay in queryMap. A repeated key keeps its last value, and a pair that fails to
            // decode ends the loop with earlier pairs kept.
            try {
                val params = query.split("&")
                for (param in params) {
                    val keyValue: List<String> = param.split("=", limit = 2)
                    val key = URLDecoder.decode(keyValue[0], "UTF-8")
                    var value = if (keyValue.size > 1) URLDecoder.decode(keyValue[1], "UTF-8") else null
                    if (value == null) {
                        value = "null"
                    }
                    queryMap[key] = value.toString()
                }
            } catch (e: Exception) {
                L.w(e, "[VideoRequest] Failed to parse query string")
            }
        }

        /**
         * This overload and the map one overwrite any existing entry with the same key, including
         * entries parsed from the URL or a query string.
         */
        fun query(key: String, value: String) = apply {
            queryMap[key] = value.toString()
        }

        fun query(value: Map<String, String>) = apply {
            queryMap.putAll(value)
        }

        fun jwt(value: String?) = apply {
            this.jwt = value
        }

        fun playToken(playToken: String?) = apply {
            this.playToken = playToken
        }

        fun password(value: String?) = apply {
            this.password = value
        }

        fun confirmedAutoPlay() = apply {
            this.confirmedAutoPlay = true
        }

        fun continuousPlay() = apply {
            this.continuousPlay = true
        }

        fun tracking(value: String?) = apply {
            // A null argument clears tracking; otherwise the stored string is whatever
            // UrlUtils.decodeJsonIfNeeded returns for it.
            this.tracking = value?.let { UrlUtils.decodeJsonIfNeeded(it) }
        }

        fun shortType(value: Int) = apply {
            this.shortType = value
        }

        fun extra(value: String?) = apply {
            // The raw text is kept as given, while parseExtra copies its mute, start and token
            // options into their fields. That overwrites earlier startPosition() or jwt() calls,
            // and setter calls made after this one win instead.
            this.extra = value
            parseExtra(value)
        }

        fun clipEndPositionUs(value: Long) = apply {
            this.clipEndPositionUs = value
        }

        fun clipStartPositionUs(value: Long) = apply {
            this.clipStartPositionUs = value
        }

        fun tracker(value: PvtTrackingListener?) = apply {
            this.tracker = value
        }

        fun readyNPlay(value: KatzReadyNPlay?) = apply {
            this.readyNPlay = value
        }

        fun usage(usage: FeedbackData.Usage?) = apply {
            this.usage = usage
        }

        fun start(start: String) = apply {
            this.start = start
        }

        fun uuid(uuid: String) = apply {
            this.uuid = uuid
        }

        fun autoPlay(autoPlay: Boolean?) = apply {
            this.autoPlay = autoPlay
        }

        internal fun replay() = apply {
            // Adds one to the count carried over by the copy constructor;
            // Builder(request).replay() on a request with replayCount 2 builds one with 3.
            replayCount += 1
        }

        /**
         * extra 문자열에서 mute, start, token 값을 읽어 설정합니다.
         */
        private fun parseExtra(extra: String?) {
            // Keys are matched case-insensitively, and options without '=' or with other keys are
            // ignored. For "mute=true&start=15&token=t" it sets mute true, startPositionSec 15 and
            // jwt t. mute accepts only exact "true" or "false" and becomes null otherwise. A
            // non-integer start resets startPositionSec to -1 even if it was set before.
            try {
                if (!extra.isNullOrEmpty()) {
                    val options = UrlUtils.decodeIfUrlEncoded(extra).split("&")
                    for (opt in options) {
                        val keyValue: List<String> = opt.split("=", limit = 2)
                        if (keyValue.size == 2) {
                            val key = keyValue[0].lowercase(Locale.ROOT)
                            val value = keyValue[1]
                            when (key) {
                                "mute" -> mute = value.toBooleanStrictOrNull()
                                "start" -> startPositionSec = value.toIntOrNull() ?: -1
                                "token" -> jwt = value
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                L.e(e)
            }
        }

        fun setEdgeConfig(value: EdgeConfig) = apply {
            this.edgeConfig = value
        }

        fun build(): VideoRequest {
            // vid is not passed and takes its default, so the built request's vid always equals
            // its contentId.
            return VideoRequest(
                url,
                curl,
                type,
                linkId,
                contentId,
                referer = referer,
                queryMap = queryMap,
                cpId = cpId,
                videoProfile = profile,
                startPositionSec = startPositionSec,
                autoPlay = autoPlay,
                replayCount = replayCount,
                continuousPlay = continuousPlay,
                usage = usage,
                start = start,
                tid = tid,
                uuid = uuid,
                playToken = playToken,
                jwt = jwt,
                confirmedAutoPlay = confirmedAutoPlay,
                password = password,
                readyNPlay = readyNPlay,
                clipStartPositionUs = clipStartPositionUs,
                clipEndPositionUs = clipEndPositionUs,
                tracker = tracker,
                shortType = shortType,
                tracking = tracking,
                extra = extra,
                mute = mute,
                edgeConfig = edgeConfig,
            )
        }
    }
}
