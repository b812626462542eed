package com.kakao.kampplayer.player

import androidx.media3.exoplayer.video.VideoRendererEventListener

/**
 * Empty [VideoRendererEventListener] handed to the renderers built for renderer capability queries.
 */
class RendererCapabilitiesVideoListener internal constructor() : VideoRendererEventListener
