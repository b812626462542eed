/*
 * Turns a video request into playable media data by asking an edge service for stream lists and
 * picking one stream. The first resolve works from the request alone and tries a URL-based edge
 * lookup before falling back to a lookup by id. The second resolve either plays a direct video
 * location from a KatzPlay or looks up its kamp location on the edge. Both pick a playback stream,
 * a remote stream and DRM data from the edge result. refresh reissues stream tokens for data
 * already resolved and rebuilds the data around the updated edge info.
 */
package com.kakao.tv.player.view.data

import com.kakao.kampplayer.player.enums.Protocol
import com.kakao.tv.player.access.provider.EdgeProvider
import com.kakao.tv.player.model.DrmInfo
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.edge.EdgeInfo
import com.kakao.tv.player.model.edge.Stream
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.katz.KatzPlay
import com.kakao.tv.player.model.katz.PlayInfo
import com.kakao.tv.player.shared.Preference
import com.kakao.tv.player.utils.isNotNull
import com.kakao.tv.player.utils.mediaProtocolOf
import com.kakao.tv.player.utils.profile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class KatzLocationResolver {
  /**
   * Sent as the protocol list on every edge request, so the edge only offers MP4 and DASH streams.
   */
  internal val supportedProtocols: List<String> = listOf(Protocol.MP4.type, Protocol.DASH.type)

  /**
   * Created on first use and then shared by every resolve and refresh call on this instance.
   */
  val edgeProvider: EdgeProvider by lazy { EdgeProvider() }

  /**
   * The elvis after the if/else covers three cases: the new API is off, no content URL can be
   * built, or loadByUrl returns null. In each of them the id-based load is used instead.
   */
  @Suppress("ComplexMethod")
  suspend fun resolve(
    videoRequest: VideoRequest,
    videoProfile: VideoProfile? = null,
    protocol: Protocol? = null
  ): KTVMediaRawData? = withContext(Dispatchers.IO) {
    val isLive = videoRequest.type.isLive()
    // "pt" is set first so that a "pt" key in the request's own query map overrides it.
    val queryMap = hashMapOf("pt" to (if (videoRequest.autoPlay == true) "autoplay" else "play")).apply {
      putAll(videoRequest.queryMap)
    }
    val edge = if (videoRequest.edgeConfig.useNewApi) {
      resolveContentUrl(videoRequest)?.let {
        edgeProvider.loadByUrl(
          contentUrl = it,
          tid = videoRequest.tid,
          uuid = Preference.kampUuid,
          player = "monet_android",
          playerVersion = "5.1.15",
          jwt = videoRequest.jwt,
          protocols = supportedProtocols,
          customQueryMap = queryMap
        )
      }
    } else {
      null
    } ?: edgeProvider.load(
      isLive = isLive,
      id = videoRequest.contentId ?: "",
      tid = videoRequest.tid,
      uuid = Preference.kampUuid,
      player = "monet_android",
      playerVersion = "5.1.15",
      jwt = videoRequest.jwt,
      protocols = supportedProtocols,
      customQueryMap = queryMap
    )
    // The protocol defaults to the one derived from the video type. streamPredicate is applied
    // before lowLatency, and the list is null if the edge has no fit streams.
    val fitStreams =
      edge.obtainFitStreams(
        protocol = protocol ?: mediaProtocolOf(videoRequest.type)
      )?.filter(streamPredicate)?.filter(lowLatency)
    // The stream is looked up on a list that may be null, with AUTO used when no profile was asked
    // for.
    val stream = fitStreams.findRequestedStream(videoProfile ?: VideoProfile.AUTO)
    // This second stream is found on its own and only its URL goes into PlayInfo. It is null for
    // DRM content.
    val streamInfo = findStreamInfoForRemote(edge, isLive, videoProfile ?: VideoProfile.AUTO)
    val drmInfo = edge.drm?.run { DrmInfo(token, licenseUrl, provider) }

    // With no matching stream the whole call returns null. Otherwise the fields the edge does not
    // supply get fixed defaults.
    stream?.let {
      KTVMediaRawData(
        playInfo = PlayInfo(it.url, streamInfo?.url, drmInfo),
        mediaProtocol = Protocol.getType(it.protocol),
        videoProfile = it.profile(),
        resumeOffset = 0L,
        pvt = null,
        vmapReq = null,
        skipOnErrorOfAdApi = false,
        skipOnErrorOfAdContents = false,
        seekingDisabled = false,
        seekUrl = edge.seeking?.url,
        introUrl = null,
        purchase = null,
        guideMessage = null,
        edgeInfo = edge,
        clipStartPositionUs = videoRequest.clipStartPositionUs,
        clipEndPositionUs = videoRequest.clipEndPositionUs,
        thumbnail = edge.thumbnail
      )
    }
  }

  /**
   * KatzPlay
   */
  suspend fun resolve(
    videoRequest: VideoRequest,
    katzPlay: KatzPlay,
    tid: String,
    videoProfile: VideoProfile? = null,
    protocol: Protocol? = null
  ): KTVMediaRawData? = withContext(Dispatchers.IO) {
    // A direct video location takes precedence and is played as MP4 with no edge request. Its
    // profile is taken from the requested profile.
    when {
      katzPlay.videoLocation != null -> {
        katzPlay.videoLocation!!.let { videoLocation ->
          katzPlay.toMediaRawData(
            playInfo = PlayInfo.of(videoLocation),
            mediaProtocol = Protocol.MP4,
            videoProfile = videoLocation.profile(videoRequest.videoProfile),
            clipStartPositionUs = videoRequest.clipStartPositionUs,
            clipEndPositionUs = videoRequest.clipEndPositionUs
          )
        }
      }
      else -> {
        // Without a kamp location this branch, and so the call, yields null.
        katzPlay.kampLocation?.let { kampLocation ->
          val isLive = videoRequest.type.isLive()
          // The kamp location must carry a token, because it is sent as the JWT.
          val jwtToken = kampLocation.token!!
          val queryMap = hashMapOf("pt" to (if (videoRequest.autoPlay == true) "autoplay" else "play")).apply {
            putAll(videoRequest.queryMap)
          }
          // The id comes from the kamp location and the tid from the parameter, not from the video
          // request.
          val edge = edgeProvider.load(
            isLive = isLive,
            id = kampLocation.vid,
            uuid = Preference.kampUuid,
            tid = tid,
            player = "monet_android",
            playerVersion = "5.1.15",
            jwt = jwtToken,
            protocols = supportedProtocols,
            customQueryMap = queryMap
          )
          val fitStreams = edge.obtainFitStreams(protocol ?: mediaProtocolOf(videoRequest.type))
            ?.filter(streamPredicate)
            ?.filter(lowLatency)
          val stream = fitStreams.findRequestedStream(videoProfile ?: VideoProfile.AUTO)
          val streamInfo = findStreamInfoForRemote(edge, isLive, videoProfile ?: VideoProfile.AUTO)
          val drmInfo = edge.drm?.run { DrmInfo(token, licenseUrl, provider) }

          // The location fields come from the chosen stream, and the rest comes from
          // katzPlay.toMediaRawData.
          stream?.let {
            katzPlay.toMediaRawData(
              playInfo = PlayInfo(it.url, streamInfo?.url, drmInfo),
              mediaProtocol = Protocol.getType(it.protocol),
              videoProfile = it.profile(),
              edgeInfo = edge,
              clipStartPositionUs = videoRequest.clipStartPositionUs,
              clipEndPositionUs = videoRequest.clipEndPositionUs
            )
          }
        }
      }
    }
  }

  /**
   * Picks the stream whose URL is passed to PlayInfo as the second URL. Live content searches the
   * fit streams for the default protocol, and VOD searches only the MP4 entry of streamMap.
   */
  private fun findStreamInfoForRemote(
    edgeInfo: EdgeInfo,
    isLive: Boolean,
    requestProfile: VideoProfile?
  ): Stream? {
    // DRM content never gets this extra stream.
    if (edgeInfo.isDrm) return null

    val streams = if (isLive) {
      edgeInfo.obtainFitStreams()
    } else {
      edgeInfo.streamMap[Protocol.MP4]
    }

    return if (streams.isNullOrEmpty()) {
      null
    } else {
      streams.findRequestedStream(requestProfile)
    }
  }


  // region RefreshToken
  private fun resolveContentUrl(videoRequest: VideoRequest): String? = when {
    // A non-blank explicit URL always wins over a link id.
    videoRequest.url?.isNotBlank() == true -> videoRequest.url
    // The path segment depends on the type. For a SHORT video with link id "123" the result is the
    // base URL followed by "/s/123".
    videoRequest.linkId?.isNotBlank() == true -> {
      val videoPath = when (videoRequest.type) {
        VideoType.LIVE -> "l"
        VideoType.SHORT -> "s"
        else -> "v"
      }
      "$TV_KAKAO_BASE_URL/$videoPath/${videoRequest.linkId}"
    }
    else -> null
  }

  /**
   * Returns null unless needRefresh says a refresh is due. An exception from that check counts as
   * "not due".
   */
  suspend fun refresh(data: KTVMediaRawData?, videoRequest: VideoRequest): KTVMediaRawData? =
    withContext(Dispatchers.IO) {
      if (runCatching { data.needRefresh(videoRequest) }.getOrDefault(false)) {
        val mediaRawData = data ?: return@withContext null
        val edgeInfo = mediaRawData.edgeInfo ?: return@withContext null
        // uniqId is used as the id when present, otherwise vid. The call gives up with null if the
        // id, the request tid or the refresh token is missing.
        val isUniqId = edgeInfo.uniqId.isNotNull()
        val id = (if (isUniqId) edgeInfo.uniqId else edgeInfo.vid) ?: return@withContext null
        val tid = edgeInfo.requestTid ?: return@withContext null
        val refreshToken = edgeInfo.refreshToken ?: return@withContext null

        val refreshedTokens = edgeProvider.reissue(
          isLive = videoRequest.type.isLive(),
          id = id,
          tid = tid,
          refreshToken = refreshToken
        )

        val editedStreams = mutableListOf<Stream>()
        // Each existing stream is paired with the first token that has the same protocol and
        // profile. Streams with no such token are left out of the new list. If the reissue
        // returned no tokens, or an empty list, all old streams are kept as they were.
        refreshedTokens.tokens?.takeIf { it.isNotEmpty() }?.let { tokens ->
          edgeInfo.streams?.onEach { stream ->
            tokens.firstOrNull { it.protocol == stream.protocol && it.profile == stream.profile }?.let { token ->
              editedStreams.add(
                Stream(
                  status = token.status ?: "",
                  name = token.name,
                  url = stream.url.replaceAfter("?", token.param),
                  protocol = token.protocol,
                  profile = token.profile
                )
              )
            }
          }
        } ?: run {
          editedStreams.addAll(edgeInfo.streams ?: emptyList())
        }

        // Every field is copied except streams. refreshToken keeps the value that was just sent to
        // reissue.
        val modifiedEdgeInfo = EdgeInfo(
          uniqId = edgeInfo.uniqId,
          vid = edgeInfo.vid,
          thumbnail = edgeInfo.thumbnail,
          profiles = edgeInfo.profiles,
          streams = editedStreams,
          message = edgeInfo.message,
          status = edgeInfo.status,
          timeLeft = edgeInfo.timeLeft,
          process = edgeInfo.process,
          reviewCode = edgeInfo.reviewCode,
          seeking = edgeInfo.seeking,
          isDrm = edgeInfo.isDrm,
          drm = edgeInfo.drm,
          refreshToken = refreshToken,
          encodingBaseTime = edgeInfo.encodingBaseTime,
          onTime = edgeInfo.onTime,
          stat = edgeInfo.stat,
          uuid = edgeInfo.uuid,
          snowpeak = edgeInfo.snowpeak,
          kampAbr = edgeInfo.kampAbr,
          playerCache = edgeInfo.playerCache
        ).also {
          // These properties are set after construction: cookies come from the reissue response,
          // and the request tid and token carry over from the old edge info.
          it.cookies = refreshedTokens.cookies
          it.requestTid = edgeInfo.requestTid
          it.requestToken = edgeInfo.requestToken
        }

        // Only edgeInfo is replaced. playInfo, including its URLs, is copied from the old data
        // unchanged.
        KTVMediaRawData(
          playInfo = mediaRawData.playInfo,
          mediaProtocol = mediaRawData.mediaProtocol,
          videoProfile = mediaRawData.videoProfile,
          resumeOffset = mediaRawData.resumeOffset,
          pvt = mediaRawData.pvt,
          vmapReq = mediaRawData.vmapReq,
          skipOnErrorOfAdApi = mediaRawData.skipOnErrorOfAdApi,
          skipOnErrorOfAdContents = mediaRawData.skipOnErrorOfAdContents,
          seekingDisabled = mediaRawData.seekingDisabled,
          seekUrl = mediaRawData.seekUrl,
          introUrl = mediaRawData.introUrl,
          purchase = mediaRawData.purchase,
          guideMessage = mediaRawData.guideMessage,
          edgeInfo = modifiedEdgeInfo,
          clipStartPositionUs = mediaRawData.clipStartPositionUs,
          clipEndPositionUs = mediaRawData.clipEndPositionUs,
          thumbnail = mediaRawData.thumbnail
        )
      } else {
        null
      }
    }
  // endregion

  companion object {
    /**
     * Base for the content URLs built from a link id.
     */
    private const val TV_KAKAO_BASE_URL = "https://tv.kakao.com"
  }
}
