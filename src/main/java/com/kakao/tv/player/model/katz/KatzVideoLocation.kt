/*
 * Holds an optional VideoLocation that defaults to null when it is absent from JSON.
 */
package com.kakao.tv.player.model.katz

import com.kakao.tv.player.model.VideoLocation
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class KatzVideoLocation(
  val videoLocation: VideoLocation? = null
)
