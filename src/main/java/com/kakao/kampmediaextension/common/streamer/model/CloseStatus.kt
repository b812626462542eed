package com.kakao.kampmediaextension.common.streamer.model

/**
 * @ingroup Packet
 */
data class CloseStatus(val message: String = "",
                       val status: Int = 0)
