/*
 * Holds one immutable set of tuning values for playback: quality-switch durations, a bandwidth
 * fraction, buffer sizes, video size limits and per-network bitrate estimates. Code outside the
 * class gets instances in two ways: the shared default from the companion, or the internal
 * Builder, which starts from either the default constants or an existing Settings, overrides
 * chosen fields and then builds a fresh object. The constructor's defaults and the Builder's
 * fallbacks both read the same companion constants, so the two paths agree on every value that is
 * not overridden.
 */
package com.kakao.tv.player.view

/**
 * The constructor is private, so only the Builder and the companion can create instances; every
 * property is a read-only primitive, so a built object never changes after construction.
 */
class Settings private constructor(
  val minDurationForQualityIncreaseMs: Int = MIN_DUR_FOR_QUALITY_INC,
  val maxDurationForQualityDecreaseMs: Int = MAX_DUR_FOR_QUALITY_DEC,
  val minDurationToRetainAfterDiscardMs: Int = MIN_DUR_TO_RETAIN_AFTER_DISCARD_MS,
  val bandwidthFraction: Float = BANDWIDTH_FRACTION,
  val minBufferDuration: Int = MIN_BUF_DUR,
  val maxBufferDuration: Int = MAX_BUF_DUR,
  val bufferForPlaybackMs: Int = BUF_FOR_PLAYBACK_MS,
  val bufferForPlaybackAfterReBufferMs: Int = BUF_FOR_PLAYBACK_AFTER_RE_BUF_MS,
  val minSlidingWindowMaxWeight: Int = MIN_SLIDING_WINDOW_MAX_WEIGHT,
  val backBufferDurationMs: Int = BACK_BUFFER_DURATION_MS,
  val retainBackBufferFromKeyframe: Boolean = false,
  val maxVideoSize: Int = MAX_VIDEO_SIZE,
  val minVideoSize: Int = MIN_VIDEO_SIZE,
  val bitrateEstimatesUnknown: Long = BITRATE_ESTIMATES_UNKNOWN,
  val bitrateEstimatesWifi: Long = BITRATE_ESTIMATES_WIFI,
  val bitrateEstimatesEthernet: Long = BITRATE_ESTIMATES_ETHERNET,
  val bitrateEstimates2G: Long = BITRATE_ESTIMATES_2G,
  val bitrateEstimates3G: Long = BITRATE_ESTIMATES_3G,
  val bitrateEstimates4G: Long = BITRATE_ESTIMATES_4G,
  val bitrateEstimates5G: Long = BITRATE_ESTIMATES_5G
) {

  /**
   * Because the class is internal, code in other modules cannot build custom instances and can
   * only reach getDefault().
   */
  internal class Builder(settings: Settings? = null) {

    /**
     * With settings null, each field falls back to its companion constant; with a Settings given,
     * every field is copied from it, because Settings properties are never null and the elvis
     * branch is then unused. Builder() and Builder(getDefault()) therefore start from identical
     * values.
     */
    private var minDurationForQualityIncreaseMs: Int = settings?.minDurationForQualityIncreaseMs ?: MIN_DUR_FOR_QUALITY_INC
    private var maxDurationForQualityDecreaseMs: Int = settings?.maxDurationForQualityDecreaseMs ?: MAX_DUR_FOR_QUALITY_DEC
    private var minDurationToRetainAfterDiscardMs: Int = settings?.minDurationToRetainAfterDiscardMs ?: MIN_DUR_TO_RETAIN_AFTER_DISCARD_MS
    private var bandwidthFraction: Float = settings?.bandwidthFraction ?: BANDWIDTH_FRACTION
    private var minBufferDuration: Int = settings?.minBufferDuration ?: MIN_BUF_DUR
    private var maxBufferDuration: Int = settings?.maxBufferDuration ?: MAX_BUF_DUR
    private var bufferForPlaybackMs: Int = settings?.bufferForPlaybackMs ?: BUF_FOR_PLAYBACK_MS
    private var bufferForPlaybackAfterReBufferMs: Int = settings?.bufferForPlaybackAfterReBufferMs ?: BUF_FOR_PLAYBACK_AFTER_RE_BUF_MS
    private var minSlidingWindowMaxWeight: Int = settings?.minSlidingWindowMaxWeight ?: MIN_SLIDING_WINDOW_MAX_WEIGHT
    private var backBufferDurationMs: Int = settings?.backBufferDurationMs ?: BACK_BUFFER_DURATION_MS
    /**
     * This is the only field without a named constant; its fallback false matches the constructor
     * default.
     */
    private var retainBackBufferFromKeyframe: Boolean = settings?.retainBackBufferFromKeyframe ?: false
    private var maxVideoSize: Int = settings?.maxVideoSize ?: MAX_VIDEO_SIZE
    private var minVideoSize: Int = settings?.minVideoSize ?: MIN_VIDEO_SIZE
    /**
     * The bitrate estimate fields are Long while the other numeric fields are Int or Float, so the
     * setters below take Long arguments.
     */
    private var bitrateEstimatesUnknown: Long = settings?.bitrateEstimatesUnknown ?: BITRATE_ESTIMATES_UNKNOWN
    private var bitrateEstimatesWifi: Long = settings?.bitrateEstimatesWifi ?: BITRATE_ESTIMATES_WIFI
    private var bitrateEstimatesEthernet: Long = settings?.bitrateEstimatesEthernet ?: BITRATE_ESTIMATES_ETHERNET
    private var bitrateEstimates2G: Long = settings?.bitrateEstimates2G ?: BITRATE_ESTIMATES_2G
    private var bitrateEstimates3G: Long = settings?.bitrateEstimates3G ?: BITRATE_ESTIMATES_3G
    private var bitrateEstimates4G: Long = settings?.bitrateEstimates4G ?: BITRATE_ESTIMATES_4G
    private var bitrateEstimates5G: Long = settings?.bitrateEstimates5G ?: BITRATE_ESTIMATES_5G

    /**
     * Each setter stores its argument unchecked and returns this through apply, so calls can be
     * chained, for example Builder().minBufferDuration(3000).maxBufferDuration(8000).build().
     */
    fun minDurationForQualityIncreaseMs(minDurationForQualityIncreaseMs: Int): Builder =
      apply { this.minDurationForQualityIncreaseMs = minDurationForQualityIncreaseMs }

    fun maxDurationForQualityDecreaseMs(maxDurationForQualityDecreaseMs: Int): Builder =
      apply { this.maxDurationForQualityDecreaseMs = maxDurationForQualityDecreaseMs }

    fun minDurationToRetainAfterDiscardMs(minDurationToRetainAfterDiscardMs: Int): Builder =
      apply { this.minDurationToRetainAfterDiscardMs = minDurationToRetainAfterDiscardMs }

    fun bandwidthFraction(bandwidthFraction: Float): Builder =
      apply { this.bandwidthFraction = bandwidthFraction }

    fun minBufferDuration(minBufferDuration: Int): Builder =
      apply { this.minBufferDuration = minBufferDuration }

    fun maxBufferDuration(maxBufferDuration: Int): Builder =
      apply { this.maxBufferDuration = maxBufferDuration }

    fun bufferForPlaybackMs(bufferForPlaybackMs: Int): Builder =
      apply { this.bufferForPlaybackMs = bufferForPlaybackMs }

    fun bufferForPlaybackAfterReBufferMs(bufferForPlaybackAfterReBufferMs: Int): Builder =
      apply { this.bufferForPlaybackAfterReBufferMs = bufferForPlaybackAfterReBufferMs }

    fun minSlidingWindowMaxWeight(minSlidingWindowMaxWeight: Int): Builder =
      apply { this.minSlidingWindowMaxWeight = minSlidingWindowMaxWeight }

    fun backBufferDurationMs(backBufferDurationMs: Int): Builder =
      apply { this.backBufferDurationMs = backBufferDurationMs }

    fun retainBackBufferFromKeyframe(retainBackBufferFromKeyframe: Boolean): Builder =
      apply { this.retainBackBufferFromKeyframe = retainBackBufferFromKeyframe }

    fun maxVideoSize(maxVideoSize: Int): Builder =
      apply { this.maxVideoSize = maxVideoSize }

    fun minVideoSize(minVideoSize: Int): Builder =
      apply { this.minVideoSize = minVideoSize }

    fun bitrateEstimatesUnknown(bitrateEstimatesUnknown: Long): Builder =
      apply { this.bitrateEstimatesUnknown = bitrateEstimatesUnknown }

    fun bitrateEstimatesWifi(bitrateEstimatesWifi: Long): Builder =
      apply { this.bitrateEstimatesWifi = bitrateEstimatesWifi }

    fun bitrateEstimatesEthernet(bitrateEstimatesEthernet: Long): Builder =
      apply { this.bitrateEstimatesEthernet = bitrateEstimatesEthernet }

    fun bitrateEstimates2G(bitrateEstimates2G: Long): Builder =
      apply { this.bitrateEstimates2G = bitrateEstimates2G }

    fun bitrateEstimates3G(bitrateEstimates3G: Long): Builder =
      apply { this.bitrateEstimates3G = bitrateEstimates3G }

    fun bitrateEstimates4G(bitrateEstimates4G: Long): Builder =
      apply { this.bitrateEstimates4G = bitrateEstimates4G }

    fun bitrateEstimates5G(bitrateEstimates5G: Long): Builder =
      apply { this.bitrateEstimates5G = bitrateEstimates5G }

    /**
     * Each call returns a new Settings made from the builder's current fields, so the builder
     * stays usable and a later setter call does not alter objects already built.
     */
    fun build(): Settings {
      // Named arguments tie each field to its parameter by name; with many neighbouring Int and
      // Long parameters, positional arguments could swap two values silently if the parameter
      // order changed.
      return Settings(
        minDurationForQualityIncreaseMs = minDurationForQualityIncreaseMs,
        maxDurationForQualityDecreaseMs = maxDurationForQualityDecreaseMs,
        minDurationToRetainAfterDiscardMs = minDurationToRetainAfterDiscardMs,
        bandwidthFraction = bandwidthFraction,
        minBufferDuration = minBufferDuration,
        maxBufferDuration = maxBufferDuration,
        bufferForPlaybackMs = bufferForPlaybackMs,
        bufferForPlaybackAfterReBufferMs = bufferForPlaybackAfterReBufferMs,
        minSlidingWindowMaxWeight = minSlidingWindowMaxWeight,
        backBufferDurationMs = backBufferDurationMs,
        retainBackBufferFromKeyframe = retainBackBufferFromKeyframe,
        maxVideoSize = maxVideoSize,
        minVideoSize = minVideoSize,
        bitrateEstimatesUnknown = bitrateEstimatesUnknown,
        bitrateEstimatesWifi = bitrateEstimatesWifi,
        bitrateEstimatesEthernet = bitrateEstimatesEthernet,
        bitrateEstimates2G = bitrateEstimates2G,
        bitrateEstimates3G = bitrateEstimates3G,
        bitrateEstimates4G = bitrateEstimates4G,
        bitrateEstimates5G = bitrateEstimates5G
      )
    }
  }

  /**
   * The constants here back both the constructor defaults and the Builder fallbacks, so changing
   * one changes both paths.
   */
  companion object {

    /**
     * Settings() is called here before the constants below are declared, but const val values are
     * inlined at compile time, so the object still gets the constant values. getDefault() returns
     * this one object on every call.
     */
    private val defaultInstance = Settings()

    /**
     * The two video size limits are public, unlike the bitrate constants, so other code can read
     * them directly.
     */
    const val MAX_VIDEO_SIZE = 1920
    const val MIN_VIDEO_SIZE = 240
    /**
     * The estimates are grouped by network kind, with separate fallbacks for unknown, Wi-Fi,
     * Ethernet and each cellular generation; Wi-Fi and Ethernet share one value, as do 4G and 5G.
     */
    private const val BITRATE_ESTIMATES_UNKNOWN = 1000000L
    private const val BITRATE_ESTIMATES_WIFI = 4400000L
    private const val BITRATE_ESTIMATES_ETHERNET = 4400000L
    private const val BITRATE_ESTIMATES_2G = 990000L
    private const val BITRATE_ESTIMATES_3G = 1700000L
    private const val BITRATE_ESTIMATES_4G = 3200000L
    private const val BITRATE_ESTIMATES_5G = 3200000L

    /**
     * The decrease duration and the retain-after-discard duration share one value.
     */
    const val MIN_DUR_FOR_QUALITY_INC = 1000
    const val MAX_DUR_FOR_QUALITY_DEC = 25000
    const val MIN_DUR_TO_RETAIN_AFTER_DISCARD_MS = 25000
    const val BANDWIDTH_FRACTION = 0.7f

    /**
     * The minimum and maximum buffer durations are equal by default, so a Settings built without
     * overrides has a single fixed buffer size.
     */
    const val MIN_BUF_DUR = 5000
    const val MAX_BUF_DUR = 5000
    /**
     * Both playback thresholds default to zero.
     */
    const val BUF_FOR_PLAYBACK_MS = 0
    const val BUF_FOR_PLAYBACK_AFTER_RE_BUF_MS = 0

    const val MIN_SLIDING_WINDOW_MAX_WEIGHT = 2000
    const val BACK_BUFFER_DURATION_MS = 0

    /**
     * This returns the shared object from defaultInstance rather than building a new one, so
     * callers that compare defaults by identity will see the same instance.
     */
    fun getDefault(): Settings {
      return defaultInstance
    }
  }

}
