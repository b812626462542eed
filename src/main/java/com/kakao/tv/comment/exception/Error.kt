package com.kakao.tv.comment.exception

/**
 * An error body the comment or auth server sent with a failed response; carried by [CommentException].
 */
interface Error
