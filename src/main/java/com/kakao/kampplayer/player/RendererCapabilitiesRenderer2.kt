package com.kakao.kampplayer.player

import g4.z_2

/**
 * Empty [z_2] handed to the renderers built for renderer capability queries.
 */
class RendererCapabilitiesRenderer2 internal constructor() : z_2
