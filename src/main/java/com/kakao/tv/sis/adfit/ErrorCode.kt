/*
 * Maps AdFit error codes to Korean descriptions through the index operator, so callers write
 * ErrorCode[code] and get a readable message. Any code not listed here, SDK-sent or not, falls
 * back to the generic unknown-error text.
 */
package com.kakao.tv.sis.adfit

object ErrorCode {
    private const val ERROR_101 = 101
    private const val ERROR_201 = 201
    private const val ERROR_202 = 202
    private const val ERROR_301 = 301
    private const val ERROR_302 = 302
    private const val ERROR_501 = 501
    private const val ERROR_601 = 601
    /**
     * ERROR_1000 and ERROR_1001 are public because NativeAdLoaderController raises them itself;
     * the other constants are private and matter only inside get.
     */
    const val ERROR_1000 = 1000
    const val ERROR_1001 = 1001

    operator fun get(errorCode: Int): String {
        return when (errorCode) {
            ERROR_101 -> "필수 권한을 추가하지 않은 경우 전달되는 에러"
            ERROR_201 -> "AdFit으로부터 발급받은 유효한 client id가 없거나 틀린경우 전달되는 에러이다."
            ERROR_202 -> "광고 요청 도중 전달되는 에러. 보통 일시적인 네트워크 오류일 경우 발생한다."
            ERROR_301 -> "해당 애플리케이션에 유효하지 않은 광고가 수신된 경우 전달되는 에러."
            ERROR_302 -> "광고는 정상적으로 요청했으나 광고서버에서 보내줄 광고가 없는 경우. (NO_AD)"
            ERROR_501 -> "광고를 보여줄 수 없는 경우에 호출된다."
            ERROR_601 -> "SDK 내부에서 발생된 에러이다. SDK 배포자에게 알려주어 처리되도록 해야한다."
            ERROR_1000 -> "타겟 인덱스가 잘못됬거나 NativeAdBinder 가 없습니다."
            ERROR_1001 -> "이미지 타입이 아닌 광고가 내려왔습니다."
            else -> "알 수 없는 에러다."
        }
    }
}
