package com.kakao.tv.player.model.error

/**
 * Codes are not contiguous, so do not derive them from ordinal: SOCKET_TIMEOUT has ordinal 10 but
 * code 16.
 */
enum class ErrorCode(val code: Int) {
    NONE(0),
    /** 리퀘스트 실패 */
    VIDEO_REQUEST_NOT_FOUND(1),
    /** media raw data path 를 찾지 못했을 때 */
    MEDIA_RAW_DATA_NOT_FOUND(2),
    /** TID 를 찾지 못했을 때*/
    TID_NOT_FOUND(3),
    /** ExoPlayer 에러 */
    EXO_PLAYER_ERROR(4),
    /** 네트워크 에러  */
    NETWORK_ERROR(5),
    /** 비디오 type 이 invalid 할 때 */
    VIDEO_TYPE_INVALID(6),
    /** 비디오 url 이 없는 경우 */
    VIDEO_URL_NOT_FOUND(7),
    /** KATZ 서버 에러 */
    KatzError(8),
    /** Klimt 서버 에러 */
    KlimtError(9),
    /** socket timeout 에러 */
    SOCKET_TIMEOUT(16),
    /** 응답 데이터의 파싱 에러 */
    PARSING_ERROR(17),
    CONTROlLER_NONE(18),
    /** kamp-edge 서버 에러 */
    KAMP_EDGE_ERROR(19)
    ;

    /**
     * Each constant is a single shared instance, so a value set here is seen by every user of that
     * constant until it is overwritten.
     */
    var extra: Any? = null
}
