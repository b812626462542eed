package com.kakao.kampmediaextension.common.streamer.model

/**
 * @ingroup Packet
 */
data class WatchtowerResponse(var success : Boolean?, var code : String?, var message : String?, var response : Any?);
