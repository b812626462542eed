/*
 * Describes one item for the player to open: its URI, streaming protocol, video profile, cookies,
 * metadata and the position, clipping, live, DRM and preload settings, plus a cast flag, a port
 * and a media id. Callers build it through Builder, which keeps only the cookies that fit the URI,
 * or derive it from an existing item with the copy methods. The item moves between components as a
 * Parcelable, and its writeToParcel and Creator must keep the same field order. toMediaItem turns
 * it into a Media3 MediaItem for playback.
 */
package com.kakao.kampplayer.player

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.util.Util
import com.kakao.kampplayer.player.enums.Protocol
import com.kakao.kampplayer.player.enums.VideoProfile
import java.net.HttpCookie

/**
 * The constructor is private, so items come only from Builder.build, the two copy methods or
 * Creator; only didInitialVideoProfileSelected can change after creation.
 */
@Keep
class PlaybackItem private constructor(
  val uri: Uri,
  val protocol: Protocol,
  val videoProfile: VideoProfile,
  val cookies: List<String>,
  val metadata: Metadata,
  val positionConfig: PositionConfig,
  val clippingConfig: ClippingConfig,
  val liveConfig: LiveConfig,
  val drm: Drm,
  val mediaId: String,
  val availableCast: Boolean,
  val port: Int,
  val preloadConfig: PreloadConfig = PreloadConfig.EMPTY,
) : Parcelable {

 /**
  * Each setter stores one value and returns the same builder for chaining, and build reads
  * whatever is set at that moment; unset fields keep the defaults below.
  */
 @Keep
 class Builder(
  private val uri: Uri
 ) {

  private var protocol: Protocol = DEFAULT_PROTOCOL
  private var videoProfile: VideoProfile = DEFAULT_VIDEO_PROFILE
  private var cookies = emptyList<String>()
  private var metadata = Metadata()
  private var positionConfig = PositionConfig()
  private var clippingConfig = ClippingConfig()
  private var liveConfig = LiveConfig.EMPTY
  private var drm: Drm = Drm.EMPTY
  private var mediaId = "UNKNOWN"
  private var availableCast = false
  private var port = -1
  private var preloadConfig = PreloadConfig.EMPTY

  fun build() : PlaybackItem {
   return PlaybackItem(uri, protocol, videoProfile, cookies, metadata, positionConfig, clippingConfig, liveConfig, drm, mediaId, availableCast, port, preloadConfig)
  }

  fun availableCast(value: Boolean) = apply { this.availableCast = value }
  fun clippingConfig(value: ClippingConfig) = apply { this.clippingConfig = value }
  /**
   * Cookies are filtered against the builder's fixed uri and kept as HttpCookie.toString strings;
   * a second call replaces the first list rather than adding to it.
   */
  fun cookies(value: List<HttpCookie>) = apply { this.cookies = value.getCookie(uri) }
  fun drm(value: Drm) = apply { this.drm = value }
  fun liveConfig(value: LiveConfig) = apply { this.liveConfig = value }
  fun mediaId(value: String) = apply { this.mediaId = value }
  fun metadata(value: Metadata) = apply { this.metadata = value }
  fun positionConfig(value: PositionConfig) = apply { this.positionConfig = value }
  fun protocol(value: Protocol) = apply { this.protocol = value }
  fun videoProfile(value: VideoProfile) = apply { this.videoProfile = value }
  fun port(value: Int) = apply { this.port = value }
  fun preloadConfig(value: PreloadConfig) = apply { this.preloadConfig = value }

  // Keeps the cookies whose domain matches the uri host and whose path is part of the uri path.
  private fun List<HttpCookie>.getCookie(uri: Uri) = filter {
   val host = uri.host
   val path = uri.path
   val domain = it.domain
   val cookiePath = it.path
   // A missing or empty uri host drops every cookie, and a cookie with no path passes the path
   // test; for example, cookie path "/vod" is kept for uri path "/vod/1.mpd".
   !host.isNullOrEmpty() && hostMatchesDomain(host, domain) && (path.isNullOrEmpty() || cookiePath == null || path.contains(cookiePath))
  }.map {
   it.toString()
  }

  /**
   * Matches the host to the cookie domain without regard to case, either exactly or as a
   * subdomain.
   */
  private fun hostMatchesDomain(host: String, domain: String?): Boolean {
   if (domain.isNullOrEmpty()) return false
   val bare = domain.removePrefix(".")
   if (bare.isEmpty()) return false
   // With domain ".example.com" the bare domain is "example.com", so "cdn.example.com" passes
   // through the ".example.com" suffix, while "badexample.com" fails because the dot is required;
   // a domain of just "." becomes empty and fails.
   return host.equals(bare, ignoreCase = true) || host.endsWith(".$bare", ignoreCase = true)
  }
 }

 /**
  * This flag is never parcelled and never passed on by the copy methods, so a copied or
  * unparcelled item starts with it false.
  */
 internal var didInitialVideoProfileSelected = false

 /**
  * Every other field is passed as the same reference, so the copy shares the cookie list and the
  * mutable config objects with this item.
  */
 fun copyWithProtocol(protocol: Protocol): PlaybackItem {
  return PlaybackItem(this.uri, protocol, this.videoProfile, this.cookies, this.metadata, this.positionConfig, this.clippingConfig, this.liveConfig, this.drm, this.mediaId, this.availableCast, this.port, this.preloadConfig)
 }

 fun copyWithUri(uri: Uri) : PlaybackItem {
  return PlaybackItem(uri, this.protocol, this.videoProfile, this.cookies, this.metadata, this.positionConfig, this.clippingConfig, this.liveConfig, this.drm, this.mediaId, this.availableCast, this.port, this.preloadConfig)
 }

 override fun describeContents() = 0

 /**
  * Parcelled as an int for resetPosition and then a long, and createFromParcel reads them back in
  * that order.
  */
 @Keep
 data class PositionConfig @JvmOverloads constructor(
  var resetPosition: Boolean = true,
  var startPositionMs: Long = C.TIME_UNSET
 ) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
   parcel.writeInt(if (resetPosition) 1 else 0)
   parcel.writeLong(startPositionMs)
  }

  override fun describeContents(): Int {
   return 0
  }

  class Creator : Parcelable.Creator<PositionConfig> {

   override fun createFromParcel(parcel: Parcel): PositionConfig {
    return PositionConfig(
     parcel.readInt() != 0,
     parcel.readLong()
    )
   }

   override fun newArray(size: Int): Array<PositionConfig?> {
    return arrayOfNulls(size)
   }
  }

  companion object {

   @JvmField
   val CREATOR: Parcelable.Creator<PositionConfig> = Creator()

   val EMPTY = PositionConfig(true, C.TIME_UNSET)
  }
 }

 /**
  * Six nullable strings are parcelled and read in declaration order; writeString and readString
  * carry null through unchanged.
  */
 @Keep
 data class Metadata @JvmOverloads constructor(
  var artist: String? = null,
  var title: String? = null,
  var subtitle: String? = null,
  var datetimeCreation: String? = null,
  var datetimeModification: String? = null,
  var thumbnailUri: String? = null
 ) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
   parcel.writeString(artist)
   parcel.writeString(title)
   parcel.writeString(subtitle)
   parcel.writeString(datetimeCreation)
   parcel.writeString(datetimeModification)
   parcel.writeString(thumbnailUri)
  }

  override fun describeContents(): Int {
   return 0
  }

  class Creator : Parcelable.Creator<Metadata> {

   override fun createFromParcel(parcel: Parcel): Metadata {
    return Metadata(
     parcel.readString(),
     parcel.readString(),
     parcel.readString(),
     parcel.readString(),
     parcel.readString(),
     parcel.readString()
    )
   }

   override fun newArray(size: Int): Array<Metadata?> {
    return arrayOfNulls(size)
   }
  }

  companion object {

   @JvmField
   val CREATOR: Parcelable.Creator<Metadata> = Creator()

   val EMPTY = Metadata()
  }
 }

 /**
  * Positions are in microseconds, and the default end of C.TIME_END_OF_SOURCE leaves the clip open
  * to the end of the media.
  */
 @Keep
 data class ClippingConfig @JvmOverloads constructor(
  var startPositionUs: Long = 0,
  var endPositionUs: Long = C.TIME_END_OF_SOURCE,
  var relativeToLiveWindow: Boolean = false,
  var relativeToDefaultPosition: Boolean = false,
  var startsAtKeyFrame: Boolean = false
 ) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
   parcel.writeLong(startPositionUs)
   parcel.writeLong(endPositionUs)
   parcel.writeInt(if (relativeToLiveWindow) 1 else 0)
   parcel.writeInt(if (relativeToDefaultPosition) 1 else 0)
   parcel.writeInt(if (startsAtKeyFrame) 1 else 0)
  }

  override fun describeContents(): Int {
   return 0
  }

  class Creator : Parcelable.Creator<ClippingConfig> {

   override fun createFromParcel(parcel: Parcel): ClippingConfig {
    return ClippingConfig(
     parcel.readLong(),
     parcel.readLong(),
     parcel.readInt() != 0,
     parcel.readInt() != 0,
     parcel.readInt() != 0
    )
   }

   override fun newArray(size: Int): Array<ClippingConfig?> {
    return arrayOfNulls(size)
   }
  }

  companion object {

   @JvmField
   val CREATOR: Parcelable.Creator<ClippingConfig> = Creator()

   val EMPTY = ClippingConfig()
  }
 }

 /**
  * What to preload of an item before it plays: from startPositionMs, targetDurationMs of media.
  * C.TIME_UNSET (the default) leaves either one to the preload manager's default.
  */
 data class PreloadConfig @JvmOverloads constructor(
  val startPositionMs: Long = C.TIME_UNSET,
  val targetDurationMs: Long = C.TIME_UNSET
 ) : Parcelable {

  /**
   * Two longs in this order, which createFromParcel reads back in the same order.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
   parcel.writeLong(startPositionMs)
   parcel.writeLong(targetDurationMs)
  }

  override fun describeContents(): Int {
   return 0
  }

  class Creator : Parcelable.Creator<PreloadConfig> {

   override fun createFromParcel(parcel: Parcel): PreloadConfig {
    return PreloadConfig(
     parcel.readLong(),
     parcel.readLong()
    )
   }

   override fun newArray(size: Int): Array<PreloadConfig?> {
    return arrayOfNulls(size)
   }
  }

  companion object {

   @JvmField
   val CREATOR: Parcelable.Creator<PreloadConfig> = Creator()

   val EMPTY = PreloadConfig()
  }
 }

 /**
  * Values left at C.TIME_UNSET or C.RATE_UNSET reach Media3 as unset when toMediaItem copies them
  * into its LiveConfiguration.
  */
 data class LiveConfig @JvmOverloads constructor(
  val targetOffsetMs: Long = C.TIME_UNSET,
  val minOffsetMs: Long = C.TIME_UNSET,
  val maxOffsetMs: Long = C.TIME_UNSET,
  val minPlaybackSpeed: Float = C.RATE_UNSET,
  val maxPlaybackSpeed: Float = C.RATE_UNSET,
 ) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
   parcel.writeLong(targetOffsetMs)
   parcel.writeLong(minOffsetMs)
   parcel.writeLong(maxOffsetMs)
   parcel.writeFloat(minPlaybackSpeed)
   parcel.writeFloat(maxPlaybackSpeed)
  }

  override fun describeContents(): Int {
   return 0
  }

  class Creator : Parcelable.Creator<LiveConfig> {

   override fun createFromParcel(parcel: Parcel): LiveConfig {
    return LiveConfig(
     parcel.readLong(),
     parcel.readLong(),
     parcel.readLong(),
     parcel.readFloat(),
     parcel.readFloat()
    )
   }

   override fun newArray(size: Int): Array<LiveConfig?> {
    return arrayOfNulls(size)
   }
  }

  companion object {

   @JvmField
   val CREATOR: Parcelable.Creator<LiveConfig> = Creator()

   val EMPTY = LiveConfig()
  }
 }

 /**
  * Five nullable strings parcelled in declaration order; toMediaItem does not use them.
  */
 data class Drm @JvmOverloads constructor(
  var licenseUrl: String? = null,
  var certUrl: String? = null,
  var token: String? = null,
  var drmType: String? = null,
  var provider: String? = null
 ) : Parcelable {

  override fun writeToParcel(
   parcel: Parcel, flags: Int
  ) {
   parcel.writeString(licenseUrl)
   parcel.writeString(certUrl)
   parcel.writeString(token)
   parcel.writeString(drmType)
   parcel.writeString(provider)
  }

  override fun describeContents(): Int = 0

  class Creator : Parcelable.Creator<Drm> {

   override fun createFromParcel(parcel: Parcel): Drm {
    return Drm(
     parcel.readString(),
     parcel.readString(),
     parcel.readString(),
     parcel.readString(),
     parcel.readString()
    )
   }

   override fun newArray(size: Int): Array<Drm?> {
    return arrayOfNulls(size)
   }
  }

  companion object {

   @JvmField
   val CREATOR: Parcelable.Creator<Drm> = Creator()

   val EMPTY = Drm()
  }
 }

 /**
  * Prints the uri, the protocol and profile types, the position fields and the live fields;
  * cookies, metadata, clipping, DRM and preload do not appear.
  */
 override fun toString(): String {
  return this::class.java.name + "(\n" +
    "\turi=${uri}," +
    "\n\tprotocol=${protocol.type}" +
    "\n\tprofile=${videoProfile.type}" +
    "\n\tclippingPosition=(resetPosition=${positionConfig.resetPosition}, startMs=${positionConfig.startPositionMs})" +
    "\n\tliveConfig=(targetOffsetMs=${liveConfig.targetOffsetMs}, minOffsetMs=${liveConfig.minOffsetMs})," +
    " maxOffsetMs=${liveConfig.maxOffsetMs})," +
    " minPlaybackSpeed=${liveConfig.minPlaybackSpeed})," +
    " maxPlaybackSpeed=${liveConfig.maxPlaybackSpeed})"
 }

 /**
  * Nested configs write their fields inline instead of through writeParcelable, so Creator must
  * read each one with that type's CREATOR at exactly this point in the sequence.
  */
 override fun writeToParcel(dest: Parcel, flags: Int) {
  dest.writeParcelable(uri, flags)
  // Enums are stored by constant name, and Creator restores them with valueOf, which throws
  // IllegalArgumentException for a name the enum no longer has.
  dest.writeString(protocol.name)
  dest.writeString(videoProfile.name)
  dest.writeStringList(cookies)
  metadata.writeToParcel(dest, flags)
  positionConfig.writeToParcel(dest, flags)
  clippingConfig.writeToParcel(dest, flags)
  liveConfig.writeToParcel(dest, flags)
  drm.writeToParcel(dest, flags)
  dest.writeString(mediaId)
  dest.writeInt(if (availableCast) 1 else 0)
  dest.writeInt(port)
  preloadConfig.writeToParcel(dest, flags)
 }

 /**
  * Only uri, metadata, liveConfig and clippingConfig reach the MediaItem; protocol, cookies, DRM,
  * preload and position settings are left to other code.
  */
 internal fun toMediaItem(): MediaItem {
  val mediaInfo = MediaMetadata.Builder()
  .setMediaType(MediaMetadata.MEDIA_TYPE_VIDEO)
  .setTitle(metadata.title)
  .setArtist(metadata.subtitle)
  .setArtworkUri(metadata.thumbnailUri?.let { Uri.parse(it) })
  .build()

  val liveConf = MediaItem.LiveConfiguration.Builder()
  .setTargetOffsetMs(liveConfig.targetOffsetMs)
  .setMinOffsetMs(liveConfig.minOffsetMs)
  .setMaxOffsetMs(liveConfig.maxOffsetMs)
  .setMinPlaybackSpeed(liveConfig.minPlaybackSpeed)
  .setMaxPlaybackSpeed(liveConfig.maxPlaybackSpeed)
  .build()

  // In Media3 the Ms setters convert to microseconds, so the Us setters called after them fix the
  // final values; for example, 1,500,999 us passes as 1500 ms, and the next call restores the
  // exact 1,500,999. Util.usToMs returns C.TIME_END_OF_SOURCE unchanged, so the default end
  // survives both calls.
  val clippingConf = MediaItem.ClippingConfiguration.Builder()
   .setStartPositionMs(Util.usToMs(clippingConfig.startPositionUs))
   .setStartPositionUs(clippingConfig.startPositionUs)
   .setEndPositionMs(Util.usToMs(clippingConfig.endPositionUs))
   .setEndPositionUs(clippingConfig.endPositionUs)
   .setRelativeToLiveWindow(clippingConfig.relativeToLiveWindow)
   .setRelativeToDefaultPosition(clippingConfig.relativeToDefaultPosition)
   .setStartsAtKeyFrame(clippingConfig.startsAtKeyFrame)
   .build()

  return MediaItem.Builder()
   .setUri(uri)
   .setMediaMetadata(mediaInfo)
   .setLiveConfiguration(liveConf)
   .setClippingConfiguration(clippingConf)
   .build()
 }

 class Creator : Parcelable.Creator<PlaybackItem> {
  /**
   * Reads follow writeToParcel's order exactly, and each !! throws NullPointerException if the
   * uri, either enum name, the cookie list or the mediaId comes back null.
   */
  override fun createFromParcel(parcel: Parcel): PlaybackItem {
   return PlaybackItem(
    parcel.readParcelable(PlaybackItem::class.java.classLoader)!!,
    Protocol.valueOf(parcel.readString()!!),
    VideoProfile.valueOf(parcel.readString()!!),
    parcel.createStringArrayList()!!,
    Metadata.CREATOR.createFromParcel(parcel),
    PositionConfig.CREATOR.createFromParcel(parcel),
    ClippingConfig.CREATOR.createFromParcel(parcel),
    LiveConfig.CREATOR.createFromParcel(parcel),
    Drm.CREATOR.createFromParcel(parcel),
    parcel.readString()!!,
    parcel.readInt() != 0,
    parcel.readInt(),
    PreloadConfig.CREATOR.createFromParcel(parcel)
   )
  }

  override fun newArray(size: Int): Array<PlaybackItem?> {
   return arrayOfNulls(size)
  }
 }

 companion object {

  @JvmField
  val CREATOR: Parcelable.Creator<PlaybackItem> = Creator()

  /**
   * The defaults Builder uses when protocol or videoProfile is never set.
   */
  val DEFAULT_PROTOCOL = Protocol.DASH
  val DEFAULT_VIDEO_PROFILE = VideoProfile.AUTO

 }
}
