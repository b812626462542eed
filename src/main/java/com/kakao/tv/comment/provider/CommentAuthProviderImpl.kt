/*
 * Asks the auth host of the configured phase to validate an Alex token or to issue a new one. Both
 * methods send a GET on the IO dispatcher and then branch on the status code. A 2xx body is parsed
 * with the shared moshi into UserToken or AlexToken. Any other status is parsed as AuthError and
 * thrown inside a CommentException. A 2xx body that fails to parse or yields null becomes a
 * CommentParseException that carries the status code and the raw body.
 */
package com.kakao.tv.comment.provider

import com.kakao.tv.comment.exception.AuthError
import com.kakao.tv.comment.exception.CommentException
import com.kakao.tv.comment.exception.CommentParseException
import com.kakao.tv.comment.model.AlexToken
import com.kakao.tv.comment.model.UserToken
import com.kakao.tv.comment.phase.Phase
import com.kakao.tv.comment.phase.PhaseData
import com.kakao.tv.net.request.HttpRequest
import com.kakao.tv.tool.moshi
import com.kakao.tv.tool.util.L
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CommentAuthProviderImpl(
  private val phase: Phase
) : CommentAuthProvider {

  /**
   * A new PhaseData is built on each read, so a change to the player's local host applies from the
   * next request onward.
   */
  override val hostName: String
    get() = PhaseData(phase).authHost

  /**
   * 토큰의 정상 여부를 확인합니다.
   *
   * @param alexToken 확인할 토큰
   *
   * @return 토큰이 정상이면 응답, 아니면 throw
   */
  override suspend fun checkToken(alexToken: String): UserToken {
    // The HTTP call runs on the IO dispatcher, and this suspend function resumes on the caller's
    // context with the response.
    val response = withContext(Dispatchers.IO) {
      HttpRequest("$hostName/oauth/check_token?token=$alexToken").get()
    }
    return if (response.statusCode in 200..299) {
      val userToken = try {
        moshi.adapter(UserToken::class.java)
          .fromJson(response.bodyString)
      } catch (e: Exception) {
        // Parse errors are logged and turned into null, so the 2xx branch has a single failure
        // path, the CommentParseException below.
        L.w(e)
        null
      }

      userToken ?: throw CommentParseException(
        statusCode = response.statusCode,
        bodyString = response.bodyString
      )
    } else {
      val authError = try {
        moshi.adapter(AuthError::class.java)
          .fromJson(response.bodyString)
      } catch (e: Exception) {
        // If the error body is not valid AuthError JSON, the exception is still thrown, with error
        // set to null and the status code and raw body kept.
        L.w(e)
        null
      }

      throw CommentException(
        statusCode = response.statusCode,
        bodyString = response.bodyString,
        error = authError
      )
    }
  }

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
  override suspend fun createAlexToken(
    grantType: String,
    clientId: String,
    headers: Map<String, String>
  ): AlexToken {
    val response = withContext(Dispatchers.IO) {
      HttpRequest(
          url = "$hostName/oauth/token?grant_type=$grantType&client_id=$clientId",
          headers = headers
      ).get()
    }

    // Status handling follows checkToken, with AlexToken as the success type.
    return if (response.statusCode in 200..299) {
      val alexToken = try {
        moshi.adapter(AlexToken::class.java)
          .fromJson(response.bodyString)
      } catch (e: Exception) {
        L.w(e)
        null
      }

      alexToken ?: throw CommentParseException(
        statusCode = response.statusCode,
        bodyString = response.bodyString
      )
    } else {
      val authError = try {
        moshi.adapter(AuthError::class.java)
          .fromJson(response.bodyString)
      } catch (e: Exception) {
        L.w(e)
        null
      }

      throw CommentException(
        statusCode = response.statusCode,
        bodyString = response.bodyString,
        error = authError
      )
    }
  }

}
