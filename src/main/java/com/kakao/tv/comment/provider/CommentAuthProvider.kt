package com.kakao.tv.comment.provider

import com.kakao.tv.comment.exception.CommentException
import com.kakao.tv.comment.exception.CommentParseException
import com.kakao.tv.comment.model.AlexToken
import com.kakao.tv.comment.model.UserToken

/**
 * 인증 토큰 관련 Provider 입니다.
 */
internal interface CommentAuthProvider : Provider {

    /**
     * 토큰의 정상 여부를 확인합니다.
     *
     * @param alexToken 확인할 토큰
     *
     * @return 토큰이 정상이면 응답, 아니면 예외를 던집니다.
     */
    suspend fun checkToken(alexToken: String): UserToken

    /**
     * 여러 OAUTH 타입 중 선택한 타입을 사용하여 Alex 토큰을 획득합니다.
     *
     * @param grantType 토큰 타입
     * @param clientId 클라이언트 ID
     * @param headers 요청 시 헤더에 들어갈 정보
     *
     * @return 토큰 획득에 성공하면 획득한 토큰을 반환하고, 실패하면 예외를 던집니다.
     */
    @Throws(CommentException::class, CommentParseException::class)
    suspend fun createAlexToken(
      grantType: String,
      clientId: String,
      headers: Map<String, String>
    ): AlexToken

}
