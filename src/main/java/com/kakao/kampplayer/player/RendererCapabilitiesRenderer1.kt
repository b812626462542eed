package com.kakao.kampplayer.player

import androidx.media3.exoplayer.video.s0_2

/**
 * Empty [s0_2] handed to the renderers built for renderer capability queries.
 */
class RendererCapabilitiesRenderer1 internal constructor() : s0_2
