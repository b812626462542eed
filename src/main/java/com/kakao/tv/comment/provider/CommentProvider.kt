package com.kakao.tv.comment.provider

import com.kakao.tv.comment.exception.CommentException
import com.kakao.tv.comment.exception.CommentParseException
import com.kakao.tv.comment.model.Comment
import com.kakao.tv.comment.model.Feedback
import com.kakao.tv.comment.model.FeedbackType
import com.kakao.tv.comment.model.Post
import com.kakao.tv.comment.model.SortType

/**
 * Comment API. Request paths are resolved against hostName for the current phase.
 */
internal interface CommentProvider : Provider {

  /**
   * 해당 포스트(클립)에 작성된 댓글을 조회합니다.
   *
   * @param alexToken 사용자 토큰
   * @param postKey 포스트 키
   * @param maxId 조회 시작 위치 ID
   *
   * @return 조회된 댓글 배열을 반환합니다.
   */
  suspend fun getCommentList(
    alexToken: String,
    postKey: String,
    maxId: Long,
    sortType: SortType,
    limit: Int,
    parentId: Long
  ): Array<Comment>

  /**
   * 포스트(클립)에 대한 정보를 가져옵니다.
   *
   * @param alexToken 사용자 토큰
   * @param clipId 포스트(클립) Id
   *
   * @return [Post] 객체를 반환합니다.
   */
  suspend fun getPostInfo(
    alexToken: String,
    clipId: Long
  ): Post

  @Throws(CommentException::class, CommentParseException::class)
  suspend fun writeComment(
    alexToken: String,
    postId: Long,
    parentId: Long,
    content: String,
    icon: String?
  ): Comment

  /**
   * Nothing is returned, so a failure shows up only as a thrown CommentException.
   */
  @Throws(CommentException::class)
  suspend fun deleteComment(
    alexToken: String,
    commentId: Long
  )

  /**
   * Unlike getCommentList, this returns a non-null array and declares parse failures.
   */
  @Throws(CommentException::class, CommentParseException::class)
  suspend fun getMyCommentList(
    alexToken: String,
    maxId: Long,
    sortType: SortType,
    limit: Int
  ): Array<Comment>

  /**
   * Returns the user's total comment count as a Long.
   */
  @Throws(CommentException::class, CommentParseException::class)
  suspend fun getMyCommentsCount(alexToken: String): Long

  /**
   * 피드백을 합니다.
   * 변경된 피드백 수가 반환됩니다.
   */
  @Throws(CommentException::class, CommentParseException::class)
  suspend fun feedback(
    alexToken: String,
    commentId: Long,
    feedbackType: FeedbackType
  ): Long

  /**
   * 피드백 취소합니다.
   * 변경된 피드백 수가 반환됩니다.
   */
  @Throws(CommentException::class, CommentParseException::class)
  suspend fun cancelFeedback(
    alexToken: String,
    commentId: Long,
    feedbackType: FeedbackType
  ): Long

  /**
   * 피드백 정보를 조회합니다.
   */
  @Throws(CommentException::class, CommentParseException::class)
  suspend fun getFeedbacks(alexToken: String): Array<Feedback>

}
