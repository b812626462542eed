package com.kakao.kampplayer.player

import androidx.media3.exoplayer.audio.AudioRendererEventListener

/**
 * Empty [AudioRendererEventListener] handed to the renderers built for renderer capability queries.
 */
class RendererCapabilitiesAudioListener internal constructor() : AudioRendererEventListener
