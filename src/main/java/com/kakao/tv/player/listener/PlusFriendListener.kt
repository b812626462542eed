package com.kakao.tv.player.listener

import android.net.Uri

/**
 * Returning false, which is the SimplePlayerListener default, keeps the built-in web view flow.
 */
interface PlusFriendListener {
    /** Player UI에서 플러스친구 추가 버튼 선택시 호출됩니다. 이 함수가 True를 리턴하면 플러스친구 웹뷰 열기 UX가 실행되지 않습니다.  */
    fun addPlusFriend(id: Long, uuid: String): Boolean

    /** Player UI에서 플러스친구 이미지 선택시 호출됩니다. 이 함수가 True를 리턴하면 플러스친구 웹뷰 열기 UX가 실행되지 않습니다. */
    fun goPlusFriendHome(uri: Uri): Boolean
}
